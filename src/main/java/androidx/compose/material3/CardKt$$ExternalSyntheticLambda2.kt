/*
 * Captures every argument of one CardKt.OutlinedCard call and replays it when invoked with a
 * Composer, reusing the same click handler, flag, styling and content each time.
 */
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

public class `CardKt$$ExternalSyntheticLambda2`(
    @JvmField public val `f$0`: Function0<Unit>,
    @JvmField public val `f$1`: Modifier,
    @JvmField public val `f$2`: Boolean,
    @JvmField public val `f$3`: Shape,
    @JvmField public val `f$4`: CardColors,
    @JvmField public val `f$5`: CardElevation,
    @JvmField public val `f$6`: BorderStroke,
    @JvmField public val `f$8`: ComposableLambdaImpl,
    // not stored; invoke passes fixed changed flags
    i: Int,
    i1: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Narrowed to a Short, so i1 comes back unchanged through toInt() only within -32768..32767;
     * for example, 40000 returns as -25536.
     */
    @JvmField public val `f$10`: Short = i1.toShort()

    override fun invoke(p1: Any?, p2: Any?): Any {
        // The second argument is ignored, and the changed flags are the same constant on every
        // call.
        CardKt.OutlinedCard(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$8`, p1 as Composer, Stack.updateChangedFlags(100663351), this.`f$10`.toInt())
        return Unit
    }
}
