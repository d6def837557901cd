/*
 * Builds the content of one pager page of the app page. Page 0 is a lazy list of sections built
 * from the product, the installed and update states, and the callbacks. Every other page shows the
 * privacy panel with the given text. Both pages attach the same nested-scroll connection, so their
 * scrolling is reported to it.
 */
package com.sydatro.fdroid.ui.pages

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Installed
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.entity.ActionState
import com.sydatro.fdroid.data.entity.DialogKey
import com.sydatro.fdroid.ui.components.appsheet.PrivacyPanel
import com.sydatro.fdroid.viewmodels.AppPageVM

public class AppPageKtExternalSyntheticLambda47(
    val nestedScrollConnection: NestedScrollConnection,
    val appPageVM: AppPageVM,
    val product: Product,
    val expandedState: MutableState<Boolean>,
    val onAction: (ActionState) -> Unit,
    val dialogState: MutableState<DialogKey?>,
    val embeddedProduct: EmbeddedProduct,
    val installedState: State<Installed?>,
    val updatesState: State<Boolean>,
    val signedState: State<Boolean>,
    val onClick: (String, String) -> Unit,
    val tabState: MutableIntState,
    val scrollState: MutableState<Boolean>,
    val context: Context,
    val onLaunch: (String) -> Unit,
    val activity: NeoActivity,
    val actionState: State<ActionState?>,
    val pageIndexState: MutableIntState,
    val onPageChange: (Int) -> Unit,
    val privacyText: String,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        // Only index 0 selects the list; index 1 and any other value, negative included, fall
        // through to the privacy panel.
        if (index == 0) {
            val modifier = Modifier.nestedScroll(nestedScrollConnection).then(Modifier.fillMaxSize())
            val arrangement = Arrangement.spacedBy(8.dp)
            // The arguments are start, top, end and bottom: 8dp at the sides and 12dp above and
            // below the list, with items spaced 8dp apart.
            val padding = PaddingValues(8.dp, 12.dp, 8.dp, 12.dp)
            // The items builder is rebuilt only when an input changed. Otherwise LazyColumn
            // gets the same instance.
            val itemsBuilder = remember(
                product, expandedState, onAction, dialogState, embeddedProduct, appPageVM, installedState, updatesState,
                signedState, onClick, tabState, scrollState, context, onLaunch, activity, actionState, pageIndexState,
                onPageChange,
            ) {
                // The constructor takes the same values as the remember keys but in a different
                // order (context comes second, signedState after scrollState). A new input must
                // therefore go into both lists, or changing it will not rebuild the builder.
                AppPageKtExternalSyntheticLambda61(
                    product, context, expandedState, onAction, dialogState, embeddedProduct, appPageVM,
                    installedState, updatesState, onClick, tabState, scrollState, signedState, onLaunch,
                    activity, actionState, pageIndexState, onPageChange,
                )
            }
            LazyColumn(modifier, contentPadding = padding, verticalArrangement = arrangement, content = itemsBuilder)
        } else {
            // nestedScrollConnection and privacyText are not remember keys; they are used only
            // outside the remembered builder, so each recomposition reads their current values.
            PrivacyPanel(Modifier.nestedScroll(nestedScrollConnection).then(Modifier.fillMaxSize()), privacyText, appPageVM, onLaunch, onClick)
        }
    }
}
