package com.sydatro.fdroid.data.index.v1

import kotlinx.serialization.Serializable

/**
 * Represents a repository index
 */
@Serializable
data class IndexV1(
    val repo: Repo,
    val apps: List<App>,
    val packages: Map<String, List<Package>>,
)
