/*
 * Provides a shared Json decoder that skips unrecognized input keys.
 */
package com.sydatro.fdroid.data.database.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class RBLogs {
    companion object {
        /**
         * Java sees this as a static field, not a getter.
         */
        @JvmField
        val jsonConfig = Json { ignoreUnknownKeys = true }
    }
}
