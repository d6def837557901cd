/*
 * Android version: hosts the sheet content in a focusable Popup and passes the popup's dismiss
 * requests to onDismissRequest unchanged.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
internal actual fun ModalBottomSheetPopup(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    Popup(
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true),
        content = content,
    )
}
