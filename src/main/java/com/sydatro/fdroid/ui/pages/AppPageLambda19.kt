package com.sydatro.fdroid.ui.pages

import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement.SpacedAligned
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardKt
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrimKt
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonScopeWrapper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.core.util.Preconditions
import coil3.util.Collections_jvmCommonKt
import coil3.util.UtilsKt
import com.sydatro.fdroid.R
import com.sydatro.fdroid.ui.components.TextsKt
import com.sydatro.fdroid.ui.dialog.BaseDialogKt
import com.sydatro.fdroid.utils.UtilsLambda0
import com.sydatro.fdroid.utils.extension.android.Android
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda0`
import kotlin.math.MathKt

// Shared composable body; classId selects which segmented row or list item is rendered.
class AppPageLambda19(val state: ParcelableSnapshotMutableIntState, val classId: Byte) : Function3<Any?, Any?, Any?, Any?> {

  /**
   * Every branch returns Unit; p1, p2, p3 are the scope, the composer and the changed-bits int,
   * and the scope's type depends on classId, so a wrong classId for the call site fails at the
   * first cast.
   */
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // Composer.Companion.Empty is the sentinel rememberedValue returns when a slot has not been
    // filled yet; comparing against it is how each remembered lambda is created only once.
    val policy: NeverEqualPolicy = Composer.Companion.Empty
    when (classId.toInt()) {
      0 -> {
        val scope = p1 as SingleChoiceSegmentedButtonScopeWrapper
        val composer = p2 as Composer
        var dirty = p3 as Int
        // The low bits 0x6 of the changed int describe the scope parameter; when the caller left
        // them unset, this asks the composer whether the scope changed and records 0x4 (changed)
        // or 0x2 (same).
        if ((dirty and 0x6) == 0) {
          dirty = dirty or (if ((composer as GapComposer).changed(scope)) 0x4 else 0x2)
        }
        val composerImpl = composer as GapComposer
        // Rendering is skipped only when bit 0x1 is clear and the masked bits equal 0x12, meaning
        // the scope is known unchanged; any other combination re-executes the body.
        if (composerImpl.shouldExecute(dirty and 0x1, (dirty and 0x13) != 0x12)) {
          val totalLabel = MathKt.stringResource(R.string.total, composerImpl)
          val downloadIcon: ImageVector = UtilsKt.getDownload()
          val totalSelectedChanged = composerImpl.changed(state)
          var totalSelected = composerImpl.rememberedValue()
          // These lambdas capture state, so they are rebuilt whenever the composer reports state
          // changed, as well as on first composition.
          if (totalSelectedChanged || totalSelected == policy) {
            // Each selector byte passed to AppPageLambda27 picks a different behaviour; the pairs
            // 0/7, 8/9, 14/15 and 16/17 are the selected test and click action of one tab, so
            // swapping them inverts a tab's behaviour.
            totalSelected = AppPageLambda27(state, 0.toByte())
            composerImpl.updateRememberedValue(totalSelected)
          }
          val totalOnClickChanged = composerImpl.changed(state)
          var totalOnClick = composerImpl.rememberedValue()
          if (totalOnClickChanged || totalOnClick == policy) {
            totalOnClick = AppPageLambda27(state, 7.toByte())
            composerImpl.updateRememberedValue(totalOnClick)
          }
          // Only the scope's change bits (mask 0xe) are forwarded to SegmentedTabButton; every
          // other argument is read fresh here, so no other bits are passed on.
          val tabFlags = dirty and 0xe
          TextsKt.SegmentedTabButton(scope, totalLabel, downloadIcon, totalSelected as Function0<*>, null, totalOnClick as Function0<*>, composerImpl, tabFlags)
          val clientsLabel = MathKt.stringResource(R.string.clients, composerImpl)
          val clientsIcon: ImageVector = Collections_jvmCommonKt.getCirclesFour()
          val clientsSelectedChanged = composerImpl.changed(state)
          var clientsSelected = composerImpl.rememberedValue()
          if (clientsSelectedChanged || clientsSelected == policy) {
            clientsSelected = AppPageLambda27(state, 8.toByte())
            composerImpl.updateRememberedValue(clientsSelected)
          }
          val clientsOnClickChanged = composerImpl.changed(state)
          var clientsOnClick = composerImpl.rememberedValue()
          if (clientsOnClickChanged || clientsOnClick == policy) {
            clientsOnClick = AppPageLambda27(state, 9.toByte())
            composerImpl.updateRememberedValue(clientsOnClick)
          }
          TextsKt.SegmentedTabButton(scope, clientsLabel, clientsIcon, clientsSelected as Function0<*>, null, clientsOnClick as Function0<*>, composerImpl, tabFlags)
        } else {
          // Skipping leaves the previously emitted tabs in place; nothing above may have side
          // effects that must run on every recomposition.
          composerImpl.skipToGroupEnd()
        }
        return Unit
      }
      1 -> {
        val scope = p1 as SingleChoiceSegmentedButtonScopeWrapper
        val composer = p2 as Composer
        var dirty = p3 as Int
        if ((dirty and 0x6) == 0) {
          dirty = dirty or (if ((composer as GapComposer).changed(scope)) 0x4 else 0x2)
        }
        val composerImpl = composer as GapComposer
        if (composerImpl.shouldExecute(dirty and 0x1, (dirty and 0x13) != 0x12)) {
          // In this row the state value 1 selects the first button, 2 the second and -1 the third;
          // a value outside these leaves no button selected.
          val firstSelected = state.getIntValue() == 1
          val firstStroke: BorderStroke = ImageKt.BorderStroke_cXLIe8U(0L, 0.0f)
          val firstColors: SegmentedButtonColors = SegmentedButtonDefaults.colors_XqyqHi0(MaterialTheme.getColorScheme(composerImpl).primaryContainer,
            MaterialTheme.getColorScheme(composerImpl).onPrimaryContainer,
            MaterialTheme.getColorScheme(composerImpl).onBackground, composerImpl)
          val firstShape: RoundedCornerShape = MaterialTheme.getShapes(composerImpl).extraLarge
          // Unlike the tab branches, these click lambdas are remembered without a changed(state)
          // check, so they keep the state instance from first composition; this holds only while
          // the same state object is passed in.
          var firstOnClick = composerImpl.rememberedValue()
          if (firstOnClick == policy) {
            firstOnClick = AppPageLambda27(state, 5.toByte())
            composerImpl.updateRememberedValue(firstOnClick)
          }
          val firstLabel: ComposableLambdaImpl = BaseDialogKt.`_lambda$_1600097064`
          // The scope bits are kept from dirty and the fixed bits 0xc00180 are OR-ed in for the
          // constant arguments; the trailing 0x30 and 0x398 are the second changed word and the
          // default mask for SegmentedButton.
          val buttonFlags = (dirty and 0xe) or 0xc00180
          ScrimKt.SegmentedButton(scope, firstSelected, firstOnClick as Function0<*>, firstShape, null, false, firstColors, firstStroke, null,
            null, firstLabel, composerImpl, buttonFlags, 0x30, 0x398)
          val secondSelected = state.getIntValue() == 2
          val secondStroke: BorderStroke = ImageKt.BorderStroke_cXLIe8U(0L, 0.0f)
          val secondColors: SegmentedButtonColors = SegmentedButtonDefaults.colors_XqyqHi0(MaterialTheme.getColorScheme(composerImpl).primaryContainer,
            MaterialTheme.getColorScheme(composerImpl).onPrimaryContainer,
            MaterialTheme.getColorScheme(composerImpl).onBackground, composerImpl)
          val secondShape: RoundedCornerShape = MaterialTheme.getShapes(composerImpl).extraLarge
          var secondOnClick = composerImpl.rememberedValue()
          if (secondOnClick == policy) {
            secondOnClick = AppPageLambda27(state, 6.toByte())
            composerImpl.updateRememberedValue(secondOnClick)
          }
          ScrimKt.SegmentedButton(scope, secondSelected, secondOnClick as Function0<*>, secondShape, null, false, secondColors, secondStroke,
            null, null, BaseDialogKt.`_lambda$_2116811071`, composerImpl, buttonFlags, 0x30, 0x398)
          // The third option is only offered on Android 10 and newer
          if (Android.sdk(29)) {
            // The two branches open replace groups with different keys so the slot table can tell
            // which branch ran when the SDK check changes, and each group must be closed with
            // end(false) before leaving.
            composerImpl.startReplaceGroup(1339157593)
            val thirdSelected = state.getIntValue() == -1
            val thirdStroke: BorderStroke = ImageKt.BorderStroke_cXLIe8U(0L, 0.0f)
            val thirdColors: SegmentedButtonColors = SegmentedButtonDefaults.colors_XqyqHi0(MaterialTheme.getColorScheme(composerImpl).primaryContainer,
              MaterialTheme.getColorScheme(composerImpl).onPrimaryContainer,
              MaterialTheme.getColorScheme(composerImpl).onBackground, composerImpl)
            val thirdShape: RoundedCornerShape = MaterialTheme.getShapes(composerImpl).extraLarge
            var thirdOnClick = composerImpl.rememberedValue()
            if (thirdOnClick == policy) {
              thirdOnClick = AppPageLambda27(state, 1.toByte())
              composerImpl.updateRememberedValue(thirdOnClick)
            }
            ScrimKt.SegmentedButton(scope, thirdSelected, thirdOnClick as Function0<*>, thirdShape, null, false, thirdColors,
              thirdStroke, null, null, BaseDialogKt.`lambda$1109150237`, composerImpl, buttonFlags, 0x30, 0x398)
            composerImpl.end(false)
          } else {
            // The empty group keeps the group structure balanced when the third button is not
            // emitted.
            composerImpl.startReplaceGroup(1339971560)
            composerImpl.end(false)
          }
        } else {
          composerImpl.skipToGroupEnd()
        }
        return Unit
      }
      2 -> {
        val scope = p1 as SingleChoiceSegmentedButtonScopeWrapper
        val composer = p2 as Composer
        var dirty = p3 as Int
        if ((dirty and 0x6) == 0) {
          dirty = dirty or (if ((composer as GapComposer).changed(scope)) 0x4 else 0x2)
        }
        val composerImpl = composer as GapComposer
        if (composerImpl.shouldExecute(dirty and 0x1, (dirty and 0x13) != 0x12)) {
          // In this row the state values 1, 0 and 3 select the first, second and third button;
          // other values select none.
          val firstSelected = state.getIntValue() == 1
          val firstStroke: BorderStroke = ImageKt.BorderStroke_cXLIe8U(0L, 0.0f)
          val firstColors: SegmentedButtonColors = SegmentedButtonDefaults.colors_XqyqHi0(MaterialTheme.getColorScheme(composerImpl).primaryContainer,
            MaterialTheme.getColorScheme(composerImpl).onPrimaryContainer,
            MaterialTheme.getColorScheme(composerImpl).onBackground, composerImpl)
          val firstShape: RoundedCornerShape = MaterialTheme.getShapes(composerImpl).extraLarge
          var firstOnClick = composerImpl.rememberedValue()
          if (firstOnClick == policy) {
            firstOnClick = AppPageLambda27(state, 2.toByte())
            composerImpl.updateRememberedValue(firstOnClick)
          }
          val firstLabel: ComposableLambdaImpl = BaseDialogKt.`_lambda$_1586865037`
          val buttonFlags = (dirty and 0xe) or 0xc00180
          ScrimKt.SegmentedButton(scope, firstSelected, firstOnClick as Function0<*>, firstShape, null, false, firstColors, firstStroke, null,
            null, firstLabel, composerImpl, buttonFlags, 0x30, 0x398)
          val secondSelected = state.getIntValue() == 0
          val secondStroke: BorderStroke = ImageKt.BorderStroke_cXLIe8U(0L, 0.0f)
          val secondColors: SegmentedButtonColors = SegmentedButtonDefaults.colors_XqyqHi0(MaterialTheme.getColorScheme(composerImpl).primaryContainer,
            MaterialTheme.getColorScheme(composerImpl).onPrimaryContainer,
            MaterialTheme.getColorScheme(composerImpl).onBackground, composerImpl)
          val secondShape: RoundedCornerShape = MaterialTheme.getShapes(composerImpl).extraLarge
          var secondOnClick = composerImpl.rememberedValue()
          if (secondOnClick == policy) {
            secondOnClick = AppPageLambda27(state, 3.toByte())
            composerImpl.updateRememberedValue(secondOnClick)
          }
          ScrimKt.SegmentedButton(scope, secondSelected, secondOnClick as Function0<*>, secondShape, null, false, secondColors, secondStroke,
            null, null, BaseDialogKt.`lambda$1985841180`, composerImpl, buttonFlags, 0x30, 0x398)
          val thirdSelected = state.getIntValue() == 3
          val thirdStroke: BorderStroke = ImageKt.BorderStroke_cXLIe8U(0L, 0.0f)
          val thirdColors: SegmentedButtonColors = SegmentedButtonDefaults.colors_XqyqHi0(MaterialTheme.getColorScheme(composerImpl).primaryContainer,
            MaterialTheme.getColorScheme(composerImpl).onPrimaryContainer,
            MaterialTheme.getColorScheme(composerImpl).onBackground, composerImpl)
          val thirdShape: RoundedCornerShape = MaterialTheme.getShapes(composerImpl).extraLarge
          var thirdOnClick = composerImpl.rememberedValue()
          if (thirdOnClick == policy) {
            thirdOnClick = AppPageLambda27(state, 4.toByte())
            composerImpl.updateRememberedValue(thirdOnClick)
          }
          ScrimKt.SegmentedButton(scope, thirdSelected, thirdOnClick as Function0<*>, thirdShape, null, false, thirdColors, thirdStroke,
            null, null, BaseDialogKt.`lambda$31937147`, composerImpl, buttonFlags, 0x30, 0x398)
        } else {
          composerImpl.skipToGroupEnd()
        }
        return Unit
      }
      3 -> {
        val scope = p1 as SingleChoiceSegmentedButtonScopeWrapper
        val composer = p2 as Composer
        var dirty = p3 as Int
        if ((dirty and 0x6) == 0) {
          dirty = dirty or (if ((composer as GapComposer).changed(scope)) 0x4 else 0x2)
        }
        val composerImpl = composer as GapComposer
        if (composerImpl.shouldExecute(dirty and 0x1, (dirty and 0x13) != 0x12)) {
          // Same tab pattern as branch 0: two tabs whose selected and click lambdas are rebuilt
          // when state changes.
          val installedLabel = MathKt.stringResource(R.string.installed, composerImpl)
          val installedIcon: ImageVector = Collections_jvmCommonKt.getArrowSquareOut()
          val installedSelectedChanged = composerImpl.changed(state)
          var installedSelected = composerImpl.rememberedValue()
          if (installedSelectedChanged || installedSelected == policy) {
            installedSelected = AppPageLambda27(state, 14.toByte())
            composerImpl.updateRememberedValue(installedSelected)
          }
          val installedOnClickChanged = composerImpl.changed(state)
          var installedOnClick = composerImpl.rememberedValue()
          if (installedOnClickChanged || installedOnClick == policy) {
            installedOnClick = AppPageLambda27(state, 15.toByte())
            composerImpl.updateRememberedValue(installedOnClick)
          }
          val tabFlags = dirty and 0xe
          TextsKt.SegmentedTabButton(scope, installedLabel, installedIcon, installedSelected as Function0<*>, null, installedOnClick as Function0<*>, composerImpl, tabFlags)
          val downloadsLabel = MathKt.stringResource(R.string.downloads, composerImpl)
          val downloadIcon: ImageVector = UtilsKt.getDownload()
          val downloadsSelectedChanged = composerImpl.changed(state)
          var downloadsSelected = composerImpl.rememberedValue()
          if (downloadsSelectedChanged || downloadsSelected == policy) {
            downloadsSelected = AppPageLambda27(state, 16.toByte())
            composerImpl.updateRememberedValue(downloadsSelected)
          }
          val downloadsOnClickChanged = composerImpl.changed(state)
          var downloadsOnClick = composerImpl.rememberedValue()
          if (downloadsOnClickChanged || downloadsOnClick == policy) {
            downloadsOnClick = AppPageLambda27(state, 17.toByte())
            composerImpl.updateRememberedValue(downloadsOnClick)
          }
          TextsKt.SegmentedTabButton(scope, downloadsLabel, downloadIcon, downloadsSelected as Function0<*>, null, downloadsOnClick as Function0<*>, composerImpl, tabFlags)
        } else {
          composerImpl.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        // Any classId other than 0 to 3 falls through here and expects a LazyItemScopeImpl as p1;
        // the changed int is not widened with a scope check as the segmented branches are.
        val itemScope = p1 as LazyItemScopeImpl
        val composer = p2 as Composer
        val changed = p3 as Int
        val composerImpl = composer as GapComposer
        // Here the skip test uses mask 0x11 against 0x10, since no scope bits were added to
        // changed.
        if (composerImpl.shouldExecute(changed and 0x1, (changed and 0x11) != 0x10)) {
          val companion = Modifier.Companion
          // Full width with 4 units of vertical padding on the column.
          val columnModifier: Modifier = SpacerKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f,
            4.0f, 1)
          val horizontal: BiasAlignment.Horizontal = Alignment.Companion.CenterHorizontally
          val measurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, horizontal, composerImpl,
            48)
          // The composite key hash, local scope and materialized modifier are read before the node
          // is started because they must describe this position in the composition.
          val keyHash = composerImpl.compositeKeyHashCode.hashCode()
          val localMap: PersistentCompositionLocalHashMap = composerImpl.currentCompositionLocalScope()
          val materializedModifier: Modifier = AbsoluteAlignment.materializeModifier(composerImpl, columnModifier)
          // On first composition a new LayoutNode is created; on recomposition the existing node
          // is reused, and the setters below only apply values that differ.
          composerImpl.startReusableNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(LayoutNode.Constructor)
          } else {
            composerImpl.useNode()
          }
          Stack.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
          Stack.set_impl(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
          Stack.set_impl(composerImpl, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
          // The modifier is set after reconcile so it is applied to a node whose locals and
          // measure policy are already current.
          Stack.reconcile_impl(composerImpl)
          Stack.set_impl(composerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier)
          val itemModifier: Modifier = SizeKt.fillMaxWidth(companion, 1.0f)
          val listColors: ListItemColors = CardKt.colors_J08w3_E(0L, composerImpl)
          val vertical: BiasAlignment.Vertical = Alignment.Companion.CenterVertically
          // The supporting content is a composable lambda over state (selector 20) remembered
          // under its own key, so it follows state changes without rebuilding the ListItem slots.
          ListItemKt.ListItem(itemModifier, false, AppPageKt.`lambda$131214344`, null,
            Expect_jvmKt.rememberComposableLambda(398388166,
              `URLParserKt$$ExternalSyntheticLambda0`(state, 20.toByte()), composerImpl),
            AppPageKt.`lambda$531975077`, vertical, null, listColors, null, null,
            AppPageKt.`lambda$1431134450`, composerImpl, 1794438, 1674)
          // Items in the row are spaced 8 apart, with 8 of padding on every side of the content.
          val arrangement = SpacedAligned(8.0f, true,
            `ArraySet$$ExternalSyntheticBUOutline0`(7.toByte()))
          val contentPadding = PaddingValuesImpl(8.0f, 8.0f, 8.0f, 8.0f)
          // The row content takes no captured state, so it is remembered once with no change
          // check.
          var rowContent = composerImpl.rememberedValue()
          if (rowContent == policy) {
            rowContent = UtilsLambda0(11.toByte())
            composerImpl.updateRememberedValue(rowContent)
          }
          Preconditions.LazyRow(null, null, contentPadding, arrangement, null, null, false, null, null, rowContent as Function1<*, *>,
            composerImpl, 24960, 6, 1003)
          // end(true) closes the node group opened by startReusableNode; it must pair with it or
          // the slot table is left unbalanced.
          composerImpl.end(true)
        } else {
          composerImpl.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
