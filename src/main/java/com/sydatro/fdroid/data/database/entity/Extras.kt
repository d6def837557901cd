package com.sydatro.fdroid.data.database.entity

import kotlinx.serialization.Serializable

/**
 * The user's choices for one package (table extras).
 */
@Serializable
data class Extras(
    val packageName: String,
    val favorite: Boolean = false,
    val ignoreUpdates: Boolean = false,
    val ignoredVersion: Long = 0L,
    val ignoreVulns: Boolean = false,
    val allowUnstable: Boolean = false,
)
