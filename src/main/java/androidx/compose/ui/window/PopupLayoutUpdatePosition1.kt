/*
 * Computes a popup's position on demand from its positionProvider, using the captured parent
 * bounds, window size and content size, and stores the result in the shared LongRef.
 */
package androidx.compose.ui.window

import androidx.compose.ui.unit.IntRect
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PopupLayoutUpdatePosition1(
    val popupPosition: Ref.LongRef,
    val layout: PopupLayout,
    val parentBounds: IntRect,
    val windowSize: Long,
    val popupContentSize: Long,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // The layout direction is read from the layout at invoke time, not captured with the other
        // inputs.
        popupPosition.element = layout.positionProvider.calculatePosition_llwVHH4(
            parentBounds,
            windowSize,
            layout.parentLayoutDirection,
            popupContentSize,
        )
    }
}
