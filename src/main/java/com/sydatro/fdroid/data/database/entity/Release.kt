package com.sydatro.fdroid.data.database.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * One installable version of a package from one repository (table release).
 */
@Serializable
data class Release(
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
    val incompatibilities: List<Incompatibility>,
    val isCompatible: Boolean,
    val releaseChannels: List<String>,
) {
    /**
     * Why a release cannot be installed on this device.
     */
    @Serializable
    sealed class Incompatibility {
        @Serializable
        data object MinSdk : Incompatibility()

        @Serializable
        data object MaxSdk : Incompatibility()

        @Serializable
        data object Platform : Incompatibility()

        @Serializable
        data class Feature(val feature: String) : Incompatibility()
    }

    /** Tells the releases of one package apart: its repository, version code and file hash. */
    val identifier: String get() = "$repositoryId/$versionCode/$hash"

    fun toJSON(): String = Json.encodeToString(serializer(), this)
}
