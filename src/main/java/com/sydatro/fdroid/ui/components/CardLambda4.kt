/*
 * Builds the body of an expandable card from an expanded flag and two composable slots, and the
 * class-id byte picks one of two bodies at each invocation. One body passes the flag, matching
 * enter and exit transitions and both slots to StatefulAnimatedVisibility. The other lays out a
 * row whose minimum width and padding follow the flag, shows the content, then animates the
 * trailing slot in or out beside it. The flag and slots are fixed when the object is built, so a
 * changed flag needs a new instance.
 */
package com.sydatro.fdroid.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

// Shared lambda of ExpandingFadingCard; classId selects the body:
// 0 animates between the two contents, anything else lays out the card row.
class CardLambda4(
    private val expanded: Boolean,
    private val content: @Composable () -> Unit,
    private val trailing: @Composable () -> Unit,
    private val classId: Byte
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0.toByte() -> {
                // The fade runs 100 ms and the size change 200 ms, so the content is fully opaque
                // halfway through the resize.
                val enter: EnterTransition = fadeIn(tween(100)) + expandIn(tween(200))
                val exit: ExitTransition = fadeOut(tween(100)) + shrinkOut(tween(200))
                // This initial pair is built the same as the pair above.
                val initialEnterTransition: EnterTransition = fadeIn(tween(100)) + expandIn(tween(200))
                val initialExitTransition: ExitTransition = fadeOut(tween(100)) + shrinkOut(tween(200))
                StatefulAnimatedVisibility(
                    expanded,
                    enter,
                    exit,
                    initialEnterTransition,
                    initialExitTransition,
                    content,
                    trailing,
                )
            }
            else -> {
                // Collapsed, a 40 dp child gets a 56 dp row and is centered with 8 dp on each
                // side. Expanded, the 80 dp minimum includes the 36 dp of padding, because sizeIn
                // comes before padding.
                val startPadding = if (expanded) 16.0f else 0.0f
                val endPadding = if (expanded) 20.0f else 0.0f
                val minWidth = if (expanded) 80.0f else 56.0f
                val sizeModifier = Modifier.sizeIn(minWidth = minWidth.dp)
                val paddingModifier = sizeModifier.padding(start = startPadding.dp, end = endPadding.dp)
                Row(
                    paddingModifier,
                    horizontalArrangement = if (expanded) Arrangement.Start else Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    content()
                    // The fade and the horizontal expand and shrink take separate timings: the
                    // standard motion scheme's default and fast effects and spatial springs.
                    val enter = fadeIn(spring(1.0f, 1600.0f))
                    // A damping ratio of 0.9 lets the width overshoot slightly. The IntSize
                    // threshold lets it settle to the pixel.
                    val spec = spring(0.9f, 1400.0f, IntSize.VisibilityThreshold)
                    // The expand and shrink are anchored on the start edge, so the trailing slot
                    // grows toward the end from beside the content.
                    val horizontal = Alignment.Start
                    AnimatedVisibility(
                        expanded,
                        enter = enter + expandHorizontally(spec, horizontal),
                        exit = fadeOut(spring(1.0f, 3800.0f)) +
                            shrinkHorizontally(spring(0.9f, 700.0f, IntSize.VisibilityThreshold), horizontal),
                    ) {
                        // The visibility scope is passed in, but CardLambda3's body never reads
                        // it.
                        CardLambda3(
                            trailing,
                            1.toByte()
                        )(this)
                    }
                }
            }
        }
    }
}
