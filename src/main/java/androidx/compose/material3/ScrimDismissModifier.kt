/*
 * Dispatches a Compose pointer-input handler to one of ten gesture routines chosen by the classId
 * byte, handing each the untyped onClick payload cast to the type that routine needs. Compose
 * calls invoke with a PointerInputScope receiver, and the chosen branch then suspends inside that
 * scope, usually looping over gestures, until the pointer-input coroutine is cancelled. Branches
 * 1, 2, 4, 5, 6 and 7 and the fallback branch build suspend lambda objects and cast them to the
 * suspend function type that awaitEachGesture, coroutineScope or awaitPointerEventScope expects.
 * classId and onClick must match, because a payload of the wrong type fails its cast with a
 * ClassCastException when that branch runs.
 */
package androidx.compose.material3

import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.`AndroidEdgeEffectOverscrollEffect$pointerInputNode$1$1`
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.`CoreTextFieldKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuGestureNode
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.handwriting.StylusHandwritingNode
import androidx.compose.foundation.text.handwriting.`StylusHandwritingNode$suspendingPointerInputModifierNode$1$1`
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.internal.`BasicTooltipKt$handleGestures$1$1$1$1`
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.room.`InvalidationTracker$implementation$1`
import com.sydatro.fdroid.manager.installer.`InstallQueue$processTasksFromChannel$3`
import com.sydatro.fdroid.utils.`UtilsKt$$ExternalSyntheticLambda3`
import com.patrykandpatrick.vico.compose.cartesian.`ModifierKt$detectTapGestures$2`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import unnamed.awaitSelectionGestures

// Several pointer input handlers share this class; classId selects which one runs.
// The prebuilt suspend lambda objects are passed on as suspend function types.
public class `ScrimKt$Scrim$dismissModifier$1$1`(
    private val onClick: Any,
    private val classId: Byte,
) : PointerInputEventHandler {
    /**
     * Only the branch matching classId runs, and any value outside 0–8, not just 9, falls through
     * to the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        when (classId) {
            0 -> {
                // Each completed tap calls onClick as a no-argument function, and
                // detectTapGestures keeps listening for further taps until it is cancelled.
                detectTapGestures(onTap = {
                    @Suppress("UNCHECKED_CAST")
                    (onClick as () -> Unit).invoke()
                })
            }

            1 -> {
                // The overscroll effect is passed with selector 0 to a lambda object that
                // awaitEachGesture runs again for each new gesture.
                awaitEachGesture(
                    `AndroidEdgeEffectOverscrollEffect$pointerInputNode$1$1`(
                        0,
                        onClick as AndroidEdgeEffectOverscrollEffect,
                        null,
                    ) as (suspend AwaitPointerEventScope.() -> Unit)
                )
            }

            2 -> {
                // Runs the PagerState-based lambda object (selector 7) inside a child
                // coroutineScope, so this call returns only after every coroutine it starts has
                // finished.
                coroutineScope(
                    `SliderState$drag$2`(this, onClick as PagerState, null, 7)
                        as (suspend CoroutineScope.() -> Unit)
                )
            }

            3 -> {
                // onClick is cast once here, and the third argument relies on that smart cast to
                // read the second observer from the same selection manager.
                awaitSelectionGestures(
                    this,
                    (onClick as TextFieldSelectionManager).mouseSelectionObserver,
                    onClick.touchSelectionObserver
                )
            }

            4 -> {
                // Wraps the node's tryShowContextMenu method, identified by its name and JVM
                // signature, as a function object that the gesture lambda can call.
                val showContextMenu = `InvalidationTracker$implementation$1`(
                    1,
                    onClick as TextContextMenuGestureNode,
                    TextContextMenuGestureNode::class.java,
                    "tryShowContextMenu",
                    "tryShowContextMenu-k-4lQ0M(J)V",
                    0,
                    3,
                )
                // Uses the same lambda class as branch 1 but with selector 1, and it receives the
                // wrapped menu function instead of an overscroll effect.
                awaitEachGesture(
                    `AndroidEdgeEffectOverscrollEffect$pointerInputNode$1$1`(1, showContextMenu, null)
                        as (suspend AwaitPointerEventScope.() -> Unit)
                )
            }

            5 -> {
                // The stylus handwriting node's lambda object is started fresh for each gesture.
                awaitEachGesture(
                    `StylusHandwritingNode$suspendingPointerInputModifierNode$1$1`(
                        onClick as StylusHandwritingNode,
                        null,
                    ) as (suspend AwaitPointerEventScope.() -> Unit)
                )
            }

            6 -> {
                // Passes both the decorator node and this pointer scope with selector 2, so the
                // child coroutines can read pointer events while coroutineScope waits for them
                // all.
                coroutineScope(
                    `InstallQueue$processTasksFromChannel$3`(
                        onClick as TextFieldDecoratorModifierNode,
                        this,
                        null,
                        2,
                    ) as (suspend CoroutineScope.() -> Unit)
                )
            }

            // Requires the receiver to be a SuspendingPointerInputModifierNodeImpl, and any other
            // PointerInputScope fails the cast. Unlike the awaitEachGesture branches, this lambda
            // runs once inside a single awaitPointerEventScope and is not restarted for each
            // gesture.
            7 -> {
                (this as SuspendingPointerInputModifierNodeImpl).awaitPointerEventScope(
                    `BasicTooltipKt$handleGestures$1$1$1$1`(
                        2,
                        onClick as `CoreTextFieldKt$$ExternalSyntheticLambda1`,
                        null,
                    ) as (suspend AwaitPointerEventScope.() -> Unit)
                )
            }

            8 -> {
                // Down and drag events go to the TextDragObserver passed as onClick.
                detectDownAndDragGesturesWithObserver(this, onClick as TextDragObserver)
            }

            else -> {//9
                // onClick must be a Function1. It is wrapped with selector 14 before the
                // tap-detecting lambda object receives it, and awaitEachGesture restarts that
                // lambda for each gesture.
                @Suppress("UNCHECKED_CAST")
                awaitEachGesture(
                    `ModifierKt$detectTapGestures$2`(
                        null,
                        `UtilsKt$$ExternalSyntheticLambda3`(onClick as Function1<*, *>, 14),
                        null,
                        0,
                    ) as (suspend AwaitPointerEventScope.() -> Unit)
                )
            }
        }
    }
}
