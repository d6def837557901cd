package com.sydatro.fdroid.data.database.entity

/**
 * The icon of a package's most recently updated product (view ProductIconDetails).
 */
data class ProductIconDetails(
    val repositoryId: Long,
    val packageName: String,
    val label: String,
    val icon: String,
    val metadataIcon: String,
)

/**
 * The newest and the oldest sync time of the enabled repositories.
 */
data class LatestSyncs(val latest: Long, val latestAll: Long)

/**
 * The licenses of one product.
 */
data class Licenses(val licenses: List<String>)
