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

/**
 * The downloads of a package by one client (view ClientPackageSum).
 */
data class ClientPackageSum(val packageName: String, val client: String, val totalCount: Long)

/**
 * The downloads of a package by one client in one month, yearMonth as e.g. 202403 (view
 * MonthlyPackageSum).
 */
data class MonthlyPackageSum(val packageName: String, val client: String, val yearMonth: Int, val totalCount: Long)
