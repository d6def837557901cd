package com.sydatro.fdroid.data.entity

import kotlinx.serialization.Serializable

/**
 * The state of a download, stored as a blob in the downloaded table.
 */
@Serializable
sealed class DownloadState {
    @Serializable
    data class Downloading(val read: Long, val total: Long?) : DownloadState()
}
