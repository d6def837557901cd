package com.sydatro.fdroid.data.entity

/**
 * One thing the privacy panel reports about an app, such as a permission group or an
 * anti-feature.
 */
data class PrivacyIndicator(val label: String, val description: String)

/**
 * How an app treats its users' privacy: permissionsNote from 1 (few permissions) to 100, and the
 * kind of its source.
 */
data class PrivacyNote(val permissionsNote: Int, val sourceType: SourceType)

/** Whether an app's source is published, and under a licence. */
enum class SourceType {
    OPEN,
    SOURCE_AVAILABLE,
    UNKNOWN,
}
