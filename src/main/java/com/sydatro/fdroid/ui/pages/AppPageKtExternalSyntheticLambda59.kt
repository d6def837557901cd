/*
 * Gives a no-argument function whose invoke runs one of three bodies, chosen by classId, each
 * casting the six untyped slots to the types it needs. classId 1 updates an animate-as-state
 * holder: it rebuilds the holder's Animatable when the converter or label has changed, adjusts a
 * spring's visibility threshold and restarts the animation toward a new target. classId 2
 * refreshes a saveable holder and re-registers its entry only when the key or the registry has
 * changed. Any other classId pushes new parameters into a popup layout.
 */
package com.sydatro.fdroid.ui.pages

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimateAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverterImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.core.view.MenuHostHelper
import androidx.work.`ListenableFutureKt$launchFuture$1$2`
import androidx.work.impl.`WorkerUpdater$$ExternalSyntheticLambda0`
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.entity.ActionState
import com.sydatro.fdroid.data.entity.DialogKey
import com.sydatro.fdroid.viewmodels.AppPageVM
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.JobSupport

public class AppPageKtExternalSyntheticLambda59 : Function0<Any?> {
    // Selects which of the merged lambda bodies runs
    val classId: Byte
    /**
     * The slots are typed Any? and reused for each classId; in the animation body, for instance,
     * context holds the AnimationSpec, vm the label and activity the visibility threshold.
     */
    val dialogState: Any?
    val context: Any?
    val actionState: Any?
    val activity: Any?
    val vm: Any?
    val actionRunning: Any?

    constructor(
        state: MutableState<*>?,
        context: Context?,
        state1: MutableState<*>?,
        activity: NeoActivity?,
        vm: AppPageVM?,
        state2: MutableState<*>?,
    ) {
        classId = 0
        dialogState = state
        this.context = context
        actionState = state1
        this.activity = activity
        this.vm = vm
        actionRunning = state2
    }

    constructor(
        dialogState: Any?,
        actionState: Any?,
        actionRunning: Any?,
        context: Any?,
        activity: Any?,
        vm: Any?,
        classId: Byte,
    ) {
        this.classId = classId
        this.dialogState = dialogState
        this.actionState = actionState
        this.actionRunning = actionRunning
        this.context = context
        this.activity = activity
        this.vm = vm
    }

    override fun invoke(): Any? {
        val unit = Unit
        when (this.classId.toInt()) {
            1 -> {
                val state = this.dialogState as AnimateAsState
                val converter = this.actionRunning as TwoWayConverterImpl<*, *>
                var spec = this.context as AnimationSpec<*>
                val label = this.vm as String
                val visibilityThreshold = this.activity
                var restart = false
                val animatable = state.animatable
                // The new Animatable starts from the current animated value, so a change of
                // converter or label keeps that value instead of resetting it.
                if (animatable.typeConverter !== converter || animatable.label != label) {
                    state.animatable = Animatable(state.animatable.value, converter, visibilityThreshold, label)
                    restart = true
                }
                val currentTarget = state.animatable.`targetValue$delegate`.value
                val targetValue = this.actionState as Any
                if (targetValue != currentTarget) {
                    restart = true
                }
                // A SpringSpec whose threshold differs is copied with the same damping ratio and
                // stiffness. For example, a spring with threshold 0.01 and a visibilityThreshold
                // of 0.5 becomes a spring with threshold 0.5. Other spec types are used as given.
                if (visibilityThreshold != null && spec is SpringSpec<*>) {
                    if (spec.visibilityThreshold != visibilityThreshold) {
                        val dampingRatio = spec.dampingRatio
                        val stiffness = spec.stiffness
                        spec = SpringSpec(dampingRatio, stiffness, visibilityThreshold)
                    }
                }
                if (restart) {
                    // A running animation is cancelled before a new one is launched, so the old
                    // job stops driving the Animatable.
                    val job: JobSupport? = state.job
                    if (job != null) {
                        job.cancel(null)
                    }
                    // The target is compared again because the Animatable may have been replaced
                    // above. A fresh one targets its starting value, so no animation is launched
                    // when that value already equals the target.
                    if (state.animatable.`targetValue$delegate`.value != targetValue) {
                        val coroutineScope: CoroutineScope = state.coroutineScope
                        val animateTo = `ListenableFutureKt$launchFuture$1$2`(state, targetValue, spec, null, 1.toByte())
                        // UNDISPATCHED runs the new coroutine at once on the calling thread until
                        // its first suspension. The job is stored so that the next call can cancel
                        // it.
                        state.job = DelayKt.`launch$default`(coroutineScope, null, CoroutineStart.UNDISPATCHED, animateTo, 1)
                    }
                }
                return unit
            }
            2 -> {
                val holder = this.dialogState as SaveableHolder
                val saver = this.actionState as Saver<*, *>
                val registry = this.actionRunning as SaveableStateRegistry?
                val key = this.context as String
                val inputs = this.vm as Array<Any?>
                var registryChanged = false
                if (holder.registry !== registry) {
                    holder.registry = registry
                    registryChanged = true
                }
                // Re-registration happens when the key has changed. With the same key, it happens
                // only when the registry has changed, and with both unchanged the existing entry
                // stays.
                var reregister = true
                if (holder.key != key) {
                    holder.key = key
                } else {
                    reregister = registryChanged
                }
                // The saver, value and inputs are replaced on every call, whether or not the entry
                // is re-registered.
                holder.saver = saver
                holder.value = this.activity
                holder.inputs = inputs
                val entry: MenuHostHelper? = holder.entry
                // When there is no entry yet, nothing is re-registered here, even if the key or
                // the registry has changed.
                if (entry != null && reregister) {
                    entry.unregister()
                    holder.entry = null
                    holder.`register$1`()
                }
                return unit
            }
            else -> {
                (this.dialogState as PopupLayout).updateParameters(
                    this.actionState as Function0<Unit>,
                    this.actionRunning as PopupProperties,
                    this.context as String,
                    this.activity as LayoutDirection,
                    this.vm as Density,
                )
                return unit
            }
        }
    }
}
