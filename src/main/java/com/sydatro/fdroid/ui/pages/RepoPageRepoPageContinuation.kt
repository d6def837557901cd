/*
 * Forwards an offset to a ScrollingLogic as a user-input scroll, run in its outer scroll scope.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

suspend fun scrollRepoPageToRepository(
    scrollState: ScrollingLogic,
    repoId: Offset
) {
    scrollState.performScroll(scrollState.outerStateScope, repoId, NestedScrollSource.UserInput)
}
