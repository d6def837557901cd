package com.sydatro.fdroid.ui.pages

import android.content.Context
import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.intl.LocaleList
import androidx.navigation3.runtime.NavEntry
import coil3.util.Collections_jvmCommonKt
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.entity.ActionState
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.math.MathKt
import kotlin.text.StringsKt

/**
 * A single Function4 serves several call sites. Each branch casts the four arguments to its own
 * types, so passing a classId with arguments meant for another branch throws ClassCastException.
 */
class ComposableSingletonsPrefsReposPageKtLambda3(
        val classId: Byte
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    // classId selects which of the merged lambda bodies runs
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // 16 is the flag OR'd in when changed() reports no change, and 32 when it does. The
        // branches below test these two bits through the 0x30 and 0x91 masks.
        val i = 16
        // Every preference heading here paints its surfaceContainerLowest background with this
        // rectangle shape.
        val o4 = ColorKt.RectangleShape
        val companion2 = Modifier.Companion
        val unit = Unit
        // This is passed to end() for the repository replace groups, which always close with
        // false.
        val complex = false
        return when (classId.toInt()) {
            0 -> {
                val nothing = o as LazyItemScopeImpl
                val intValue = o3 as Int
                // The body runs unless bit 0x80 is set while bit 1 is clear. So 128 lets
                // shouldExecute skip it, while 0 and 129 force it to run.
                val intValue2 = (intValue and 0x81) != 128
                val skipToGroupEnd = intValue and 1
                val composer1 = o2 as GapComposer
                if (composer1.shouldExecute(skipToGroupEnd, intValue2)) {
                    // The heading stretches to full width over the theme's lowest surface color
                    // and reads R.string.enabled.
                    val value = MathKt.stringResource(R.string.enabled, composer1)
                    Collections_jvmCommonKt.PreferenceGroupHeading(
                            SizeKt.fillMaxWidth(
                                    ImageKt.background_bw27NRU(
                                            companion2,
                                            (composer1.consume(MaterialThemeKt._localMaterialTheme) as
                                                            `MaterialTheme$Values`)
                                                    .colorScheme
                                                    .surfaceContainerLowest,
                                            o4
                                    ),
                                    1.0f
                            ),
                            value,
                            composer1,
                            0
                    )
                } else {
                    // When the body is skipped, the composer must still move past the stored group
                    // so that later groups line up with their earlier slots.
                    composer1.skipToGroupEnd()
                }
                unit
            }
            1 -> {
                val impl = o as CoroutineContext
                val delegate = o1 as Context
                val map = o2 as SelectedTextType
                val state = o3 as LocaleList
                // This branch does not compose anything. It builds and returns a
                // PlatformSelectionBehaviorsImpl, so the caller receives that object instead of
                // Unit.
                PlatformSelectionBehaviorsImpl(impl, delegate, map, state)
            }
            2 -> {
                val nothing2 = o as AnimatedContentScopeImpl
                val actionState = o1 as ActionState
                val composer = o2 as Composer
                var intValue3 = o3 as Int
                // record whether the action state changed since the last composition
                if ((intValue3 and 0x30) == 0) {
                    // Worked example: with incoming flags 0, a composer that reports no change
                    // gives 16 and a change gives 32. With incoming 128 and no change, the result
                    // is 144.
                    intValue3 =
                            intValue3 or
                                    if ((composer as GapComposer).changed(actionState)) {
                                        32
                                    } else {
                                        i
                                    }
                }
                // The body may be skipped only when bit 0x80 and bit 0x10 are set and bit 1 is
                // clear, so 144 and 0x91 gives 144 and hands false to shouldExecute. Any flag with
                // the 0x20 "changed" bit set makes this true and forces the body to run.
                val skipToGroupEnd2 = (intValue3 and 0x91) != 144
                val skipToGroupEnd = intValue3 and 1
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(skipToGroupEnd, skipToGroupEnd2)) {
                    val impl1 = ButtonDefaults.ContentPadding
                    val modifier = SizeKt.`defaultMinSize_VpY3zN4$default`(
                        companion2,
                        ButtonDefaults.getMinHeight_D9Ej5fM(),
                        1)
                    // This puts 8 dp of space between the icon and the text column.
                    val spacedAligned = `Arrangement$SpacedAligned`(8.0f, true, `ArraySet$$ExternalSyntheticBUOutline0`(5.toByte()))
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(spacedAligned, `Alignment$Companion`.CenterVertically, composer1, 54)
                    // The long composite key hash is folded to an Int here, because
                    // SetCompositeKeyHash stores it as an Integer.
                    val hashCode = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    val currentCompositionLocalScope = composer1.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer1, modifier)
                    // On the first composition a fresh LayoutNode is created. Later compositions
                    // reuse the existing node, and the setters below only update what changed.
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(LayoutNode.Constructor)
                    } else {
                        composer1.useNode()
                    }
                    // The measure policy, composition locals, key hash and modifier are applied in
                    // the same order for the column node below. Keep both sequences in step when
                    // editing either.
                    Stack.set_impl(
                        composer1,
                        rowMeasurePolicy,
                        `ComposeUiNode$Companion`.SetMeasurePolicy
                    )
                    Stack.set_impl(
                        composer1,
                        currentCompositionLocalScope,
                        `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    )
                    Stack.set_impl(
                        composer1,
                        Integer.valueOf(hashCode),
                        `ComposeUiNode$Companion`.SetCompositeKeyHash
                    )
                    Stack.reconcile_impl(composer1)
                    Stack.set_impl(
                        composer1,
                        materializeModifier,
                        `ComposeUiNode$Companion`.SetModifier
                    )
                    // The icon's content description is the same string as the visible label, so
                    // the icon and its text announce the same action.
                    IconKt.Icon_ww6aTOc_2(
                        actionState.icon,
                        MathKt.stringResource(actionState.getTextId(), composer1),
                        null,
                        0L,
                        composer1,
                        0,
                        12
                    )

                    // A nested column stacks the label above the optional repository line inside
                    // the row.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, `Alignment$Companion`.Start, composer1, 0)
                    val hashCode2 = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                    val currentCompositionLocalScope2 = composer1.currentCompositionLocalScope()
                    val materializeModifier2 = AbsoluteAlignment.materializeModifier(composer1, companion2)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(LayoutNode.Constructor)
                    } else {
                        composer1.useNode()
                    }
                    Stack.set_impl(
                        composer1,
                        columnMeasurePolicy,
                        `ComposeUiNode$Companion`.SetMeasurePolicy
                    )
                    Stack.set_impl(
                        composer1,
                        currentCompositionLocalScope2,
                        `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    )
                    Stack.set_impl(
                        composer1,
                        Integer.valueOf(hashCode2),
                        `ComposeUiNode$Companion`.SetCompositeKeyHash
                    )
                    Stack.reconcile_impl(composer1)
                    Stack.set_impl(
                        composer1,
                        materializeModifier2,
                        `ComposeUiNode$Companion`.SetModifier
                    )


                    TextKt.Text_Nvy7gAk(
                        MathKt.stringResource(actionState.getTextId(), composer1),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer1,
                        0,
                        0,
                        262142
                    )
                    // downloads also show the repository they come from
                    if ((actionState as? ActionState.Download)?.getRepoName()?.let { StringsKt.isBlank(it)}?.not() == true) {

                        // Each branch opens its own replace group with a distinct key. The empty
                        // else group keeps the group count equal, so the composer can tell which
                        // branch ran last time.
                        composer1.startReplaceGroup(-549986052)
                        TextKt.Text_Nvy7gAk(
                                MathKt.stringResource(R.string.from_FORMAT, arrayOf((actionState as ActionState.Download).getRepoName()), composer1),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                (composer1.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.labelSmall,
                                composer1,
                                0,
                                0,
                                131070
                        )
                        composer1.end(complex)
                    } else {
                        composer1.startReplaceGroup(-549758295)
                        composer1.end(complex)
                    }
                    // The first end closes the column node opened at the second startReusableNode.
                    // The second end closes the outer row node, so these two must stay paired with
                    // those starts.
                    composer1.end(true)
                    composer1.end(true)
                } else {
                    composer1.skipToGroupEnd()
                }
                unit
            }
            // This branch is identical to branch 3, so any change to how entries are shown has to
            // be made in both.
            4 -> {
                val impl2 = o as AnimatedContentScopeImpl
                val entry = o1 as NavEntry
                val bottomNavDestinations = o2 as androidx.compose.runtime.Composer
                var intValue4 = o3 as Int
                if ((intValue4 and 0x30) == 0) {
                    intValue4 =
                            intValue4 or
                                    if ((bottomNavDestinations as GapComposer).changed(entry)) {
                                        32
                                    } else {
                                        i
                                    }
                }
                val composer = intValue4 and 0x91
                val skipToGroupEnd = intValue4 and 1
                val composer1 = bottomNavDestinations as GapComposer
                if (composer1.shouldExecute(skipToGroupEnd, composer != 144)) {
                    entry.Content(intValue4 shr 3 and 0xe, composer1)
                } else {
                    composer1.skipToGroupEnd()
                }
                unit
            }
            // This branch is identical to branch 0 and shows the "enabled" heading, so edits must
            // be mirrored there.
            5 -> {
                val lazyItemScopeImpl = o as LazyItemScopeImpl
                val intValue7 = o3 as Int
                val intValue5 = (intValue7 and 0x81) != 128
                val skipToGroupEnd3 = intValue7 and 1
                val composer1 = o2 as GapComposer
                if (composer1.shouldExecute(skipToGroupEnd3, intValue5)) {
                    val value = MathKt.stringResource(R.string.enabled, composer1)
                    Collections_jvmCommonKt.PreferenceGroupHeading(
                        SizeKt.fillMaxWidth(
                            ImageKt.background_bw27NRU(
                                companion2,
                                (composer1.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`)
                                    .colorScheme.surfaceContainerLowest, o4
                            ),
                            1.0f,
                        ),
                        value,
                        composer1,
                        0,
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                unit
            }
            // This branch shows the "disabled" heading. Its body matches the else branch.
            6 -> {
                val nothing = o as LazyItemScopeImpl
                val intValue = o3 as Int
                val intValue22 = (intValue and 0x81) != 128
                val skipToGroupEnd = intValue and 1
                val composer1 = o2 as GapComposer
                if (composer1.shouldExecute(skipToGroupEnd, intValue22)) {
                    val str = MathKt.stringResource(R.string.disabled, composer1)


                    Collections_jvmCommonKt.PreferenceGroupHeading(
                            SizeKt.fillMaxWidth(
                                    ImageKt.background_bw27NRU(companion2, (composer1.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.surfaceContainerLowest, o4),
                                    1.0f
                            ),
                            str,
                            composer1,
                            0
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                unit
            }
            else -> {
                // Every classId outside 0 to 6, including negative bytes, lands here and shows the
                // "disabled" heading.
                val impl = o as LazyItemScopeImpl
                val intValue = o3 as Int
                val intValue2 = (intValue and 0x81) != 128
                val skipToGroupEnd = intValue and 1
                val composer1 = o2 as GapComposer
                if (composer1.shouldExecute(skipToGroupEnd, intValue2)) {
                    val value = MathKt.stringResource(R.string.disabled, composer1)
                    Collections_jvmCommonKt.PreferenceGroupHeading(
                            SizeKt.fillMaxWidth(
                                    ImageKt.background_bw27NRU(
                                            companion2,
                                            (composer1.consume(MaterialThemeKt._localMaterialTheme) as
                                                            `MaterialTheme$Values`)
                                                    .colorScheme
                                                    .surfaceContainerLowest,
                                            o4
                                    ),
                                    1.0f
                            ),
                            value,
                            composer1,
                            0
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
