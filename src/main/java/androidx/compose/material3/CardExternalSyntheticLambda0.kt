/*
 * Implements a two-argument function that Compose calls with a Composer and an Int of changed
 * flags, and runs one of eighteen composable bodies picked by the classId stored at construction.
 * Most branches first ask the composer whether to execute, and otherwise skip to the end of the
 * current group so earlier output is kept. Six branches emit a layout node in one fixed sequence:
 * start a reusable node, create or reuse it, apply measure policy, composition locals, key hash
 * and modifier, run the wrapped lambda, then close the node. The other branches hand the wrapped
 * ComposableLambdaImpl to another composable or invoke it directly, and every branch returns Unit.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.UnionInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.current
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider
import androidx.compose.material3.adaptive.navigationsuite.NavigationItemIcon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.content.Preferences.Key.BottomSearchBar
import unnamed.invokeLambdaAndEnd

// Shared composable lambda bodies; classId selects which body runs.
class CardExternalSyntheticLambda0(
    val impl: ComposableLambdaImpl, val classId: Byte
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be a Composer and p2 an Int, or the casts throw ClassCastException before any
     * composition work starts. Branches that call shouldExecute also cast the composer to
     * GapComposer, so a different Composer implementation fails at that point.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // classId is widened from Byte to Int so the branch values can be written as plain Int
        // literals.
        when (classId.toInt()) {
            // Column branch: lays out the wrapped content from top to bottom, aligned to the start
            // edge, with an unmodified Modifier.
            0 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                // Smart cast: after this line content is treated as GapComposer for shouldExecute
                // and for the node calls below.
                content as GapComposer
                // Execution test built from the changed flags. For changed = 2, the low bit is 0
                // and (2 and 3) == 2, so the second argument is false. For changed = 3, the low
                // bit is 1 and the second argument is true. When shouldExecute returns false, the
                // else branch skips the group.
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    // Top arrangement with Start alignment stacks the children from the top and
                    // places each one at the start edge.
                    val measurePolicy = columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        content,
                        0
                    )
                    // Identifies this node's position in the composition. It is written onto the
                    // node below through SetCompositeKeyHash.
                    val currentCompositeKeyHash =
                        content.compositeKeyHashCode.hashCode()
                    // Captures the composition locals in scope here. They are written onto the
                    // node through SetResolvedCompositionLocals.
                    val compositionLocalMap = content.currentCompositionLocalScope()
                    // The modifier is resolved against this composer before the node is created or
                    // reused, and it is applied last, after reconcile_impl.
                    val materialized = AbsoluteAlignment.materializeModifier(content, Modifier)

                    // Opens the node group, which the end(true) after the content call closes.
                    content.startReusableNode()
                    // While inserting, no node exists at this slot yet, so a new LayoutNode is
                    // created. On recomposition the existing node is reused, and the setters below
                    // update it.
                    if (content.inserting) {
                        content.createNode(LayoutNode.Constructor)
                    } else {
                        content.useNode()
                    }
                    // Each set_impl hands the composer a value together with the matching
                    // ComposeUiNode setter for the current node. The order is measure policy,
                    // locals, key hash, then modifier.
                    Stack.set_impl(
                        content,
                        measurePolicy,
                        ComposeUiNode.SetMeasurePolicy
                    )
                    Stack.set_impl(
                        content,
                        compositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Stack.set_impl(
                        content,
                        currentCompositeKeyHash,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    // Sits between the key hash and the modifier update, in the same position in
                    // all six node-emitting branches.
                    Stack.reconcile_impl(content)
                    Stack.set_impl(
                        content,
                        materialized,
                        ComposeUiNode.SetModifier
                    )
                    // Runs the wrapped content with ColumnScopeInstance as its receiver, so the
                    // content can use column-scoped modifiers. The fixed Int 6 is passed as its
                    // changed argument.
                    impl.invoke(ColumnScopeInstance, content, 6)
                    // Closes the node opened by startReusableNode, after the content has emitted
                    // its children.
                    content.end(true)
                } else {
                    // Skipping leaves the previously composed node and its children in place.
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Flow row branch: no node is emitted here, and the wrapped lambda receives
            // FlowRowScopeInstance as its scope.
            1 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    impl.invoke(FlowRowScopeInstance, content, 6)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Forwarding branch with no shouldExecute check here: the lambda and composer go to
            // LazySaveableStateHolderProvider with flags from Stack.updateChangedFlags(7).
            2 -> {
                val composer =
                    p1 as Composer
                p2 as Int
                LazySaveableStateHolderProvider(impl, composer, Stack.updateChangedFlags(7))
                return Unit
            }

            // Builds the same column node as branch 0, with Top arrangement, Start alignment and a
            // plain Modifier.
            3 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    val measurePolicy = columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        content,
                        0
                    )
                    val currentCompositeKeyHash =
                        content.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = content.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(content, Modifier)

                    content.startReusableNode()
                    if (content.inserting) {
                        content.createNode(LayoutNode.Constructor)
                    } else {
                        content.useNode()
                    }
                    Stack.set_impl(
                        content,
                        measurePolicy,
                        ComposeUiNode.SetMeasurePolicy
                    )
                    Stack.set_impl(
                        content,
                        compositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Stack.set_impl(
                        content,
                        currentCompositeKeyHash,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    Stack.reconcile_impl(content)
                    Stack.set_impl(
                        content,
                        materialized,
                        ComposeUiNode.SetModifier
                    )
                    impl.invoke(ColumnScopeInstance, content, 6)
                    content.end(true)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Box branch with centered content and a minimum size of 56 by 56 dp. With
            // unconstrained minimums, a 24 dp child sits in the 56 dp box with 16 dp on each side.
            4 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    // defaultMinSize raises only the minimums that the incoming constraints leave
                    // at zero. A parent's maximum constraints still bound the box.
                    val modifier = Modifier.defaultMinSize(56.dp, 56.dp)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(
                        Alignment.Center,
                        false
                    )
                    val currentCompositeKeyHash =
                        content.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = content.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(
                        content,
                        modifier
                    )

                    // Follows the same node sequence as branch 0, with the 56 dp modifier
                    // materialized in place of the plain one.
                    content.startReusableNode()
                    if (content.inserting) {
                        content.createNode(LayoutNode.Constructor)
                    } else {
                        content.useNode()
                    }
                    Stack.set_impl(
                        content, measurePolicy, ComposeUiNode.SetMeasurePolicy
                    )
                    Stack.set_impl(
                        content,
                        compositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Stack.set_impl(
                        content,
                        currentCompositeKeyHash,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    Stack.reconcile_impl(content)
                    Stack.set_impl(
                        content,
                        materialized,
                        ComposeUiNode.SetModifier
                    )
                    // invokeLambdaAndEnd receives the lambda and the composer. Unlike branch 0, no
                    // separate end(true) follows here.
                    invokeLambdaAndEnd(0, impl, content, true)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Row branch: children are centered both ways in a row at least 80 dp wide, including
            // 20 dp of horizontal padding.
            5 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    // sizeIn comes before padding, so the 80 dp minimum includes the padding. A 30
                    // dp child sits centered in a 40 dp inner area, for 80 dp in total.
                    val modifier = Modifier
                        .sizeIn(minWidth = 80.dp)
                        .padding(horizontal = 20.dp)
                    // Center arrangement places the children's combined width in the middle of the
                    // row's free space, and vertical centering aligns each child on the row's
                    // midline.
                    val measurePolicy = rowMeasurePolicy(
                        Arrangement.Center,
                        Alignment.CenterVertically,
                        content,
                        54
                    )
                    val currentCompositeKeyHash =
                        content.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = content.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(
                        content,
                        modifier
                    )

                    // Follows the same node sequence as branch 0, with the sized and padded
                    // modifier materialized.
                    content.startReusableNode()
                    if (content.inserting) {
                        content.createNode(LayoutNode.Constructor)
                    } else {
                        content.useNode()
                    }
                    Stack.set_impl(
                        content,
                        measurePolicy,
                        ComposeUiNode.SetMeasurePolicy
                    )
                    Stack.set_impl(
                        content,
                        compositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Stack.set_impl(
                        content,
                        currentCompositeKeyHash,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    Stack.reconcile_impl(content)
                    Stack.set_impl(
                        content,
                        materialized,
                        ComposeUiNode.SetModifier
                    )
                    // Content runs with RowScopeInstance as its receiver, and end(true) then
                    // closes the row node.
                    impl.invoke(RowScopeInstance, content, 6)
                    content.end(true)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Icon box branch: a fixed 40 by 40 dp box with its content centered.
            6 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    // size sets both dimensions to 40 dp when the parent's constraints allow it. A
                    // 24 dp icon centered in the box leaves 8 dp on each side.
                    val iconSize = DpSize(40.dp, 40.dp)
                    val modifier = Modifier.size(iconSize.width, iconSize.height)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(
                        Alignment.Center,
                        false
                    )
                    val currentCompositeKeyHash =
                        content.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = content.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(
                        content,
                        modifier
                    )

                    content.startReusableNode()
                    if (content.inserting) {
                        content.createNode(LayoutNode.Constructor)
                    } else {
                        content.useNode()
                    }
                    Stack.set_impl(
                        content, measurePolicy, ComposeUiNode.SetMeasurePolicy
                    )
                    Stack.set_impl(
                        content,
                        compositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Stack.set_impl(
                        content,
                        currentCompositeKeyHash,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    Stack.reconcile_impl(content)
                    Stack.set_impl(
                        content,
                        materialized,
                        ComposeUiNode.SetModifier
                    )
                    // Ends in the same way as branch 4, through invokeLambdaAndEnd with no
                    // separate end(true).
                    invokeLambdaAndEnd(0, impl, content, true)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Box branch aligned to the center-start point, with a plain Modifier and its content
            // run inside a replace group.
            7 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    val measurePolicy = maybeCachedBoxMeasurePolicy(
                        Alignment.CenterStart,
                        false
                    )
                    val currentCompositeKeyHash =
                        content.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = content.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(content, Modifier)

                    content.startReusableNode()
                    if (content.inserting) {
                        content.createNode(LayoutNode.Constructor)
                    } else {
                        content.useNode()
                    }
                    Stack.set_impl(
                        content, measurePolicy, ComposeUiNode.SetMeasurePolicy
                    )
                    Stack.set_impl(
                        content,
                        compositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Stack.set_impl(
                        content,
                        currentCompositeKeyHash,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    Stack.reconcile_impl(content)
                    Stack.set_impl(
                        content,
                        materialized,
                        ComposeUiNode.SetModifier
                    )
                    // The content gets its own replace group. end(false) closes that group before
                    // end(true) closes the node, so the two calls must stay in this nested order.
                    content.startReplaceGroup(2096828553)
                    // The wrapped lambda is called with no receiver and 0 as its Int argument.
                    impl.invoke(content, 0)
                    content.end(false)
                    content.end(true)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Forwards the lambda to WrappedLeadingIcon with flags from
            // Stack.updateChangedFlags(7). There is no skip check at this level.
            8 -> {
                val composer =
                    p1 as Composer
                p2 as Int
                WrappedLeadingIcon(impl, composer, Stack.updateChangedFlags(7))
                return Unit
            }

            // Forwards to EnsurePrecisionPointerListenersRegistered in the same way as branch 8.
            9 -> {
                val composer =
                    p1 as Composer
                p2 as Int
                EnsurePrecisionPointerListenersRegistered(impl, composer, Stack.updateChangedFlags(7))
                return Unit
            }

            // Branches 10 through 13 share one body. When execution is needed, NavigationItemIcon
            // gets the lambda, a null second argument, the composer and 0.
            10 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    NavigationItemIcon(impl, null, content, 0)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Identical to branch 10.
            11 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    NavigationItemIcon(impl, null, content, 0)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Identical to branch 10.
            12 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    NavigationItemIcon(impl, null, content, 0)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Identical to branch 10.
            13 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    NavigationItemIcon(impl, null, content, 0)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Opens two replace groups in sequence. The first wraps the lambda call, and the
            // second is opened and closed with nothing inside. Each startReplaceGroup is matched
            // by end(false) before the branch returns.
            14 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    content.startReplaceGroup(635158276)
                    impl.invoke(content, 0)
                    content.end(false)
                    content.startReplaceGroup(635158071)
                    content.end(false)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Forwards the lambda to LookaheadScope with flags from Stack.updateChangedFlags(7),
            // without a shouldExecute check.
            15 -> {
                val composer =
                    p1 as Composer
                p2 as Int
                LookaheadScope(impl, composer, Stack.updateChangedFlags(7))
                return Unit
            }

            // Branches 16 and 17 invoke the lambda directly with 0 when execution is needed, and
            // emit no node or group of their own.
            16 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    impl.invoke(content, 0)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }

            // Same body as branch 16.
            17 -> {
                val content =
                    p1 as Composer
                val changed =
                    p2 as Int
                content as GapComposer
                if (content.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    impl.invoke(content, 0)
                } else {
                    content.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Secondary constructor that delegates to the primary one with impl and classId.
     */
    constructor(impl: ComposableLambdaImpl, i: Int, classId: Byte) : this(impl, classId)
}
