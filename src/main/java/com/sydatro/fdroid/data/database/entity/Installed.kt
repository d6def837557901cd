package com.sydatro.fdroid.data.database.entity

import kotlinx.serialization.Serializable

/**
 * A package installed on the device (table memory_installed).
 */
@Serializable
data class Installed(
    val packageName: String,
    val version: String,
    val versionCode: Long,
    val signatures: List<String>,
    val isSystem: Boolean,
    val isEnabled: Boolean,
    val launcherActivities: List<Pair<String, String>>,
)

/**
 * A download handed to the installer (table install_task).
 */
data class InstallTask(
    val packageName: String,
    val repositoryId: Long,
    val versionCode: Long,
    val versionName: String,
    val label: String,
    val cacheFileName: String,
    val added: Long,
    val requireUser: Boolean,
)
