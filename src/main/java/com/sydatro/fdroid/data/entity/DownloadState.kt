package com.sydatro.fdroid.data.entity

import kotlinx.serialization.Serializable

/**
 * The state of a download, stored as a blob in the downloaded table.
 */
@Serializable
sealed class DownloadState {
    @Serializable
    data class Downloading(val read: Long, val total: Long?) : DownloadState()

    /** The file is whole and its hash checked. */
    @Serializable
    data object Success : DownloadState()

    @Serializable
    data class Error(val message: String) : DownloadState()

    @Serializable
    data object Cancel : DownloadState()
}
