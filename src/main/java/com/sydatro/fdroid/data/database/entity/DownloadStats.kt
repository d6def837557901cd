package com.sydatro.fdroid.data.database.entity

/**
 * Downloads of a package on one day, by client and source (table download_stats).
 */
data class DownloadStats(
    val packageName: String,
    val isoDate: Int,
    val client: String,
    val source: String,
    val count: Long,
)

/**
 * The downloads of a package summed up (view PackageSum).
 */
data class PackageSum(val packageName: String?, val totalCount: String?)
