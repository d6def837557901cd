package com.sydatro.backup.ui.compose.icons.phosphor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cached icon; null means it has not been built yet.
 */
private var _git_pull_request: ImageVector? = null

/**
 * Built once on first access and then served from _git_pull_request. The path is a plain
 * placeholder: one filled square in the 256 by 256 viewport.
 */
public val gitPullRequest: ImageVector
    get() {
        if (_git_pull_request != null) {
            return _git_pull_request!!
        }
        _git_pull_request = ImageVector.Builder(
            name = "GitPullRequest",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 256.0f,
            viewportHeight = 256.0f,
        ).apply {
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(40.0f, 40.0f)
                horizontalLineTo(216.0f)
                verticalLineTo(216.0f)
                horizontalLineTo(40.0f)
                close()
            }
        }.build()
        return _git_pull_request!!
    }
