package com.sydatro.fdroid.data.entity

/**
 * Which part of the catalogue a product list shows.
 */
sealed class Section {
    data object NONE : Section()
    data object All : Section()
    data object FAVORITE : Section()
}
