/*
 * Routes every emitted value to one of six behaviours picked by classId. The three untyped slots
 * backStack, inPredictiveBack and progress are reused for whatever that behaviour needs, so each
 * slot is cast to a different type in each case. The secondary constructors fill those slots for
 * classId 1 and for the context-switching case, while the other ids are set through the primary
 * constructor. State such as the interaction list, the job reference and the matched flag lives in
 * objects passed in. That lets it persist across calls to emit on the same instance.
 */
package androidx.navigation.compose

import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.FloatingActionButtonElevationAnimatable
import androidx.compose.material3.internal.AnchoredDragFinishedSignal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ProduceStateScopeImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A [FlowCollector] whose handling of each value is chosen by [classId]:
 * 0 tracks predictive back progress, 1 updates a produced state from a transition,
 * 2 tracks the current interaction, 3 restarts a job per value, 4 drops values while a
 * predicate holds, and any other id emits in the given context.
 */
class NavHostCollector(
    val backStack: Any?,
    val inPredictiveBack: Any?,
    val progress: Any?,
    val classId: Int,
) :
    FlowCollector<Any?> {

    /**
     * Slot order: state goes to backStack as the predicate holder, scope to inPredictiveBack as
     * the produced state, and transition to progress.
     */
    constructor(scope: ProduceStateScopeImpl<*>, transition: Transition<*>, state: MutableState<*>) :
        this(state, scope, transition, 1)

    /**
     * The context goes to backStack, its thread context elements to inPredictiveBack and the
     * downstream emit to progress; classId 5 selects the else branch.
     */
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) :
        this(context, threadContextElements(context), collector::emit, 5)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                value as BackEventCompat
                // With one entry or none there is nothing to go back to, so the event is ignored
                // and neither state changes.
                if ((backStack as MutableState<List<*>>).value.size <= 1) {
                    return
                }
                (inPredictiveBack as MutableState<Boolean>).value = true
                (progress as ParcelableSnapshotMutableFloatState).floatValue = value.progress
            }
            // Each true value reruns the stored predicate on the transition's current and target
            // states; a false value sets the produced value to false without calling it.
            1 -> {
                val transition = progress as Transition<Any?>
                (inPredictiveBack as ProduceStateScopeImpl<Boolean>).value =
                    if (value as Boolean) {
                        (backStack as MutableState<(Any?, Any?) -> Boolean>).value.invoke(
                            transition.currentState,
                            transition.targetState,
                        )
                    } else {
                        false
                    }
            }
            2 -> {
                val interaction = value as Interaction
                val interactions = backStack as ArrayList<Interaction>
                // Start interactions are appended and end interactions remove their matching
                // start; any other interaction type leaves the list as it is.
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
                // The most recent still-active interaction drives the elevation, and an empty list
                // gives null. For example, Hover Enter then Press gives the press; after its
                // Release the hover is current again.
                val lastInteraction = interactions.lastOrNull()
                val animatable = progress as FloatingActionButtonElevationAnimatable
                (inPredictiveBack as CoroutineScope).launch {
                    animatable.animateElevation(lastInteraction)
                }
            }
            3 -> {
                val previousJob = backStack as Ref.ObjectRef<Job?>
                // The previous block is cancelled and joined before the new one starts, so blocks
                // launched by this collector do not overlap.
                previousJob.element?.let {
                    it.cancel(AnchoredDragFinishedSignal())
                    it.join()
                }
                val scope = inPredictiveBack as CoroutineScope
                val block = progress as suspend (Any?) -> Unit
                // UNDISPATCHED runs the block on the caller's thread until its first suspension.
                previousJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    block.invoke(value)
                }
            }
            4 -> {
                val matched = backStack as Ref.BooleanRef
                // After the first value fails the predicate, every later value passes through
                // untested. With predicate x < 3 and values 1, 2, 3, 1, only 3 and 1 are emitted.
                if (matched.element) {
                    (inPredictiveBack as FlowCollector<Any?>).emit(value)
                    return
                }
                if (!(progress as suspend (Any?) -> Boolean).invoke(value)) {
                    matched.element = true
                    (inPredictiveBack as FlowCollector<Any?>).emit(value)
                }
            }
            else ->
                withContextUndispatched(
                    backStack as CoroutineContext,
                    value,
                    inPredictiveBack as Any,
                    progress as suspend (Any?) -> Unit,
                )
        }
    }
}
