package com.sydatro.backup.ui.compose.icons.phosphor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Placeholders for the Phosphor icons whose path data the sources lack: each is one filled shape
// in the 256 by 256 viewport, a different shape per icon so that they can be told apart.

/** A polygon through the given x, y pairs; no pairs at all give a circle. */
private fun placeholder(name: String, vararg points: Float): ImageVector = ImageVector.Builder(
    name = name,
    defaultWidth = 24.0.dp,
    defaultHeight = 24.0.dp,
    viewportWidth = 256.0f,
    viewportHeight = 256.0f,
).apply {
    path(fill = SolidColor(Color(0xFF000000))) {
        if (points.isEmpty()) {
            moveTo(128.0f, 32.0f)
            arcTo(96.0f, 96.0f, 0.0f, true, true, 127.9f, 32.0f)
        } else {
            moveTo(points[0], points[1])
            for (i in 2 until points.size step 2) lineTo(points[i], points[i + 1])
        }
        close()
    }
}.build()

public val house: ImageVector by lazy { placeholder("House", 128f, 24f, 232f, 120f, 208f, 120f, 208f, 224f, 48f, 224f, 48f, 120f, 24f, 120f) }

public val download: ImageVector by lazy { placeholder("Download", 32f, 56f, 224f, 56f, 128f, 216f) }

public val circlesFour: ImageVector by lazy { placeholder("CirclesFour") }

public val arrowSquareOut: ImageVector by lazy { placeholder("ArrowSquareOut", 40f, 216f, 216f, 40f, 216f, 216f) }

public val clock: ImageVector by lazy { placeholder("Clock", 128f, 24f, 224f, 80f, 224f, 176f, 128f, 232f, 32f, 176f, 32f, 80f) }

public val magnifyingGlass: ImageVector by lazy { placeholder("MagnifyingGlass", 128f, 24f, 232f, 128f, 128f, 232f, 24f, 128f) }

public val arrowsClockwise: ImageVector by lazy { placeholder("ArrowsClockwise", 216f, 32f, 216f, 224f, 40f, 128f) }

public val gear: ImageVector by lazy { placeholder("Gear", 88f, 24f, 168f, 24f, 232f, 88f, 232f, 168f, 168f, 232f, 88f, 232f, 24f, 168f, 24f, 88f) }

public val dotsThreeVertical: ImageVector by lazy { placeholder("DotsThreeVertical", 104f, 24f, 152f, 24f, 152f, 232f, 104f, 232f) }

public val trash: ImageVector by lazy { placeholder("Trash", 56f, 24f, 200f, 24f, 184f, 232f, 72f, 232f) }
