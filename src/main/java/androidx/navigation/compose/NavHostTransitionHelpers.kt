/*
 * Helpers that drive navigation transitions from coroutines: seeking or snapping a seekable
 * transition, stepping a transition frame by frame, and animating a float.
 */
package androidx.navigation.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.durationScale
import androidx.compose.runtime.monotonicFrameClock
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/** Seeks to [fraction] while it is above zero; at exactly zero, snaps the transition to [entry]. */
suspend fun SeekableTransitionState<NavBackStackEntry>.seekAndSnap(fraction: Float, entry: NavBackStackEntry) {
    // A negative fraction matches neither check and leaves the transition state untouched.
    if (fraction > 0f) {
        seekTo(fraction, targetState)
    }
    // Only an exact zero snaps, and seekTo was skipped in that case, so the snap is the only
    // change.
    if (fraction == 0f) {
        snapTo(entry)
    }
}

/** Advances this transition on every frame while [scope] is active. */
suspend fun Transition<*>.animateDurationScale(scope: CoroutineScope) {
    // Read once from scope's context, so every frame in this loop uses the same scale.
    val durationScale = scope.coroutineContext.durationScale
    while (scope.isActive) {
        // Uses the frame clock of the calling coroutine, not of scope; cancellation of scope is
        // only noticed between frames.
        coroutineContext.monotonicFrameClock.withFrameNanos {
                nanos ->
            onFrame(nanos, durationScale)
        }
    }
}

/**
 * Suspends until the animation reaches targetValue or is cancelled.
 */
suspend fun Animatable<Float, AnimationVector1D>.animateCacheOut(
    targetValue: Float,
    animationSpec: AnimationSpec<Float>,
) {
    animateTo(targetValue, animationSpec)
}
