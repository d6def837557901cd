/*
 * A serializable app author; every field defaults to empty.
 */
package com.sydatro.fdroid.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class Author(val name: String = "", val email: String = "", val web: String = "")
