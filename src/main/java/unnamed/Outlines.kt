/*
 * Top-level helpers that do one small step each: joining strings and numbers through
 * StringBuilder, one multiply-and-add step of a hash, adding segments to a vector PathBuilder, and
 * driving a GapComposer by remembering values, starting and ending groups, and invoking a
 * composable lambda. Nothing is kept between calls. Each helper mutates only the builder, composer
 * or helper passed in, so callers chain them, for example newPathBuilder and then closeTriangle on
 * the same builder.
 */
package unnamed

import androidx.compose.animation.`ColorVectorConverterKt$ColorToVector$1$1`
import androidx.compose.animation.core.TwoWayConverterImpl
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.internal.throwIllegalArgumentExceptionForNullCheck
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.`Updater$$ExternalSyntheticLambda1`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.core.view.MenuHostHelper
import coil3.network.HttpException
import io.ktor.client.engine.`UtilsKt$attachToUserJob$2`
import org.koin.core.logger.Logger

/**
 * Result is prefix, i1, middle, i2, suffix in that order: ("a", 1, "-", 2, "z") gives "a1-2z".
 */
fun buildKeyedString(prefix: String, i1: Int, middle: String, i2: Int, suffix: String): String {
    return StringBuilder(prefix).append(i1).append(middle).append(i2).append(suffix).toString()
}

/**
 * Draws two segments from the current point, then closes back to the subpath start; after a moveTo
 * this outlines a triangle.
 */
fun closeTriangle(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
    builder.lineTo(x1, y1)
    builder.lineTo(x2, y2)
    builder.close()
}

/**
 * One hash-combining step, (hashCode + initial) * factor, with silent Int overflow; the Int
 * version gives (3 + 1) * 31 = 124.
 */
fun Float.combineHashFloat(initial: Int, factor: Int): Int {
    return (this.hashCode() + initial) * factor
}

fun Int.combineHashInt(initial: Int, factor: Int): Int {
    return (this + initial) * factor
}

/**
 * Long.hashCode folds the high and low 32 bits together by xor before the step is applied.
 */
fun Long.combineHashLong(initial: Int, factor: Int): Int {
    return ((this.hashCode() + initial) * factor)
}

/**
 * Boolean.hashCode is 1231 for true and 1237 for false.
 */
fun Boolean.combineHashBoolean(initial: Int, factor: Int): Int {
    return (this.hashCode() + initial) * factor
}

/**
 * A new converter is built and stored in the composer's remembered slot on every call, with no
 * check for an existing value.
 */
fun rememberTwoWayConverter(
    converter: `ColorVectorConverterKt$ColorToVector$1$1`,
    colors: `UtilsKt$attachToUserJob$2`,
    composer: GapComposer
): TwoWayConverterImpl {
    val wrapped = TwoWayConverterImpl(converter, colors)
    composer.updateRememberedValue(wrapped)
    return wrapped
}

fun rememberMutableInteractionSource(composer: GapComposer): MutableInteractionSourceImpl {
    val newValue = MutableInteractionSourceImpl()
    composer.updateRememberedValue(newValue)
    return newValue
}

/**
 * The url goes through the null-check helper first; the exception is returned, not thrown, so the
 * caller must throw it.
 */
fun checkedHttpException(url: String): HttpException {
    throwIllegalArgumentExceptionForNullCheck(url)
    return HttpException()
}

fun newClassCastException(`object`: Any): ClassCastException {
    // Touches the argument only to force a null check.
    `object`::class
    return ClassCastException()
}

/**
 * Begins a replace group and ends it right away, so no content is emitted inside it; the logger
 * state is read only after the group ends.
 */
fun replaceGroupState(composer: GapComposer, groupKey: Int, insertIfMissing: Boolean, logger: Logger): Any {
    composer.startReplaceGroup(groupKey)
    composer.end(insertIfMissing)
    return logger.getCurrentState()
}

fun concatIntAndStrings(i: Int, s1: String, s2: String): String {
    return StringBuilder(s1).append(i).append(s2).toString()
}

fun concatLongAndStrings(i: Long, s1: String, s2: String): String {
    return StringBuilder(s1).append(i).append(s2).toString()
}

fun concatStringAndInt(s1: String, i: Int): String {
    return StringBuilder(s1).append(i).toString()
}

/**
 * Computes (c - a*b) / d: a=2, b=3, c=10, d=2 gives 2.0. If d is 0, Double division yields
 * Infinity or NaN and does not throw.
 */
fun computeQuotient(a: Double, b: Double, c: Double, d: Double): Double {
    return (c - a * b) / d
}

fun concatThreeStrings(s1: String, s2: String, s3: String): String {
    return StringBuilder(s1).append(s2).append(s3).toString()
}

/**
 * Appends to the caller's builder and returns its whole content, including any text that was
 * already in it.
 */
fun appendIntCharAndGet(builder: StringBuilder, i: Int, c: Char): String {
    builder.append(i)
    builder.append(c)
    return builder.toString()
}

fun appendLongStringAndGet(builder: StringBuilder, i: Long, s2: String): String {
    builder.append(i)
    builder.append(s2)
    return builder.toString()
}

fun appendTwoStringsAndGet(builder: StringBuilder, s1: String, s2: String): String {
    builder.append(s1)
    builder.append(s2)
    return builder.toString()
}

fun newBuilderIntAndStrings(i: Int, s1: String, s2: String): StringBuilder {
    return StringBuilder(s1).append(i).append(s2)
}

/**
 * Floats append in their Kotlin string form, so 1f appears as "1.0".
 */
fun newBuilderFloatAndStrings(s1: String, x: Float, s2: String, y: Float, s3: String): StringBuilder {
    return StringBuilder(s1).append(x).append(s2).append(y).append(s3)
}

fun newBuilderIntAndStringsMixed(s1: String, i2: Int, s2: String, i3: Int, s3: String): StringBuilder {
    return StringBuilder(s1).append(i2).append(s2).append(i3).append(s3)
}

fun newBuilderFiveStrings(s1: String, s2: String, s3: String, s4: String, s5: String): StringBuilder {
    return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)
}

/**
 * The returned builder holds one open segment, which later helpers may extend or close.
 */
fun newPathBuilder(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(x1, y1)
    builder.lineTo(x2, y2)
    return builder
}

/**
 * The value is set through composer1 before composer2 is reconciled.
 */
fun setAndReconcileStack(
    value: Int,
    composer1: GapComposer,
    provider: `Updater$$ExternalSyntheticLambda1`,
    composer2: GapComposer
) {
    Stack.set_impl(composer1, value, provider)
    Stack.reconcile_impl(composer2)
}

/**
 * The lambda runs against composer2, which then ends its current group with the given flag.
 */
fun invokeLambdaAndEnd(p: Int, composer1: ComposableLambdaImpl, composer2: GapComposer, invalidate: Boolean) {
    composer1.invoke(composer2, p)
    composer2.end(invalidate)
}

fun restoreCanvasAndSetSize(helper: MenuHostHelper, size: Long) {
    helper.getCanvas().restore()
    helper.setSize_uvyYCjk(size)
}

fun appendFourStrings(builder: StringBuilder, s1: String, s2: String, s3: String, s4: String) {
    builder.append(s1)
    builder.append(s2)
    builder.append(s3)
    builder.append(s4)
}

/**
 * Closing first ends the current subpath, so the following segment starts a separate one at (x1,
 * y1).
 */
fun closeAndRedrawPath(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
    builder.close()
    builder.moveTo(x1, y1)
    builder.lineTo(x2, y2)
}
