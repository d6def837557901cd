/*
 * Lays out the search screen as one column: a query field, a tab row that picks the search source,
 * and the product list filling the rest. The query text and the source live in SearchVM flows; the
 * field and the tabs write back into them, and the collected values drive recomposition. The same
 * field lambda goes to both TopSearchBar and BottomSearchBar, which read the BottomSearchBar
 * preference with opposite conditions, so the field is placed either at the top or at the bottom.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.content.Preferences.Key.BottomSearchBar
import com.sydatro.fdroid.data.entity.Source
import com.sydatro.fdroid.viewmodels.SearchVM
import org.koin.compose.viewmodel.koinViewModel

/**
 * The search tab: the query field, above or below the list as BottomSearchBar says, the tabs of
 * its sources and the products that match.
 */
@Composable
fun SearchPage(onOpen: (String) -> Unit, vm: SearchVM = koinViewModel()) {
    val products by vm.products.collectAsState()
    val query by vm.query.collectAsState()
    // Kept as a State rather than a delegate so the derivedStateOf below can read it.
    val state = vm.source.collectAsState()
    // The current source's position in this list, e.g. SEARCH_INSTALLED gives 1; derivedStateOf
    // recomputes it only when the source changes.
    val selectedTab = remember {
        derivedStateOf { listOf(Source.SEARCH, Source.SEARCH_INSTALLED, Source.SEARCH_NEW).indexOf(state.value) }
    }
    // Shared by both bars; typing writes straight into vm.query, and the collected query feeds the
    // text back on the next recomposition.
    val field: @Composable () -> Unit = {
        OutlinedTextField(
            query,
            { vm.query.value = it },
            Modifier.fillMaxWidth().padding(8.dp),
            placeholder = { Text(stringResource(R.string.search_hint)) },
            singleLine = true,
        )
    }
    Column {
        TopSearchBar(field)
        // The tab row takes the derived index, while each tab below compares its source with the
        // current one directly.
        PrimaryTabRow(selectedTab.value) {
            // The when below has no else branch, so it covers every Source entry, giving one tab
            // per entry.
            Source.entries.forEach { source ->
                Tab(
                    state.value == source,
                    { vm.source.value = source },
                    text = {
                        Text(
                            stringResource(
                                when (source) {
                                    Source.SEARCH -> R.string.all
                                    Source.SEARCH_INSTALLED -> R.string.installed
                                    Source.SEARCH_NEW -> R.string.search_new
                                }
                            )
                        )
                    },
                )
            }
        }
        // weight(1f) gives the list the height left over, which pushes the bottom bar, when shown,
        // to the edge of the screen.
        ProductsList(products, onOpen, Modifier.weight(1f))
        BottomSearchBar(field)
    }
}

@Composable
private fun TopSearchBar(content: @Composable () -> Unit) {
    // Composes the field only while the preference is off.
    if (!Preferences.get(BottomSearchBar)) {
        Column {
            // Content is composed first and the divider is drawn under it.
            // BottomSearchBar below reverses this order.
            content()
            HorizontalDivider(thickness = 0.5.dp)
        }
    }
}

@Composable
private fun BottomSearchBar(content: @Composable () -> Unit) {
    // This mirrors TopSearchBar with the condition inverted and is used when the
    // search bar sits at the bottom.
    if (Preferences.get(BottomSearchBar)) {
        // The insets are read on every pass, so changes in system bars or cutout
        // recompose this column.
        val systemBars = WindowInsets.systemBars
        val displayCutout = WindowInsets.displayCutout
        val insets = systemBars.union(displayCutout)
        // Pads only the horizontal and bottom edges, taking on each side the larger of the system
        // bars and the cutout, so the field clears the navigation bar.
        val modifier = Modifier.windowInsetsPadding(
            insets.only(
                WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom
            )
        )
        Column(modifier) {
            // The divider goes first here so it separates the list above from the field.
            HorizontalDivider(thickness = 0.5.dp)
            content()
        }
    }
}
