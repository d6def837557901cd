package com.sydatro.fdroid.ui.components

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransitionImpl
import androidx.compose.animation.ExitTransitionImpl
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt as MaterialCardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

// Shared lambda of ExpandingFadingCard; classId selects the body:
// 0 animates between the two contents, 1 lays out the card row,
// anything else restarts ExpandingFadingCard on recomposition.
class CardLambda4(
    private val expanded: Boolean,
    private val content: ComposableLambdaImpl,
    private val trailing: ComposableLambdaImpl,
    private val classId: Byte
) : Function2<Composer, Int, Unit> {

    // The last argument only selects this overload, which always builds the restarting lambda.
    constructor(
        expanded: Boolean,
        content: ComposableLambdaImpl,
        trailing: ComposableLambdaImpl,
        marker: Int
    ) : this(expanded, content, trailing, 2.toByte())

    /**
     * Here the flags use a two-bit mask; (3 and it) equal to 2 means nothing changed, and the body
     * may then be skipped.
     */
    override fun invoke(
        composer: Composer,
        it: Int
    ) {
        when (classId) {
            0.toByte() -> {
                if ((composer as GapComposer).shouldExecute(
                        1 and it,
                        (3 and it) != 2
                    )
                ) {
                    // The enter transition fades in over 100 ms while it expands over 200 ms, so
                    // the content appears before the size change is finished.
                    val enter: EnterTransitionImpl = EnterExitTransitionKt.`fadeIn$default`(
                        ArcSplineKt.`tween$default`(100, 6, null), 0.0f, 2
                    )
                        .plus(
                            EnterExitTransitionKt.`expandIn$default`(
                                ArcSplineKt.`tween$default`(200, 6, null), 14
                            )
                        )
                    val exit: ExitTransitionImpl = EnterExitTransitionKt.`fadeOut$default`(
                        ArcSplineKt.`tween$default`(100, 6, null), 0.0f, 2
                    )
                        .plus(
                            EnterExitTransitionKt.`shrinkOut$default`(
                                ArcSplineKt.`tween$default`(200, 6, null), 14
                            )
                        )
                    // The initial transitions repeat the same specs as the normal pair, so the
                    // first appearance looks the same as later toggles.
                    val initialEnterTransition: EnterTransitionImpl = EnterExitTransitionKt.`fadeIn$default`(
                        ArcSplineKt.`tween$default`(100, 6, null), 0.0f, 2
                    )
                        .plus(
                            EnterExitTransitionKt.`expandIn$default`(
                                ArcSplineKt.`tween$default`(200, 6, null), 14
                            )
                        )
                    val initialExitTransition: ExitTransitionImpl = EnterExitTransitionKt.`fadeOut$default`(
                        ArcSplineKt.`tween$default`(100, 6, null), 0.0f, 2
                    )
                        .plus(
                            EnterExitTransitionKt.`shrinkOut$default`(
                                ArcSplineKt.`tween$default`(200, 6, null), 14
                            )
                        )
                    // The value 28080 packs the changed flags of the arguments for
                    // StatefulAnimatedVisibility and is tied to the order of the parameters above.
                    TextsKt.StatefulAnimatedVisibility(
                        expanded,
                        enter,
                        exit,
                        initialEnterTransition,
                        initialExitTransition,
                        content,
                        trailing,
                        composer,
                        28080
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1.toByte() -> {
                if ((composer as GapComposer).shouldExecute(1 and it, (3 and it) != 2)) {
                    // When expanded the row is padded 16 dp at the start and 20 dp at the end with
                    // a 80 dp minimum width; when collapsed it has no padding and a 56 dp minimum
                    // width.
                    val startPadding = if (expanded) 16.0f else 0.0f
                    val endPadding = if (expanded) 20.0f else 0.0f
                    val minWidth = if (expanded) 80.0f else 56.0f
                    // The mask 14 keeps the default values for every bound except the minimum
                    // width.
                    val sizeModifier = SizeKt.`sizeIn_qDBjuR0$default`(
                        Modifier, minWidth, 0.0f, 0.0f, 14
                    )
                    val paddingModifier = SpacerKt.`padding_qDBjuR0$default`(
                        sizeModifier, startPadding, 0.0f, endPadding, 0.0f, 10
                    )
                    val alignment = expanded
                    // An expanded row packs its children at the start; a collapsed row centers
                    // them, so the collapsed content sits in the middle of the 56 dp minimum
                    // width.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                        if (alignment) SpacerKt.Start else SpacerKt.Center,
                        Alignment.CenterVertically,
                        composer,
                        48
                    )
                    val i2 = composer.compositeKeyHashCode.hashCode()
                    val resolvedScope = composer.currentCompositionLocalScope()
                    val materialized: Modifier = AbsoluteAlignment.materializeModifier(
                        composer,
                        paddingModifier
                    )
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
                        i2,
                        ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(
                        composer,
                        materialized,
                        ComposeUiNode.Companion.SetModifier
                    )
                    // The content is always placed first in the row; the trailing part is only
                    // added through the animated visibility that follows.
                    val content = content
                    content.invoke(composer, 0)
                    // The specs come from value_yDoVZcs with indices 3, 1, 4 and 0, giving
                    // separate timings to the fade and to the horizontal expand and shrink.
                    val enter = EnterExitTransitionKt.`fadeIn$default`(
                        MaterialCardKt.value_yDoVZcs(3, composer),
                        0.0f,
                        2
                    )
                    val spec = MaterialCardKt.value_yDoVZcs(1, composer)
                    val horizontal = Alignment.Start
                    CrossfadeKt.`AnimatedVisibility$1`(
                        expanded,
                        null,
                        enter.plus(
                            EnterExitTransitionKt.`expandHorizontally$default`(
                                spec,
                                horizontal,
                                12
                            )
                        ),
                        EnterExitTransitionKt.`fadeOut$default`(
                            MaterialCardKt.value_yDoVZcs(4, composer),
                            0.0f,
                            2
                        )
                            .plus(
                                EnterExitTransitionKt.`shrinkHorizontally$default`(
                                    MaterialCardKt.value_yDoVZcs(0, composer),
                                    horizontal,
                                    12
                                )
                            ),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -660008666,
                            CardLambda3(
                                trailing,
                                1.toByte()
                            ),
                            composer
                        ),
                        composer,
                        1572870,
                        18
                    )
                    // This closes the row node started above; the animated trailing part is
                    // therefore a child of the same row.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This mode runs as the restart scope: it calls ExpandingFadingCard again with the
                // captured arguments when that scope is invalidated.
                val p0 = expanded
                val p1 = content
                val p2 = trailing
                // updateChangedFlags turns the stored flags 433 into values valid for a forced
                // recomposition, so that no argument is wrongly treated as unchanged.
                val changed = Stack.updateChangedFlags(433)
                CardKt.ExpandingFadingCard(
                    p0,
                    p1,
                    p2,
                    composer,
                    changed
                )
            }
        }
    }
}
