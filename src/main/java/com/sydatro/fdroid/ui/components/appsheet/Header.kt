package com.sydatro.fdroid.ui.components.appsheet

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.entity.ActionState
import com.sydatro.fdroid.data.entity.PrivacyNote
import com.sydatro.fdroid.data.entity.SourceType
import com.sydatro.fdroid.viewmodels.AppPageVM
import kotlin.math.truncate

/**
 * The app page's second page: how the app treats privacy, rated from the permissions of its newest
 * release and the kind of its source. onLaunch opens a link, onClick copies a text (its label and
 * the text).
 */
@Composable
fun PrivacyPanel(
    modifier: Modifier,
    privacyText: String,
    appPageVM: AppPageVM,
    onLaunch: (String) -> Unit,
    onClick: (String, String) -> Unit,
) {
    val state = appPageVM.privacyNote.collectAsState()
    val rating = remember {
        derivedStateOf {
            // Example: a permissionsNote of 45 gives 44 / 20 = 2.2, which becomes 2. A note of 21
            // gives 1. Both 1 and 0 give 0, because truncation goes toward zero.
            truncate(((state.value as PrivacyNote).permissionsNote - 1) / 20.0f).toInt()
        }
    }
    val sourceType = remember { derivedStateOf { (state.value as PrivacyNote).sourceType } }
    val core by appPageVM.coreAppState.collectAsState()
    val source = core.suggestedProductRepo?.first?.product?.source.orEmpty()
    val permissionsLabel = stringResource(R.string.permissions)
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.privacy), style = MaterialTheme.typography.titleLarge)
        // The fewer permissions, the higher the rating: bucket 0 rates 5 of 5.
        Text(stringResource(R.string.permissions_rating_FORMAT, 5 - rating.value))
        Text(
            stringResource(
                when (sourceType.value) {
                    SourceType.OPEN -> R.string.source_open
                    SourceType.SOURCE_AVAILABLE -> R.string.source_available
                    SourceType.UNKNOWN -> R.string.source_unknown
                }
            )
        )
        if (source.isNotEmpty()) TextButton(onClick = { onLaunch(source) }) { Text(stringResource(R.string.source_code)) }
        Text(permissionsLabel, style = MaterialTheme.typography.titleMedium)
        Text(privacyText, Modifier.clickable { onClick(permissionsLabel, privacyText) })
    }
}

/**
 * The app page's main button: the action's icon and label, animated as the action changes.
 */
@Composable
fun MainActionButton(actionState: ActionState, onAction: (ActionState) -> Unit) {
    Button(onClick = { onAction(actionState) }) {
        AnimatedContent(actionState) { ActionButtonContent(it) }
    }
}

@Composable
private fun AnimatedContentScope.ActionButtonContent(actionState: ActionState) {
    val modifier = Modifier.defaultMinSize(minHeight = ButtonDefaults.MinHeight)
    // This puts 8 dp of space between the icon and the text column.
    Row(modifier, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
        // The icon's content description is the same string as the visible label, so
        // the icon and its text announce the same action.
        Icon(actionState.icon, stringResource(actionState.textId))
        // A nested column stacks the label above the optional repository line inside
        // the row.
        Column {
            Text(stringResource(actionState.textId))
            // downloads also show the repository they come from
            if ((actionState as? ActionState.Download)?.repoName?.isNotBlank() == true) {
                Text(
                    stringResource(R.string.from_FORMAT, (actionState as ActionState.Download).repoName),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * A download's progress as a ring: the share of size that progress reached, or a turning ring
 * while either is unknown; a download that is not active shows an empty ring.
 */
@Composable
fun CircularDownloadProgress(size: Long, progress: Long?, active: Boolean, modifier: Modifier = Modifier) {
    when {
        !active -> CircularProgressIndicator(progress = { 0f }, modifier = modifier.size(24.dp))
        progress == null || size <= 0 -> CircularProgressIndicator(modifier.size(24.dp))
        else -> CircularProgressIndicator(progress = { (progress.toFloat() / size).coerceIn(0f, 1f) }, modifier = modifier.size(24.dp))
    }
}
