package com.sydatro.fdroid.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydatro.fdroid.data.database.entity.ClientPackageSum
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Extras
import com.sydatro.fdroid.data.database.entity.Installed
import com.sydatro.fdroid.data.database.entity.MonthlyPackageSum
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.repository.ExtrasRepository
import com.sydatro.fdroid.data.repository.InstalledRepository
import com.sydatro.fdroid.data.repository.PrivacyRepository
import com.sydatro.fdroid.data.repository.ProductsRepository
import com.sydatro.fdroid.data.repository.RepositoriesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The download statistics of the app page: downloads in the last three months, the client types
 * and the downloads by client.
 */
data class DownloadStats(val countPerMonth: Long, val types: List<String>, val downloads: List<ClientPackageSum>)

/**
 * What the app page acts on: the installed package and the product to install from, with its
 * repository (the enabled one offering the highest version).
 */
data class CoreAppState(
    val installed: Installed? = null,
    val suggestedProductRepo: Pair<EmbeddedProduct, Repository>? = null,
)

@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class AppPageVM(
    val productsRepo: ProductsRepository,
    val extrasRepo: ExtrasRepository,
    installedRepo: InstalledRepository,
    repositoriesRepo: RepositoriesRepository,
    privacyRepo: PrivacyRepository,
) : ViewModel() {
    val packageName = MutableStateFlow("")

    private fun <T> perPackage(flow: (String) -> Flow<Any?>): Flow<T> =
        packageName.flatMapLatest { flow(it) }.map { it as T }

    val productExists: Flow<Boolean> = perPackage { AppPageVMProductsFlatMap(this, it, 0) }
    val extras: Flow<Extras?> = perPackage { AppPageVMProductsFlatMap(this, it, 1) }
    val products: Flow<List<EmbeddedProduct>> = perPackage { AppPageVMProductsFlatMap(this, it, 2) }
    val rbLogVersion: Flow<String?> = perPackage { AppPageVMDownloadFlatMap(privacyRepo, it, 0) }
    val downloadStats: Flow<DownloadStats> = perPackage { AppPageVMDownloadFlatMap(privacyRepo, it, 1) }
    val monthlyDownloads: Flow<List<MonthlyPackageSum>> = perPackage { AppPageVMDownloadFlatMap(privacyRepo, it, 2) }

    val coreAppState: StateFlow<CoreAppState> = combine(
        products,
        packageName.flatMapLatest { installedRepo.getFlow(it) },
        repositoriesRepo.getAllFlow(),
    ) { products, installed, repos ->
        val suggested = products.mapNotNull { product ->
            repos.find { it.id == product.product.repositoryId && it.enabled }?.let { product to it }
        }.maxByOrNull { (product, _) -> product.releases.maxOfOrNull { it.versionCode } ?: 0L }
        CoreAppState(installed, suggested)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CoreAppState())
}
