package com.sydatro.fdroid.data.database.entity

/**
 * A release staged by a repository sync (table temporary_release).
 */
data class ReleaseTemp(
    val packageName: String,
    val repositoryId: Long,
    val selected: Boolean,
    val version: String,
    val versionCode: Long,
    val added: Long,
    val size: Long,
    val minSdkVersion: Int,
    val targetSdkVersion: Int,
    val maxSdkVersion: Int,
    val source: String,
    val release: String,
    val hash: String,
    val hashType: String,
    val signature: String,
    val obbMain: String,
    val obbMainHash: String,
    val obbMainHashType: String,
    val obbPatch: String,
    val obbPatchHash: String,
    val obbPatchHashType: String,
    val permissions: List<String>,
    val features: List<String>,
    val platforms: List<String>,
    val incompatibilities: List<Release.Incompatibility>,
    val isCompatible: Boolean,
    val releaseChannels: List<String>,
    val hasVulnerability: Boolean,
)
