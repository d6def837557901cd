package com.sydatro.fdroid.data.entity

// The product query matches these by position: label, added, updated.
enum class Order {
    NAME,
    DATE_ADDED,
    LAST_UPDATE,
}
