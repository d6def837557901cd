package com.sydatro.fdroid.ui.pages

import android.content.Context
import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt
import androidx.core.util.Preconditions
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.ui.components.appsheet.HeaderKt
import com.sydatro.fdroid.viewmodels.AppPageVM
import kotlin.Unit

/**
 * Page content for a pager. Page 0 shows the product list, and every other index shows the privacy
 * panel.
 */
public class AppPageKtExternalSyntheticLambda47(
    val nestedScrollConnection: NestedScrollConnection,
    val appPageVM: AppPageVM,
    val product: Product,
    val expandedState: State<*>,
    val onAction: Function1<*, *>,
    val dialogState: MutableState<*>,
    val embeddedProduct: EmbeddedProduct,
    val installedState: State<*>,
    val updatesState: State<*>,
    val signedState: State<*>,
    val onClick: Function2<*, *, *>,
    val tabState: ParcelableSnapshotMutableIntState,
    val scrollState: MutableState<*>,
    val context: Context,
    val onLaunch: Function1<*, *>,
    val activity: NeoActivity,
    val actionState: State<*>,
    val pageIndexState: ParcelableSnapshotMutableIntState,
    val onPageChange: Function1<*, *>,
    val privacyText: String,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val pagerScope = p0 as PagerScopeImpl
        val index = p1 as Int
        val composer = p2 as Composer
        var flags = p3 as Int
        // When the caller left the index bits unset, they are filled in from whether index changed
        // since the last composition.
        if ((flags and 0x30) == 0) {
            flags = flags or (if ((composer as GapComposer).changed(index)) 32 else 16)
        }
        val composer1 = composer as GapComposer
        // The body is skipped, and the group jumped over, only when the composer reports that
        // nothing requires it to run.
        if (composer1.shouldExecute(flags and 1, (flags and 0x91) != 144)) {
            val connection = nestedScrollConnection
            if (index == 0) {
                composer1.startReplaceGroup(-1903225017)
                // Both pages attach the same nested scroll connection, so scrolling either page
                // reports to one shared parent.
                val modifier = NestedScrollModifierKt.`nestedScroll$default`(Modifier, connection).then(SizeKt.FillWholeMaxSize)
                val aligned = Arrangement.SpacedAligned(8.0f, true, `ArraySet$$ExternalSyntheticBUOutline0`(7.toByte()))
                // Spacing is 8 horizontally and 12 vertically, given in start, top, end, bottom
                // order.
                val impl1 = PaddingValuesImpl(8.0f, 12.0f, 8.0f, 12.0f)
                // The non-short-circuit "or" makes every changed() call run on each pass. This
                // keeps the composer's stored comparisons in a fixed order. The checked values are
                // exactly the ones the items builder captures.
                val invalid = composer1.changedInstance(product) or
                    composer1.changed(expandedState) or
                    composer1.changed(onAction) or
                    composer1.changed(dialogState) or
                    composer1.changedInstance(embeddedProduct) or
                    composer1.changedInstance(appPageVM) or
                    composer1.changed(installedState) or
                    composer1.changed(updatesState) or
                    composer1.changed(signedState) or
                    composer1.changed(onClick) or
                    composer1.changed(tabState) or
                    composer1.changed(scrollState) or
                    composer1.changedInstance(context) or
                    composer1.changed(onLaunch) or
                    composer1.changedInstance(activity) or
                    composer1.changed(actionState) or
                    composer1.changed(pageIndexState) or
                    composer1.changed(onPageChange)
                var itemsBuilder = composer1.rememberedValue()
                // The items builder is rebuilt only when an input changed or nothing has been
                // remembered yet. Otherwise LazyColumn gets the same instance.
                if (invalid || itemsBuilder === Composer.Empty) {
                    val lambda = AppPageKtExternalSyntheticLambda61(
                        product, context, expandedState, onAction, dialogState, embeddedProduct, appPageVM,
                        installedState, updatesState, onClick, tabState, scrollState, signedState, onLaunch,
                        activity, actionState, pageIndexState, onPageChange,
                    )
                    composer1.updateRememberedValue(lambda)
                    itemsBuilder = lambda
                }
                Preconditions.LazyColumn(modifier, null, impl1, aligned, null, null, false, null, null, itemsBuilder as Function1<*, *>, composer1, 24960, 0, 1002)
                composer1.end(false)
            } else {
                composer1.startReplaceGroup(-1891083650)
                HeaderKt.PrivacyPanel(NestedScrollModifierKt.`nestedScroll$default`(Modifier, connection).then(SizeKt.FillWholeMaxSize), privacyText, appPageVM, onLaunch, onClick, composer1, 512)
                composer1.end(false)
            }
        } else {
            composer1.skipToGroupEnd()
        }
        return Unit
    }
}
