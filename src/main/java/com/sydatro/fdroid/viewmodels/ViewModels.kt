package com.sydatro.fdroid.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.repository.RepositoriesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// The pages' view models; each page's issue adds what its page calls.
class MainVM : ViewModel()

class LatestVM : ViewModel()

class ExploreVM : ViewModel()

class SearchVM : ViewModel()

class InstalledVM : ViewModel()

/**
 * The repositories list, split into enabled and disabled ones.
 */
data class ReposPageState(val enabledRepos: List<Repository> = emptyList(), val disabledRepo: List<Repository> = emptyList())

class PrefsVM(repositoriesRepo: RepositoriesRepository) : ViewModel() {
    val reposState: StateFlow<ReposPageState> = repositoriesRepo.getAllFlow()
        .map { repos -> repos.partition { it.enabled }.let { ReposPageState(it.first, it.second) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ReposPageState())
}

class RepoPageVM(private val repositoriesRepo: RepositoriesRepository) : ViewModel() {
    val repoId = MutableStateFlow(0L)

    val repo: StateFlow<Repository?> = combine(repoId, repositoriesRepo.getAllFlow()) { id, repos -> repos.find { it.id == id } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun updateRepo(repository: Repository) {
        viewModelScope.launch { repositoriesRepo.update(repository) }
    }
}
