/*
 * Thin composable wrappers pass their arguments on to other composables: the repository page, a
 * selection handle icon, two styled labels, a download progress circle and a color circle. Only
 * the selection handle wrapper adds logic, choosing between drawing the icon bare and placing it
 * in a sized row.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleIcon
import androidx.compose.material3.StyledLabel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import com.sydatro.fdroid.ui.components.appsheet.CircularDownloadProgress
import com.sydatro.fdroid.viewmodels.RepoPageVM
import coil3.util.ColorCircle

@Composable
fun repoPageRestart(
    repositoryId: Long,
    editMode: Boolean,
    viewModel: RepoPageVM,
    onDismiss: () -> Unit
) {
    RepoPage(repositoryId, editMode, viewModel, onDismiss)
}

@Composable
fun repoPageSelectionIcon(
    handleHeight: DpSize,
    isStartHandle: Boolean,
    handlesCrossed: Modifier,
    handleReferencePoint: OffsetProvider,
    ) {
    // With no handle size the icon is drawn with the caller's modifier. Otherwise that modifier
    // goes on the Row, which is held to at least handleHeight, and the icon inside gets a plain
    // Modifier.
    if (handleHeight == DpSize.Unspecified) SelectionHandleIcon(
        handlesCrossed,
        { handleReferencePoint.provide().isSpecified },
        isStartHandle
    ) else {
        Row(
            modifier = handlesCrossed
                .requiredSizeIn(
                    minWidth = handleHeight.width,
                    minHeight = handleHeight.height
                ),
            horizontalArrangement = if (isStartHandle) Arrangement.Absolute.Right else Arrangement.Absolute.Left,
            verticalAlignment = Alignment.Top,
        ) {
            SelectionHandleIcon(
                Modifier,
                { handleReferencePoint.provide().isSpecified },
                isStartHandle
            )
        }
    }
}

@Composable
public fun repoPageStyledLabel(
    handleCrossed: Boolean,
    start_selection: Color,
    showBottomSheet: TextStyle,
    Content: @Composable () -> Unit,
) {
    StyledLabel(
        handleCrossed, showBottomSheet,
        start_selection, false, Content
    )
}

@Composable
public fun repoPageStateStyledLabel(
    handleCrossed: Boolean,
    start_selection: Color,
    Content: @Composable () -> Unit,
    leftSelectionHandlePosition: State<TextStyle>,
) {
    // Unlike repoPageStyledLabel, this reads the TextStyle out of the State during composition and
    // passes true rather than false as the fourth argument.
    StyledLabel(
        handleCrossed, leftSelectionHandlePosition.value,
        start_selection, true, Content
    )
}

@Composable
fun repoPageDownloadProgress(
    size: Long,
    progress: Long?,
    modifier: Boolean,
    modifier1: Modifier
) {
    CircularDownloadProgress(
        size, progress,
        modifier, modifier1
    )
}

@Composable
fun repoPageColorCircle(
    size: Color,
    progress: Boolean,
    displayText: String,
    modifier: () -> Unit
) {
    ColorCircle(
        size, progress, displayText,    modifier)
}
