/*
 * Holds three unrelated one-argument callbacks in one Function1 class, selected by classId, and
 * each one combines a stored packed Long with a target object. Branch 0 fills a rectangle with a
 * colour, branch 1 gives an IntSize for a content state during an animated size change, and branch
 * 2 shifts a lazy-layout item's placement delta. The caller must pair classId with the matching
 * target and argument types, since each branch casts both of them.
 */
package androidx.compose.material3

import androidx.collection.ArrayMap
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.core.util.Preconditions
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import coil3.util.toAuthor
import coil3.util.toDonates
import coil3.util.toStringList
import com.sydatro.fdroid.data.database.dao.ProductDao_Impl
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.database.entity.Release

// Several one-argument lambdas share this class; classId selects which body runs.
public class `ScrimKt$$ExternalSyntheticLambda1`(
    private val value: Long,
    private val target: Any,
    private val classId: Byte,
) : Function1<Any?, Any?> {
    /**
     * Does the same as the primary constructor but takes target first, and it stores the same
     * three fields.
     */
    constructor(target: Any, value: Long, classId: Byte) : this(value, target, classId)

    /**
     * What value means depends on the branch: a packed colour for 0, a fallback packed size for 1
     * and a packed offset for 2.
     */
    override fun invoke(p1: Any?): Any {
        var v = value
        return when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val alpha = target as () -> Number
                val drawScope = p1 as DrawScope
                // The provider's result is clamped, so 1.4 becomes 1.0 and -0.2 becomes 0.0 before
                // drawing.
                val requestedAlpha = alpha().toFloat().coerceIn(0f, 1f)
                // With no topLeft or size given, the rectangle covers the whole draw area.
                drawScope.drawRect(Color(value.toULong()), alpha = requestedAlpha)
            }

            1 -> {
                val mod = target as AnimatedContentTransitionScopeImpl.SizeModifierNode
                IntSize(
                    if (p1 == mod.scope.initialState) {
                        // An unspecified last size falls back to the captured size
                        if (mod.lastSize.packedValue == -9223372034707292160L) v else mod.lastSize.packedValue
                    } else {
                        // A state missing from targetSizeMap, or one with no value, yields packed
                        // 0L, which is a 0×0 size.
                        mod.scope.targetSizeMap[p1]?.value?.packedValue ?: 0L
                    },
                )
            }

            2 -> {
                val placementDelta = (p1 as Animatable<*, *>).value as IntOffset
                val instance = target as LazyLayoutItemAnimation
                // Subtracts the captured offset from the animated one, so an animated (30, 40)
                // with a stored (10, 10) gives a delta of (20, 30).
                instance.placementDelta = placementDelta - IntOffset(v)
                // Called only after the new delta is stored, so it sees the updated value.
                instance.onLayerPropertyChanged()
            }

        }
    }
}
