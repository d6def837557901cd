package com.sydatro.fdroid.data.entity

import android.net.Uri

/**
 * The dialog that the app page and the main page show, and what its confirm runs.
 */
sealed class DialogKey {
    /** Pick one of an app's launcher activities (package name, activity name). */
    data class Launch(val packageName: String, val launcherActivities: List<Pair<String, String>>) : DialogKey()

    data class Uninstall(val label: String, val action: () -> Unit) : DialogKey()

    data class Download(val label: String?, val action: () -> Unit) : DialogKey()

    data class Link(val uri: Uri) : DialogKey()

    /** Run the pending action of the page. */
    data class Action(val action: () -> Unit) : DialogKey()

    /** Download and install every listed app. */
    data class BatchDownload(val labels: List<String>, val action: () -> Unit) : DialogKey()
}
