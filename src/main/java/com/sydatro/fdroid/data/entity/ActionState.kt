package com.sydatro.fdroid.data.entity

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import com.sydatro.backup.ui.compose.icons.phosphor.arrowSquareOut
import com.sydatro.backup.ui.compose.icons.phosphor.arrowsClockwise
import com.sydatro.backup.ui.compose.icons.phosphor.download
import com.sydatro.backup.ui.compose.icons.phosphor.trash
import com.sydatro.fdroid.R

/**
 * What the app page's buttons do for one package: its label and its icon.
 */
sealed class ActionState(@StringRes val textId: Int, val icon: ImageVector) {
    /** Download the suggested release and install it. */
    data object Install : ActionState(R.string.install, download)

    /** Download the newer release and install it over the installed one. */
    data object Update : ActionState(R.string.update, arrowsClockwise)

    data object Launch : ActionState(R.string.launch, arrowSquareOut)

    data object Uninstall : ActionState(R.string.uninstall, trash)

    /** A download runs from the named repository; the action cancels it. */
    data class Download(val repoName: String) : ActionState(R.string.cancel_download, download)
}
