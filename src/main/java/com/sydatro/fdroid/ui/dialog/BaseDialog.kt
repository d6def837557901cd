package com.sydatro.fdroid.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.entity.DialogKey
import com.sydatro.fdroid.ui.pages.AppPageLambda17

/**
 * The dialog of a DialogKey while show is on: what it asks and its buttons. A launcher chooser
 * offers the app's activities to onLaunch (package, activity); a link or a pending action is
 * confirmed through onConfirm; the others run their own action.
 */
@Composable
fun KeyDialog(
    key: MutableState<DialogKey?>,
    show: MutableState<Boolean>,
    onConfirm: () -> Unit,
    onLaunch: (String, String) -> Unit = { _, _ -> },
) {
    val value = key.value
    if (value == null || !show.value) return
    val (title, text) = when (value) {
        is DialogKey.Launch -> stringResource(R.string.launch) to ""
        is DialogKey.Uninstall -> stringResource(R.string.uninstall) to stringResource(R.string.uninstall_ask_FORMAT, value.label)
        is DialogKey.Download -> stringResource(R.string.install) to stringResource(R.string.download_ask_FORMAT, value.label.orEmpty())
        is DialogKey.Link -> stringResource(R.string.open_link) to value.uri.toString()
        is DialogKey.Action -> stringResource(R.string.confirm) to ""
        is DialogKey.BatchDownload -> stringResource(R.string.update_all) to value.labels.joinToString("\n")
    }
    AlertDialog(
        onDismissRequest = AppPageLambda17(key, show, 0),
        title = { Text(title) },
        text = {
            Column {
                if (text.isNotEmpty()) Text(text)
                if (value is DialogKey.Launch) value.launcherActivities.forEach { (packageName, activity) ->
                    TextButton(onClick = {
                        onLaunch(packageName, activity)
                        AppPageLambda17(key, show, 6)()
                    }) { Text(activity.substringAfterLast('.')) }
                }
            }
        },
        confirmButton = {
            if (value !is DialogKey.Launch) TextButton(
                onClick = when (value) {
                    is DialogKey.Download -> AppPageLambda17(key, show, 2)
                    is DialogKey.BatchDownload -> AppPageLambda17(key, show, 4)
                    is DialogKey.Uninstall -> {
                        {
                            value.action()
                            AppPageLambda17(key, show, 7)()
                        }
                    }
                    else -> onConfirm
                }
            ) { Text(stringResource(R.string.confirm)) }
        },
        dismissButton = { TextButton(onClick = AppPageLambda17(key, show, 3)) { Text(stringResource(R.string.cancel)) } },
    )
}
