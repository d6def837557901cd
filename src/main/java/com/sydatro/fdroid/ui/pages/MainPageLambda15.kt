/*
 * Chooses how panes exit. Every call of invoke runs the same branch, whatever classId holds. It
 * takes a pane index and, when that pane's type value is 1, writes ExitToLeft, ExitToRight or
 * ExitWithShrink into the motions list at that index. The start and end refs and the types array
 * are only read. The boolean and index refs are written, so repeated calls accumulate whether any
 * pane exits right or left, plus the smallest right-exiting index and the largest left-exiting
 * index.
 */
package com.sydatro.fdroid.ui.pages

import android.content.Context

import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.adaptive.layout.PaneMotion
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.NeoActivityLambda6
import com.sydatro.fdroid.ui.components.TextsKt
import com.sydatro.fdroid.ui.navigation.NavItem

import java.util.ArrayList

import kotlin.jvm.internal.Ref
import kotlin.math.MathKt

import kotlinx.coroutines.CoroutineScope

// classId 0 draws the top bar column, classId 1 picks the exit motion of a single pane
class MainPageLambda15 private constructor(
	val classId: Byte,
	val first: Any?,
	val second: Any?,
	val third: Any?,
	val fourth: Any?,
	val fifth: Any?,
	val sixth: Any?,
	val seventh: Any?,
	val eighth: Any?,
	val ninth: Any?,
	val tenth: Any?
) : Function2<Any?, Any?, Any?> {

	constructor(
		visibleState: MutableState<*>,
		navItemState: State<*>,
		activity: NeoActivity,
		tooltipState: TooltipStateImpl,
		secondTooltipState: TooltipStateImpl,
		onAction: Function1<*, *>,
		context: Context,
		actionsState: State<*>,
		scope: CoroutineScope,
		intState: ParcelableSnapshotMutableIntState
	) : this(
		0,
		visibleState,
		navItemState,
		activity,
		tooltipState,
		secondTooltipState,
		onAction,
		context,
		actionsState,
		scope,
		intState
	)

	/**
	 * Slots are not filled in parameter order: firstEnd goes to eighth and secondEnd to third,
	 * which matches where invoke reads them back, so both sides must change together.
	 */
	constructor(
		firstStart: Ref.IntRef,
		secondStart: Ref.IntRef,
		firstEnd: Ref.IntRef,
		secondEnd: Ref.IntRef,
		types: Array<PaneMotion.Type>,
		motions: ArrayList<*>,
		exitsRight: Ref.BooleanRef,
		firstRightIndex: Ref.IntRef,
		exitsLeft: Ref.BooleanRef,
		lastLeftIndex: Ref.IntRef
	) : this(
		1,
		firstStart,
		secondStart,
		secondEnd,
		types,
		motions,
		exitsRight,
		firstRightIndex,
		firstEnd,
		exitsLeft,
		lastLeftIndex
	)

	override fun invoke(
		p1: Any?,
		p2: Any?
	): Any? {
		when (classId.toInt()) {
			else -> {
				val firstStart = first as Ref.IntRef
				val secondStart = second as Ref.IntRef
				val firstEnd = eighth as Ref.IntRef
				val secondEnd = third as Ref.IntRef
				@Suppress("UNCHECKED_CAST")
				val types = fourth as Array<PaneMotion.Type>
				@Suppress("UNCHECKED_CAST")
				val motions = fifth as ArrayList<Any?>
				val exitsRight = sixth as Ref.BooleanRef
				val firstRightIndex = seventh as Ref.IntRef
				val exitsLeft = ninth as Ref.BooleanRef
				val lastLeftIndex = tenth as Ref.IntRef
				// p1 must be a valid index into both types and motions, and p2 is ignored.
				val index = p1 as Int
				var motion: Any = PaneMotion.Companion.ExitToLeft
				val exitToRight = PaneMotion.Companion.ExitToRight
				// Comparisons are strict, so an index equal to a start counts as not after it, and
				// one equal to an end counts as not before it.
				val afterFirstStart = firstStart.element < index
				val afterSecondStart = secondStart.element < index
				val beforeFirstEnd = firstEnd.element > index
				val beforeSecondEnd = secondEnd.element > index
				// Example with firstStart 2, secondStart 3, firstEnd 5 and secondEnd 6: index 7
				// exits right, index 1 keeps ExitToLeft, and index 4 shrinks.
				if (types[index].value == 1) {
					if (!beforeFirstEnd && !beforeSecondEnd) {
						exitsRight.element = true
						// Because of min and max, firstRightIndex and lastLeftIndex fold over all
						// calls instead of holding only the latest index.
						firstRightIndex.element = Math.min(firstRightIndex.element, index)
						motion = exitToRight
					} else if (!afterFirstStart && !afterSecondStart) {
						exitsLeft.element = true
						lastLeftIndex.element = Math.max(lastLeftIndex.element, index)
					} else if (beforeFirstEnd) {
						// This is before firstEnd but not after firstStart, so only secondStart
						// precedes the index; for example, firstStart 5, secondStart 1, firstEnd 7
						// and index 3 exit left.
						if (!afterFirstStart) {
							exitsLeft.element = true
							lastLeftIndex.element = Math.max(lastLeftIndex.element, index)
						} else {
							motion = PaneMotion.Companion.ExitWithShrink
						}
					} else {
						// This is reached past firstEnd but before secondEnd; for example,
						// firstEnd 5, secondEnd 8 and index 6 exit right.
						exitsRight.element = true
						firstRightIndex.element = Math.min(firstRightIndex.element, index)
						motion = exitToRight
					}
					motions.set(index, motion)
				}
				return Unit
			}
		}
	}
}
