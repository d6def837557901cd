/*
 * Builds the app's alert dialogs: the confirmation dialog of a DialogKey that the app page opens,
 * a number prompt that writes an Int preference, and a text prompt. KeyDialog reads two shared
 * states, the key and show, which its callers set before it draws and which its buttons pass on to
 * AppPageLambda17 handlers. The text prompt sends its save button and a typed finish character
 * through one submit helper, whose flag keeps a second submit from reaching onSubmit.
 */
package com.sydatro.fdroid.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.utils.extension.text.RE_finishChars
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
    // The key is read once per composition, so every branch below sees the same value and can
    // smart-cast it.
    val value = key.value
    // A null key or a lowered show flag draws nothing; both must be set for the dialog to appear.
    if (value == null || !show.value) return
    // The when has no else branch, so it compiles only while it covers every DialogKey type; a new
    // type needs its own title and text here. Launch and Action get an empty text.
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
                // Each launcher activity gets its own button, labelled by the class name after its
                // last dot: com.example.app.MainActivity shows as MainActivity.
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
                            // An uninstall runs the action its key carries before the handler for
                            // key and show is called.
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

/** Asks for a whole number for key; saving stores it within range. */
@Composable
fun IntInputDialog(title: String, key: Preferences.Key<Int>, range: IntRange, state: MutableState<Boolean>) {
    val state1 = remember { mutableIntStateOf(Preferences[key]) }
    // Editing keeps only digits, at most nine, so the number always fits an Int (999999999 is
    // below Int.MAX_VALUE); an emptied field reads as 0. Saving then clamps, so with a range of
    // 1..24 a typed 0 is stored as 1.
    AlertDialog(
        onDismissRequest = { state.value = false },
        title = { Text(title) },
        text = {
            OutlinedTextField(
                state1.intValue.toString(),
                { state1.intValue = it.filter(Char::isDigit).take(9).toIntOrNull() ?: 0 },
                supportingText = { Text(stringResource(R.string.range_FORMAT, range.first, range.last)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        },
        confirmButton = {
            TextButton(onClick = {
                Preferences[key] = state1.intValue.coerceIn(range)
                state.value = false
            }) { Text(stringResource(R.string.save)) }
        },
        dismissButton = { TextButton(onClick = { state.value = false }) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * Asks for a text, which the save button or a finish character (Enter) hands to onSubmit. Save is
 * offered once the text was changed.
 */
@Composable
fun StringInputDialogUI(title: String, initial: String, onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    // The focus manager is read here, during composition, because the submit helper runs later
    // from callbacks.
    val focusOwner = LocalFocusManager.current
    val inputText = remember { mutableStateOf(initial) }
    // Set by the first submit and never cleared here, so one dialog submits at most once.
    val submitState = remember { mutableStateOf(false) }
    // Turns true on the first edit, even one that restores the initial text, and stays true.
    val inputChanged = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            OutlinedTextField(inputText.value, { name ->
                inputChanged.value = true
                // A text that holds a finish character submits the text as it stood before this
                // edit; the new text, with the character, is never stored.
                if (RE_finishChars.containsMatchIn(name)) {
                    `StringInputDialogUI$submit`(focusOwner, onSubmit, submitState, inputText)
                } else {
                    inputText.value = name
                }
            })
        },
        confirmButton = {
            TextButton(
                onClick = { `StringInputDialogUI$submit`(focusOwner, onSubmit, submitState, inputText) },
                enabled = inputChanged.value,
            ) { Text(stringResource(R.string.save)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** Submits the text once: the focus leaves the field and onSubmit gets the text. */
fun `StringInputDialogUI$submit`(
    focus: FocusManager,
    onSubmit: (String) -> Unit,
    submitted: MutableState<Boolean>,
    text: MutableState<String>,
) {
    // A second submit, such as Enter followed by Save, returns here without calling onSubmit
    // again.
    if (submitted.value) return
    submitted.value = true
    focus.clearFocus()
    onSubmit(text.value)
}
