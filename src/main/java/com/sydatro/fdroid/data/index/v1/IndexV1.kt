package com.sydatro.fdroid.data.index.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray

/**
 * Represents a repository index
 */
@Serializable
data class IndexV1(
    val repo: Repo,
    val apps: List<App>,
    val packages: Map<String, List<Package>>,
) {
    companion object {
        /** The index carries more than the app reads: unknown keys are skipped. */
        val json = Json { ignoreUnknownKeys = true }
    }
}

/**
 * The repository itself: its name, description, mirrors and the time the index was made.
 */
@Serializable
data class Repo(
    val timestamp: Long = 0L,
    val version: Int = 0,
    val name: String = "",
    val icon: String = "",
    val address: String = "",
    val description: String = "",
    val mirrors: List<String> = emptyList(),
)

/**
 * One app's metadata. Texts stand at the top or only in localized, by locale.
 */
@Serializable
data class App(
    val packageName: String,
    val name: String = "",
    val summary: String = "",
    val description: String = "",
    val categories: List<String> = emptyList(),
    val antiFeatures: List<String> = emptyList(),
    val license: String = "",
    val authorName: String = "",
    val authorEmail: String = "",
    val authorWebSite: String = "",
    val webSite: String = "",
    val sourceCode: String = "",
    val issueTracker: String = "",
    val changelog: String = "",
    val translation: String = "",
    val donate: String = "",
    val bitcoin: String = "",
    val litecoin: String = "",
    val liberapay: String = "",
    val openCollective: String = "",
    val added: Long = 0L,
    val lastUpdated: Long = 0L,
    val icon: String = "",
    val suggestedVersionCode: String = "",
    val localized: Map<String, Localized> = emptyMap(),
)

@Serializable
data class Localized(
    val name: String = "",
    val summary: String = "",
    val description: String = "",
    val whatsNew: String = "",
    val icon: String = "",
    val video: String = "",
    val phoneScreenshots: List<String> = emptyList(),
)

/**
 * One APK of an app: its version, file, hash, signer, SDK range and needs.
 */
@Serializable
data class Package(
    val packageName: String = "",
    val versionName: String = "",
    val versionCode: Long = 0L,
    val apkName: String = "",
    val hash: String = "",
    val hashType: String = "",
    val size: Long = 0L,
    val minSdkVersion: Int = 0,
    val targetSdkVersion: Int = 0,
    val maxSdkVersion: Int = 0,
    val signer: String = "",
    val srcname: String = "",
    val added: Long = 0L,
    @SerialName("uses-permission") val usesPermission: List<JsonArray> = emptyList(),
    val features: List<String> = emptyList(),
    val nativecode: List<String> = emptyList(),
    val obbMainFile: String = "",
    val obbMainFileSha256: String = "",
    val obbPatchFile: String = "",
    val obbPatchFileSha256: String = "",
)
