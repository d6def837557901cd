package com.sydatro.backup.ui.compose.icons.phosphor

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cached icon; null means it has not been built yet.
 */
private var _git_pull_request: ImageVector? = null
