package com.sydatro.fdroid.ui.navigation

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One tab of the main page's navigation: its title and its icon.
 */
data class NavItem(@StringRes val title: Int, val icon: ImageVector)
