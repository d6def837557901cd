/*
 * Holds a repository's stored settings and sync state, with a default for every field, and splits
 * its Basic authentication value into user name and password.
 */
package com.sydatro.fdroid.data.database.entity

import android.util.Base64
import kotlinx.serialization.Serializable

/**
 * A source of apps (table repository).
 */
@Serializable
data class Repository(
    val id: Long = 0L,
    val address: String = "",
    val mirrors: List<String> = emptyList(),
    val name: String = "",
    val description: String = "",
    val version: Int = 0,
    val enabled: Boolean = false,
    val fingerprint: String = "",
    val lastModified: String = "",
    val entryLastModified: String = "",
    val entityTag: String = "",
    val entryEntityTag: String = "",
    val updated: Long = 0L,
    val timestamp: Long = 0L,
    val authentication: String = "",
    val webBaseUrl: String = "",
    val mirrorRotation: Boolean = false,
    val trusted: Boolean = false,
    val lastError: String = "",
    val lastErrorType: Int = 0,
    val disabledMirrors: List<String> = emptyList(),
) {
    /**
     * The user name and password of a "Basic " authentication, or nulls when there is none.
     */
    fun getAuthenticationPair(): Pair<String?, String?> {
        // Any value that does not start with "Basic ", including an empty one, yields two nulls.
        if (!authentication.startsWith("Basic ")) return Pair(null, null)
        // Invalid Base64 makes Base64.decode throw IllegalArgumentException.
        val decoded = String(Base64.decode(authentication.removePrefix("Basic "), Base64.NO_WRAP))
        // The text is split at the first colon: "user:pa:ss" gives "user" and "pa:ss". With no
        // colon, the whole text is the user and the password is empty.
        return Pair(decoded.substringBefore(':'), decoded.substringAfter(':', ""))
    }
}
