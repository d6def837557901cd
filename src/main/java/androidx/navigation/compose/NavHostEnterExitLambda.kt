/*
 * Chooses the animation for one side of an animated navigation change: the entering entry's
 * destination for classId 0, and the leaving entry's for any other id. When the navigator reports
 * a pop or state is true, the pop variant is looked up with popDefault as the fallback. Otherwise
 * the plain variant is looked up with enterDefault as the fallback.
 */
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * Resolves the enter transition ([classId] 0) or the exit transition (any other [classId]) of a
 * navigation entry: the first one set on the destination hierarchy, else the given default.
 */
class NavHostEnterExitLambda(
    val navigator: ComposeNavigator,
    val popDefault: (AnimatedContentTransitionScopeImpl<NavBackStackEntry>) -> Any?,
    val enterDefault: (AnimatedContentTransitionScopeImpl<NavBackStackEntry>) -> Any?,
    val state: MutableState<Boolean>,
    val classId: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        with(p1 as AnimatedContentTransitionScopeImpl<NavBackStackEntry>) {
            return when (classId) {
                0 -> {
                    // The enter side reads targetState, the entry being shown.
                    val destination = targetState.destination as ComposeNavigator.Destination
                    when {
                        // hierarchy starts at the destination itself and walks up through its
                        // parents, so the closest non-null transition wins. Parents that are not a
                        // ComposeNavigator.Destination yield null through as? and are skipped.
                        navigator.isPop.value || state.value ->
                            destination.hierarchy.firstNotNullOfOrNull {
                                (it as? ComposeNavigator.Destination)?.popEnterTransition?.invoke(this)
                            }
                                ?: popDefault.invoke(this)
                        else ->
                            destination.hierarchy.firstNotNullOfOrNull {
                                (it as? ComposeNavigator.Destination)?.enterTransition?.invoke(this)
                            }
                                ?: enterDefault.invoke(this)
                    }
                }
                else -> {
                    // The exit side reads initialState, the entry being left; its non-pop path
                    // also falls back to enterDefault.
                    val destination = initialState.destination as ComposeNavigator.Destination
                    when {
                        navigator.isPop.value || state.value ->
                            destination.hierarchy.firstNotNullOfOrNull {
                                (it as? ComposeNavigator.Destination)?.popExitTransition?.invoke(this)
                            }
                                ?: popDefault.invoke(this)
                        else ->
                            destination.hierarchy.firstNotNullOfOrNull {
                                (it as? ComposeNavigator.Destination)?.exitTransition?.invoke(this)
                            }
                                ?: enterDefault.invoke(this)
                    }
                }
            }
        }
    }
}
