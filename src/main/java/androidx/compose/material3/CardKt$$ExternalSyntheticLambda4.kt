/*
 * Stores the arguments for one of three composable calls and replays that call when invoked with a
 * Composer. Id 0 calls CardKt.Card, id 1 calls CardKt.SurfaceIconButton, and id 2 calls
 * SliderKt.Slider. The three constructors write different types into the same slots, and invoke
 * casts each slot back according to the id. A slot's type is therefore set by whichever
 * constructor ran, and a slot is only valid to read in the matching branch.
 */
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

public class `CardKt$$ExternalSyntheticLambda4` : Function2<Any?, Any?, Any?> {
    /**
     * Only the constructors set this, to 0, 1 or 2; the else branch handles 2.
     */
    @JvmField public val `$r8$classId`: Byte
    /**
     * Holds the slider state for id 2 and the click handler for ids 0 and 1, while f$3 holds the
     * slider's Float callback or the shape.
     */
    @JvmField public val `f$0`: Any?
    @JvmField public val `f$3`: Any?
    @JvmField public val `f$1`: Modifier
    @JvmField public val `f$2`: Boolean
    /**
     * Holds CardColors, IconButtonColors or SliderColors depending on the id. f$5 holds the card
     * elevation for id 0 and an interaction source for ids 1 and 2.
     */
    @JvmField public val `f$4`: Any?
    @JvmField public val `f$5`: Any?
    @JvmField public val `f$8`: ComposableLambdaImpl
    /**
     * Holds a BorderStroke for ids 0 and 1, but the slider's second ComposableLambdaImpl for id 2.
     */
    @JvmField public val `f$6`: Any?
    @JvmField public val `f$9`: Int

    public constructor(state: SliderState, function: Function1<Float, Unit>, modifier: Modifier, z: Boolean,
            colors: SliderColors, impl: MutableInteractionSourceImpl, impl1: ComposableLambdaImpl,
            impl2: ComposableLambdaImpl, i: Int) {
        `$r8$classId` = 2
        `f$0` = state
        `f$3` = function
        `f$1` = modifier
        `f$2` = z
        `f$4` = colors
        `f$5` = impl
        `f$8` = impl1
        `f$6` = impl2
        `f$9` = i
    }

    public constructor(function: Function0<Unit>, modifier: Modifier, z: Boolean, shape: Shape,
            colors: CardColors, elevation: CardElevation, stroke: BorderStroke, impl: ComposableLambdaImpl, i: Int) {
        `$r8$classId` = 0
        `f$0` = function
        `f$1` = modifier
        `f$2` = z
        `f$3` = shape
        `f$4` = colors
        `f$5` = elevation
        `f$6` = stroke
        `f$8` = impl
        `f$9` = i
    }

    public constructor(function: Function0<Unit>, modifier: Modifier, z: Boolean, shape: Shape,
            colors: IconButtonColors, stroke: BorderStroke, impl: MutableInteractionSourceImpl,
            impl1: ComposableLambdaImpl, i: Int) {
        `$r8$classId` = 1
        `f$0` = function
        `f$1` = modifier
        `f$2` = z
        `f$3` = shape
        `f$4` = colors
        `f$6` = stroke
        `f$5` = impl
        `f$8` = impl1
        `f$9` = i
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        val unit = Unit
        return when (`$r8$classId`.toInt()) {
            0 -> {
                val composer = p1 as Composer
                // p2 is ignored. Every branch sets bit 0 of the stored flags, so 4 becomes 5, and
                // passes no separate default-mask argument.
                CardKt.Card(this.`f$0` as () -> Unit, this.`f$1`, this.`f$2`, this.`f$3` as Shape, this.`f$4` as CardColors, this.`f$5` as CardElevation, this.`f$6` as BorderStroke, this.`f$8`, composer, Stack.updateChangedFlags(this.`f$9` or 1))
                unit
            }
            1 -> {
                val composer2 = p1 as Composer
                CardKt.SurfaceIconButton(this.`f$0` as () -> Unit, this.`f$1`, this.`f$2`, this.`f$3` as Shape, this.`f$4` as IconButtonColors, this.`f$6` as BorderStroke, this.`f$5` as MutableInteractionSourceImpl, this.`f$8`, composer2, Stack.updateChangedFlags(this.`f$9` or 1))
                unit
            }
            else -> {
                val composer3 = p1 as Composer
                // f$3 goes second because the slider constructor stored the value-change callback
                // there, ahead of the modifier in f$1.
                SliderKt.Slider(this.`f$0` as SliderState, this.`f$3` as Function1<Float, Unit>, this.`f$1`, this.`f$2`, this.`f$4` as SliderColors, this.`f$5` as MutableInteractionSourceImpl, this.`f$8`, this.`f$6` as ComposableLambdaImpl, composer3, Stack.updateChangedFlags(this.`f$9` or 1))
                unit
            }
        }
    }
}
