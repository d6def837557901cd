package com.sydatro.fdroid.data.database.entity

import com.sydatro.fdroid.data.entity.DownloadState

/**
 * A downloaded or downloading release file (table downloaded).
 */
data class Downloaded(
    val packageName: String,
    val label: String,
    val version: String,
    val repositoryId: Long,
    val cacheFileName: String,
    val changed: Long,
    val state: DownloadState,
)
