package androidx.work.impl.model

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner

fun WorkSpec.generationalId(): WorkGenerationalId = WorkGenerationalId(id, generation)
/**
 * Not clamped: fraction 0 gives start, 1 gives stop, other values extrapolate; lerp(10f, 20f,
 * 0.25f) = 12.5f.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float =
    (1 - fraction) * start + fraction * stop


/**
 * Gets an owner from a [LayoutNode]. If the node is not attached, it will throw
 */
internal fun LayoutNode.requireOwner(): Owner = checkNotNull(owner) {
    "LayoutNode should be attached to an owner"
}

/**
 * Load a long system property. Return the parsed property, or [defaultValue] if it is not set.
 *
 * @throws IllegalStateException if property is defined, but cannot be parsed or it is out of [min]..[max]
 */
internal fun systemProp(propertyName: String, defaultValue: Long, min: Long, max: Long): Long {
    val value = try {
        System.getProperty(propertyName)
    } catch (e: SecurityException) {
        // A security manager denying the read is treated like an unset property, so the default is
        // returned.
        null
    } ?: return defaultValue

    val parsed = value.toLongOrNull()
        ?: error("System property '$propertyName' has unrecognized value '$value'")

    // Both bounds are inclusive; for the Int overload they also keep the later toInt() from
    // truncating.
    if (parsed !in min..max) {
        error("System property '$propertyName' should be in range $min..$max, but is '$parsed'")
    }

    return parsed
}

/**
 * Integer variant of the long [systemProp]. Return the parsed property, or [defaultValue] if it is not set.
 *
 * @throws IllegalStateException if property is defined, but cannot be parsed or it is out of [min]..[max]
 */
internal fun systemProp(propertyName: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
    systemProp(propertyName, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()
