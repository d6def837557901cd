/*
 * Acts as a one-argument lambda whose behaviour classId selects, with seven untyped slots holding
 * the captured values. Branch 0 builds the ContentTransform for an animated switch between back
 * stack entries. It keeps a z-index per entry id in a shared MutableObjectFloatMap, so successive
 * navigations stack relative to each other. Any other classId adds three items to a lazy list,
 * built from a captured int state, six result launchers and shared trailing content. The typed
 * constructor fixes classId at 1, while the generic one lets the caller choose the branch.
 */
package androidx.navigation.compose

import android.content.Context
import android.os.PowerManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransitionImpl
import androidx.compose.animation.ExitTransitionImpl
import androidx.compose.animation.SizeTransformImpl
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.permissions.PermissionState
import com.sydatro.fdroid.ui.pages.AppPageKt
import com.sydatro.fdroid.ui.pages.AppPageLambda21
import com.sydatro.fdroid.ui.pages.PermissionsObserver
import io.ktor.http.cio.CIOMultipartDataBase
import kotlinx.coroutines.sync.SemaphoreAndMutexLambda0

class NavHostTransitionLambda : (Any?) -> Any? {
    constructor(
        owner: LifecycleOwner,
        list: SnapshotStateList<*>,
        context: Context, powerManager: PowerManager,
        permissionState: PermissionState, base: CIOMultipartDataBase,
        callback: (Any?) -> Any?,
    ) {
        classId = 1
        slot0 = owner
        slot1 = list
        slot3 = context
        slot4 = powerManager
        slot5 = permissionState
        slot6 = base
        slot2 = callback
    }
    
    /**
     * Slots are untyped, and the chosen branch casts each one at invoke time. A slot of the wrong
     * type therefore fails with ClassCastException when invoked, not when constructed.
     */
    constructor(
        slot0: Any?, slot1: Any?, slot2: Any?,
        slot3: Any?, slot4: Any?, slot5: Any?, slot6: Any?,
        classId: Int,
    ) {
        this.classId = classId
        this.slot0 = slot0
        this.slot1 = slot1
        this.slot2 = slot2
        this.slot3 = slot3
        this.slot4 = slot4
        this.slot5 = slot5
        this.slot6 = slot6
    }
    
    override operator fun invoke(receiver: Any?): Any? = when (classId) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val zIndices = slot0 as MutableObjectFloatMap<String>
            val composeNavigator = slot1 as ComposeNavigator
            @Suppress("UNCHECKED_CAST")
            val enterTransition = slot2 as (Any?) -> Any?
            @Suppress("UNCHECKED_CAST")
            val exitTransition = slot3 as (Any?) -> Any?
            @Suppress("UNCHECKED_CAST")
            val sizeTransform = slot4 as (Any?) -> Any?
            val visibleEntries = slot5 as State<*>
            val inPredictiveBack = slot6 as MutableState<*>
            
            val transition = receiver as AnimatedContentTransitionScopeImpl<*>
            
            val initialState = transition.initialState
            val targetState = transition.targetState
            // Only an initial entry still present in the visible list gets a real transform.
            // Otherwise both sides use None, so no enter or exit animation runs.
            if ((visibleEntries.value as List<*>).contains(initialState)) {
                val initialId = (initialState as NavBackStackEntry).id
                val initialZIndex: Float
                // findKeyIndex returns a negative index when the id is absent. A first-seen entry
                // is recorded at z-index 0, giving later transitions from it a base.
                val index = zIndices.findKeyIndex(initialId)
                if (index >= 0) {
                    // Key present; get the associated value
                    initialZIndex = zIndices.values[index]
                } else {
                    // Key not found; set the default value
                    zIndices[initialId] = 0f
                    initialZIndex = 0f
                }
                // Forward navigation puts the target above the initial entry, pops and back gestures below it
                val currentZIndex: Float = if ((targetState as NavBackStackEntry).id != initialState.id) {
                    if ((composeNavigator.isPop.value as Boolean) || (inPredictiveBack.value as Boolean)) {
                        initialZIndex - 1f
                    } else {
                        initialZIndex + 1f
                    }
                } else {
                    initialZIndex
                }
                // The target's z-index is stored before the transform is built, so the next
                // transition starting from this entry reads it as its initial z-index.
                zIndices[targetState.id] = currentZIndex
                // All three transition functions receive the same scope, so they can inspect both
                // initial and target states. The sizeTransform result is cast to a nullable type,
                // so a null result is accepted.
                ContentTransform(
                    targetContentEnter = enterTransition(transition) as EnterTransitionImpl,
                    initialContentExit = exitTransition(transition) as ExitTransitionImpl,
                    targetContentZIndex = currentZIndex,
                    sizeTransform = sizeTransform(transition) as SizeTransformImpl?,
                )
            } else {
                EnterTransitionImpl.None togetherWith ExitTransitionImpl.None
            }
        }
        
        else -> {
            val intState = slot0 as ParcelableSnapshotMutableIntState
            val firstLauncher = slot1 as ManagedActivityResultLauncher<*, *>
            val secondLauncher = slot2 as ManagedActivityResultLauncher<*, *>
            val thirdLauncher = slot3 as ManagedActivityResultLauncher<*, *>
            val fourthLauncher = slot4 as ManagedActivityResultLauncher<*, *>
            val fifthLauncher = slot5 as ManagedActivityResultLauncher<*, *>
            val sixthLauncher = slot6 as ManagedActivityResultLauncher<*, *>
            val listScope = receiver as LazyListIntervalContent
            // The header item comes from SemaphoreAndMutexLambda0, built with the argument 13 and
            // the int state. It is wrapped in a tracked ComposableLambdaImpl with a fixed key.
            val headerContent = SemaphoreAndMutexLambda0(13, intState)
            listScope.item(content = ComposableLambdaImpl(headerContent, true, -1477695398))
            val launchersContent = AppPageLambda21(
                firstLauncher, secondLauncher, thirdLauncher,
                fourthLauncher, fifthLauncher, sixthLauncher, 5,
            )
            // Items are added in call order: header, launchers item, then the shared trailing
            // content.
            listScope.item(content = ComposableLambdaImpl(launchersContent, true, -578514799))
            listScope.item(content = AppPageKt.trailingItemContent)
            Unit
        }
    }
    
    val slot0: Any?
    val slot1: Any?
    val slot2: Any?
    val slot3: Any?
    val slot4: Any?
    val slot5: Any?
    val slot6: Any?
    val classId: Int
}
