/*
 * Declares the Koin bindings for the repositories and view models, which NeoApp loads beside
 * databaseModule. Each singleOf and viewModelOf fills its constructor's parameters from the Koin
 * graph. The DAOs from databaseModule and these repositories must therefore be resolvable when an
 * instance is first made.
 */
package com.sydatro.fdroid

import com.sydatro.fdroid.data.repository.DownloadedRepository
import com.sydatro.fdroid.data.repository.ExtrasRepository
import com.sydatro.fdroid.data.repository.InstalledRepository
import com.sydatro.fdroid.data.repository.InstallsRepository
import com.sydatro.fdroid.data.repository.PrivacyRepository
import com.sydatro.fdroid.data.repository.ProductsRepository
import com.sydatro.fdroid.data.repository.RepositoriesRepository
import com.sydatro.fdroid.viewmodels.AppPageVM
import com.sydatro.fdroid.viewmodels.ExploreVM
import com.sydatro.fdroid.viewmodels.InstalledVM
import com.sydatro.fdroid.viewmodels.LatestVM
import com.sydatro.fdroid.viewmodels.MainVM
import com.sydatro.fdroid.viewmodels.PrefsVM
import com.sydatro.fdroid.viewmodels.RepoPageVM
import com.sydatro.fdroid.viewmodels.SearchVM
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The repositories, one instance each, and the view models, a new one per request.
 */
val viewModelsModule = module {
    // Each repository is built on its first request and then shared by every view model that asks
    // for it.
    singleOf(::RepositoriesRepository)
    singleOf(::ProductsRepository)
    singleOf(::InstalledRepository)
    singleOf(::InstallsRepository)
    singleOf(::DownloadedRepository)
    singleOf(::ExtrasRepository)
    singleOf(::PrivacyRepository)
    viewModelOf(::MainVM)
    viewModelOf(::LatestVM)
    viewModelOf(::ExploreVM)
    viewModelOf(::SearchVM)
    viewModelOf(::InstalledVM)
    viewModelOf(::PrefsVM)
    viewModelOf(::AppPageVM)
    viewModelOf(::RepoPageVM)
}
