package com.sydatro.fdroid.data.entity

// The product query matches these by position: 1 keeps updated products, 2 new ones.
enum class UpdateCategory {
    ALL,
    UPDATED,
    NEW,
}
