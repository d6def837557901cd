package com.sydatro.fdroid.ui.pages

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import com.sydatro.fdroid.viewmodels.RepoPageVM
import kotlinx.coroutines.flow.update

suspend fun setRepoIdFromPage_01(
    viewModel: RepoPageVM,
    repositoryId: Long
) {
    // The id is replaced whatever its previous value.
    viewModel.repoId.update { repositoryId }
}

suspend fun scrollRepoPageToRepository(
    scrollState: ScrollingLogic,
    repoId: Offset
) {
    // The offset is dispatched as user-input scrolling through the outer scope.
    scrollState.performScroll(scrollState.outerStateScope, repoId, NestedScrollSource.UserInput)
}
