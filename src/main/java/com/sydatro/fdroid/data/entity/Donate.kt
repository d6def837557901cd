package com.sydatro.fdroid.data.entity

import kotlinx.serialization.Serializable

/**
 * A way to support an app's authors, as a repository index lists it.
 */
@Serializable
sealed class Donate {
    @Serializable
    data class Regular(val url: String) : Donate()

    @Serializable
    data class Bitcoin(val address: String) : Donate()

    @Serializable
    data class Litecoin(val address: String) : Donate()

    @Serializable
    data class Liberapay(val id: String) : Donate()

    @Serializable
    data class OpenCollective(val id: String) : Donate()
}
