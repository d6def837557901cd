/*
 * Supplies a plus-sign vector icon that is built on the first read of plus, kept in the
 * file-private _plus and returned from there afterwards. A single black-filled path draws the
 * cross in a 256 by 256 viewport, scaled to a 24 dp default size.
 */
package com.sydatro.backup.ui.compose.icons.phosphor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _plus: ImageVector? = null

public val plus: ImageVector
    get() {
        // Later reads reuse the cached vector instead of building it again.
        if (_plus != null) {
            return _plus!!
        }
        _plus = ImageVector.Builder(
            name = "Plus",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 256.0f,
            viewportHeight = 256.0f,
        ).apply {
            // No stroke brush is given, so the stroke width, cap and miter settings draw nothing
            // and only the fill shows.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineMiter = 4.0f,
            ) {
                // Traced from (224,128): each 16-unit-wide arm ends in a radius-8 half circle, so
                // the cross spans 32 to 224 on both axes.
                moveTo(224.0f, 128.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, false, true, -8.0f, 8.0f)
                horizontalLineTo(136.0f)
                verticalLineToRelative(80.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, false, true, -16.0f, 0.0f)
                verticalLineTo(136.0f)
                horizontalLineTo(40.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, false, true, 0.0f, -16.0f)
                horizontalLineToRelative(80.0f)
                verticalLineTo(40.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, false, true, 16.0f, 0.0f)
                verticalLineToRelative(80.0f)
                horizontalLineToRelative(80.0f)
                arcTo(8.0f, 8.0f, 0.0f, false, true, 224.0f, 128.0f)
                close()
            }
        }.build()
        return _plus!!
    }
