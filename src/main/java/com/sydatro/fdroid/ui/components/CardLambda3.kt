package com.sydatro.fdroid.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Shared content lambda of the animated card parts; classId selects the body:
// 0 shows the content as is, 1 puts it in a row after a spacer, anything else
// puts it in a padded, horizontally centered column.
class CardLambda3(
    private val content: ComposableLambdaImpl,
    private val classId: Byte
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * The it argument carries the changed flags of the call; bit 0 says whether anything changed,
     * and the pair 0x11 masked to 16 means the scope argument is unchanged while nothing else
     * forces a run.
     */
    override fun invoke(
        expandedScope: AnimatedVisibilityScope,
        composer: Composer,
        it: Int
    ) {
        when (classId) {
            0.toByte() -> {
                // When shouldExecute returns false the group is skipped, so the content keeps its
                // previous output instead of being composed again.
                if ((composer as GapComposer).shouldExecute(1 and it, (0x11 and it) != 16)) {
                    val content = this.content
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1.toByte() -> {
                if ((composer as GapComposer).shouldExecute(
                        (1 and it),
                        ((0x11 and it) != 16)
                    )
                ) {
                    // The semantics lambda is remembered in the slot table so the same instance is
                    // reused on every recomposition and the modifier compares equal.
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        val value = `ChipKt$$ExternalSyntheticLambda2`(
                            7.toByte()
                        )
                        composer.updateRememberedValue(value)
                        rememberedValue = value
                    }
                    // ClearAndSetSemanticsElement drops the semantics of everything inside the row
                    // and exposes only what the remembered lambda sets.
                    @Suppress("UNCHECKED_CAST")
                    val semantics = ClearAndSetSemanticsElement(
                        rememberedValue as Function1<SemanticsPropertyReceiver, Unit>
                    )
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                        SpacerKt.Start,
                        Alignment.Top,
                        composer,
                        0
                    )
                    // The composite key hash, the local scope and the materialized modifier are
                    // all read before the node is started, because they belong to the enclosing
                    // group.
                    val i = composer.compositeKeyHashCode.hashCode()
                    val resolvedScope = composer.currentCompositionLocalScope()
                    val materialized: Modifier = AbsoluteAlignment.materializeModifier(
                        composer,
                        semantics
                    )
                    // A new LayoutNode is created only while inserting; on recomposition the
                    // existing node is reused and only changed properties are applied.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(
                        composer,
                        rowMeasurePolicy,
                        ComposeUiNode.Companion.SetMeasurePolicy
                    )
                    Stack.set_impl(
                        composer,
                        resolvedScope,
                        ComposeUiNode.Companion.SetResolvedCompositionLocals
                    )
                    Stack.set_impl(
                        composer,
                        i,
                        ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    // Reconcile runs after the key hash is set and before the modifier, so the
                    // modifier is applied to a node whose identity is already settled.
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(
                        composer,
                        materialized,
                        ComposeUiNode.Companion.SetModifier
                    )
                    // The spacer is 12 dp wide, so the content starts 12 dp after the start edge
                    // of the row.
                    val modifier = SizeKt.width_3ABfNKs(
                        Modifier,
                        12.0f
                    )
                    SpacerKt.Spacer(composer, modifier)
                    val content = this.content
                    content.invoke(composer, 0)
                    // Ending with true closes the node group opened by startReusableNode; skipping
                    // it would leave the slot table unbalanced.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((composer as GapComposer).shouldExecute(
                        1 and it,
                        (0x11 and it) != 16
                    )
                ) {
                    // This pads 8 dp on the start and end and 16 dp on the bottom; the mask 2
                    // keeps the default top padding.
                    val modifier = SpacerKt.`padding_qDBjuR0$default`(
                        Modifier,
                        8.0f,
                        0.0f,
                        8.0f,
                        16.0f,
                        2
                    )
                    // The value 48 is passed through as the changed flags of the column policy
                    // call, since both arguments are constants.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        SpacerKt.Top,
                        Alignment.CenterHorizontally,
                        composer,
                        48
                    )
                    val i = composer.compositeKeyHashCode.hashCode()
                    val resolvedScope = composer.currentCompositionLocalScope()
                    val materialized: Modifier = AbsoluteAlignment.materializeModifier(
                        composer,
                        modifier
                    )
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(
                        composer,
                        columnMeasurePolicy,
                        ComposeUiNode.Companion.SetMeasurePolicy
                    )
                    Stack.set_impl(
                        composer,
                        resolvedScope,
                        ComposeUiNode.Companion.SetResolvedCompositionLocals
                    )
                    Stack.set_impl(
                        composer,
                        i,
                        ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(
                        composer,
                        materialized,
                        ComposeUiNode.Companion.SetModifier
                    )
                    val columnScopeInstance = ColumnScopeInstance
                    val content = this.content
                    // The value 6 tells the content that the column scope is static, so that
                    // argument never triggers recomposition.
                    content.invoke(columnScopeInstance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
