package com.sydatro.fdroid.ui.pages

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydatro.backup.ui.compose.icons.phosphor.arrowSquareOut
import com.sydatro.backup.ui.compose.icons.phosphor.circlesFour
import com.sydatro.backup.ui.compose.icons.phosphor.download
import com.sydatro.fdroid.R
import com.sydatro.fdroid.ui.components.ColorCircle
import com.sydatro.fdroid.ui.components.SegmentedTabButton
import com.sydatro.fdroid.utils.extension.android.Android

/** The colours that the custom theme offers, as ARGB. */
internal val themeColors = listOf(0xFF6750A4, 0xFF006A6A, 0xFF8B5000, 0xFFB3261E, 0xFF386A20)

// Shared composable body; classId selects which segmented row or list item is rendered.
class AppPageLambda19(val state: MutableIntState, val classId: Byte) {

  /**
   * p1 is the scope, and its type depends on classId, so a wrong classId for the call site fails
   * at the first cast.
   */
  @Composable
  @Suppress("UNCHECKED_CAST")
  operator fun invoke(p1: Any?) {
    when (classId.toInt()) {
      0 -> {
        val scope = p1 as SingleChoiceSegmentedButtonRowScope
        val totalLabel = stringResource(R.string.total)
        val downloadIcon: ImageVector = download
        // These lambdas capture state, so they are rebuilt whenever state changes, as well as on
        // first composition.
        // Each selector byte passed to AppPageLambda27 picks a different behaviour; the pairs
        // 0/7, 8/9, 14/15 and 16/17 are the selected test and click action of one tab, so
        // swapping them inverts a tab's behaviour.
        val totalSelected = remember(state) { AppPageLambda27(state, 0.toByte()) }
        val totalOnClick = remember(state) { AppPageLambda27(state, 7.toByte()) }
        scope.SegmentedTabButton(totalLabel, downloadIcon, totalSelected as () -> Boolean, null, totalOnClick as () -> Unit)
        val clientsLabel = stringResource(R.string.clients)
        val clientsIcon: ImageVector = circlesFour
        val clientsSelected = remember(state) { AppPageLambda27(state, 8.toByte()) }
        val clientsOnClick = remember(state) { AppPageLambda27(state, 9.toByte()) }
        scope.SegmentedTabButton(clientsLabel, clientsIcon, clientsSelected as () -> Boolean, null, clientsOnClick as () -> Unit)
      }
      1 -> {
        val scope = p1 as SingleChoiceSegmentedButtonRowScope
        // In this row the state value 1 selects the first button, 2 the second and -1 the third;
        // a value outside these leaves no button selected.
        val firstSelected = state.intValue == 1
        scope.ChoiceButton(firstSelected, AppPageLambda27(state, 5.toByte()), R.string.theme_light)
        val secondSelected = state.intValue == 2
        scope.ChoiceButton(secondSelected, AppPageLambda27(state, 6.toByte()), R.string.theme_dark)
        // The third option is only offered on Android 10 and newer
        if (Android.sdk(Build.VERSION_CODES.Q)) {
          val thirdSelected = state.intValue == -1
          scope.ChoiceButton(thirdSelected, AppPageLambda27(state, 1.toByte()), R.string.theme_system)
        }
      }
      2 -> {
        val scope = p1 as SingleChoiceSegmentedButtonRowScope
        // In this row the state values 1, 0 and 3 select the first, second and third button;
        // other values select none.
        val firstSelected = state.intValue == 1
        scope.ChoiceButton(firstSelected, AppPageLambda27(state, 2.toByte()), R.string.black_dim)
        val secondSelected = state.intValue == 0
        scope.ChoiceButton(secondSelected, AppPageLambda27(state, 3.toByte()), R.string.black_off)
        val thirdSelected = state.intValue == 3
        scope.ChoiceButton(thirdSelected, AppPageLambda27(state, 4.toByte()), R.string.black_full)
      }
      3 -> {
        val scope = p1 as SingleChoiceSegmentedButtonRowScope
        // Same tab pattern as branch 0: two tabs whose selected and click lambdas are rebuilt
        // when state changes.
        val installedLabel = stringResource(R.string.installed)
        val installedIcon: ImageVector = arrowSquareOut
        val installedSelected = remember(state) { AppPageLambda27(state, 14.toByte()) }
        val installedOnClick = remember(state) { AppPageLambda27(state, 15.toByte()) }
        scope.SegmentedTabButton(installedLabel, installedIcon, installedSelected as () -> Boolean, null, installedOnClick as () -> Unit)
        val downloadsLabel = stringResource(R.string.downloads)
        val downloadIcon: ImageVector = download
        val downloadsSelected = remember(state) { AppPageLambda27(state, 16.toByte()) }
        val downloadsOnClick = remember(state) { AppPageLambda27(state, 17.toByte()) }
        scope.SegmentedTabButton(downloadsLabel, downloadIcon, downloadsSelected as () -> Boolean, null, downloadsOnClick as () -> Unit)
      }
      else -> {
        // Any classId other than 0 to 3 falls through here: the custom theme's colour, state
        // holding the index of the chosen one in themeColors.
        // Full width with 4 units of vertical padding on the column.
        val columnModifier: Modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
        Column(columnModifier, horizontalAlignment = Alignment.CenterHorizontally) {
          val itemModifier: Modifier = Modifier.fillMaxWidth()
          ListItem(
            headlineContent = { Text(stringResource(R.string.theme_color)) },
            modifier = itemModifier,
            supportingContent = { Text("#%06X".format(themeColors[state.intValue.coerceIn(themeColors.indices)] and 0xFFFFFF)) },
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
          )
          // Items in the row are spaced 8 apart, with 8 of padding on every side of the content.
          val arrangement = Arrangement.spacedBy(8.dp)
          val contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp)
          LazyRow(contentPadding = contentPadding, horizontalArrangement = arrangement) {
            itemsIndexed(themeColors) { index, color ->
              ColorCircle(Color(color), index == state.intValue, "#%06X".format(color and 0xFFFFFF)) { state.intValue = index }
            }
          }
        }
      }
    }
  }
}

/** One button of a segmented choice: selected, its click and its label. */
@Composable
private fun SingleChoiceSegmentedButtonRowScope.ChoiceButton(selected: Boolean, onClick: () -> Any, label: Int) {
  SegmentedButton(
    selected,
    { onClick() },
    MaterialTheme.shapes.extraLarge,
    colors = SegmentedButtonDefaults.colors(
      MaterialTheme.colorScheme.primaryContainer,
      MaterialTheme.colorScheme.onPrimaryContainer,
      inactiveContentColor = MaterialTheme.colorScheme.onBackground,
    ),
    border = BorderStroke(0.dp, Color.Transparent),
    label = { Text(stringResource(label)) },
  )
}
