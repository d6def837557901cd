package com.sydatro.fdroid.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sydatro.backup.ui.compose.icons.phosphor.arrowsClockwise
import com.sydatro.fdroid.R

/**
 * The heading above a group of preferences or list rows.
 */
@Composable
fun PreferenceGroupHeading(modifier: Modifier = Modifier, heading: String) {
    Text(
        heading,
        modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * A colour to choose: a filled circle, ringed while selected, that tells its name to
 * accessibility.
 */
@Composable
fun ColorCircle(color: Color, selected: Boolean, text: String, onClick: () -> Unit) {
    Box(
        Modifier.size(40.dp).clip(CircleShape)
            .border(if (selected) 3.dp else 0.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
            .background(color, CircleShape)
            .semantics { contentDescription = text; this.selected = selected }
            .clickable(onClick = onClick)
    )
}

/**
 * One preference row of a group: its title, the summary (as text or a string resource), an icon
 * and widgets at its start and end. Its place in the group (index of groupSize) rounds the outer
 * corners of the first and last rows; a selected row takes the secondary container colour.
 */
@Composable
fun BasePreference(
    modifier: Modifier?,
    titleId: Int,
    summaryId: Int,
    summary: String?,
    selected: Boolean,
    index: Int,
    groupSize: Int,
    icon: ImageVector?,
    startWidget: (@Composable () -> Unit)?,
    endWidget: (@Composable () -> Unit)?,
    onClick: () -> Unit,
) {
    val top = if (index == 0) 16.dp else 4.dp
    val bottom = if (index == groupSize - 1) 16.dp else 4.dp
    Surface(
        onClick,
        (modifier ?: Modifier).padding(horizontal = 8.dp),
        shape = RoundedCornerShape(top, top, bottom, bottom),
        color = if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainer,
    ) {
        ListItem(
            headlineContent = { Text(stringResource(titleId)) },
            supportingContent = (summary ?: summaryId.takeIf { it != 0 }?.let { stringResource(it) })?.let { { Text(it) } },
            leadingContent = icon?.let { { Icon(it, null) } } ?: startWidget,
            trailingContent = endWidget,
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        )
    }
}

/** A round tonal button that shows only its icon and tells its description to accessibility. */
@Composable
fun RoundButton(icon: ImageVector, modifier: Modifier = Modifier, description: String, onClick: () -> Unit) {
    FilledTonalIconButton(onClick, modifier, shape = CircleShape) { Icon(icon, description) }
}

/** The icon of the preferences' action button: sync the repositories. */
val syncRepositoriesIcon: @Composable () -> Unit = { Icon(arrowsClockwise, stringResource(R.string.sync_repositories)) }
