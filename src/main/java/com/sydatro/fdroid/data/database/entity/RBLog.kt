package com.sydatro.fdroid.data.database.entity

/**
 * A reproducible-build check of one release (table rb_log).
 */
data class RBLog(
    val hash: String,
    val repository: String,
    val apkUrl: String,
    val packageName: String,
    val versionCode: Long,
    val version: String,
    val tag: String,
    val commit: String,
    val timestamp: Long,
    val reproducible: Boolean?,
    val error: String?,
)
