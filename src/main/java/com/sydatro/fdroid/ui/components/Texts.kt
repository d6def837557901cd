package com.sydatro.fdroid.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A page's top app bar: its title, an optional navigation icon and the actions at its end;
 * centered puts the title in the middle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String,
    centered: Boolean = false,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    if (centered) {
        CenterAlignedTopAppBar(title = { Text(title) }, navigationIcon = { navigationIcon?.invoke() }, actions = actions)
    } else {
        TopAppBar(title = { Text(title) }, navigationIcon = { navigationIcon?.invoke() }, actions = actions)
    }
}

/**
 * One tab of a segmented row: its icon and label, selected as selected() says.
 */
@Composable
fun SingleChoiceSegmentedButtonRowScope.SegmentedTabButton(
    label: String,
    icon: ImageVector,
    selected: () -> Boolean,
    modifier: Modifier? = null,
    onClick: () -> Unit,
) {
    SegmentedButton(
        selected = selected(),
        onClick = onClick,
        shape = MaterialTheme.shapes.extraLarge,
        modifier = modifier ?: Modifier,
        icon = { Icon(icon, contentDescription = null) },
        label = { Text(label) },
    )
}

/**
 * Shows content while visible and trailing while not, each with its own transitions; trailing
 * enters and leaves with the initial ones.
 */
@Composable
fun StatefulAnimatedVisibility(
    visible: Boolean,
    enter: EnterTransition,
    exit: ExitTransition,
    initialEnter: EnterTransition,
    initialExit: ExitTransition,
    content: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
) {
    AnimatedVisibility(visible, enter = enter, exit = exit) { CardLambda3(content, 2.toByte())(this) }
    AnimatedVisibility(!visible, enter = initialEnter, exit = initialExit) { CardLambda3(trailing, 0.toByte())(this) }
}
