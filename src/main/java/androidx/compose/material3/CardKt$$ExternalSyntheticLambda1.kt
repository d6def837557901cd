/*
 * Holds the arguments of one composable call and replays that call when invoked with a Composer.
 * When `$r8$classId` is 0 it calls CardKt.Card, and when it is 1 it calls CrossfadeKt.Crossfade.
 * Each constructor fills the shared slots with its own types, and invoke casts them back according
 * to the id.
 */
package androidx.compose.material3

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

public class `CardKt$$ExternalSyntheticLambda1` : Function2<Any?, Any?, Any?> {
    @JvmField public val `$r8$classId`: Byte
    @JvmField public val `f$0`: Modifier
    @JvmField public val `f$1`: Any?
    @JvmField public val `f$2`: Any?
    @JvmField public val `f$3`: Any?
    @JvmField public val `f$5`: ComposableLambdaImpl
    @JvmField public val `f$6`: Int
    @JvmField public val `f$7`: Byte

    public constructor(modifier: Modifier, shape: Shape, colors: CardColors, elevation: CardElevation,
            impl: ComposableLambdaImpl, i: Int, i1: Int) {
        `$r8$classId` = 0
        `f$0` = modifier
        `f$1` = shape
        `f$2` = colors
        `f$3` = elevation
        `f$5` = impl
        `f$6` = i
        // Only the low 8 bits are kept, so toInt() returns i1 unchanged only within -128..127; for
        // example, 300 comes back as 44.
        `f$7` = i1.toByte()
    }

    public constructor(b: Boolean?, modifier: Modifier, spec: FiniteAnimationSpec<Float>, s: String,
            impl: ComposableLambdaImpl, i: Int, i1: Int) {
        `$r8$classId` = 1
        `f$1` = b
        `f$0` = modifier
        `f$2` = spec
        `f$3` = s
        `f$5` = impl
        `f$6` = i
        `f$7` = i1.toByte()
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (`$r8$classId`.toInt()) {
            0 -> {
                val composer = p1 as Composer
                // p2 is ignored. The stored changed flags get bit 0 set before
                // Stack.updateChangedFlags, so 6 becomes 7 and 7 stays 7.
                CardKt.Card(this.`f$0`, this.`f$1` as Shape, this.`f$2` as CardColors, this.`f$3` as CardElevation, this.`f$5`, composer, Stack.updateChangedFlags(this.`f$6` or 1), this.`f$7`.toInt())
                Unit
            }
            else -> {
                val composer2 = p1 as Composer
                // Slot f$1 goes first here because the second constructor stored the Boolean
                // target there.
                CrossfadeKt.Crossfade(this.`f$1` as Boolean?, this.`f$0`, this.`f$2` as FiniteAnimationSpec<Float>, this.`f$3` as String, this.`f$5`, composer2, Stack.updateChangedFlags(this.`f$6` or 1), this.`f$7`.toInt())
                Unit
            }
        }
    }
}
