package com.sydatro.fdroid.viewmodels

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydatro.fdroid.data.database.entity.CategoryDetails
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.dao.ExtrasDao
import com.sydatro.fdroid.data.database.dao.InstalledDao
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.Downloaded
import com.sydatro.fdroid.data.database.entity.Extras
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Installed
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.entity.Order
import com.sydatro.fdroid.data.entity.ProductItem
import com.sydatro.fdroid.data.entity.Source
import com.sydatro.fdroid.data.entity.UpdateListItem
import com.sydatro.fdroid.data.entity.UpdateCategory
import com.sydatro.fdroid.data.entity.toItem
import com.sydatro.fdroid.data.repository.DownloadedRepository
import com.sydatro.fdroid.data.repository.ExtrasRepository
import com.sydatro.fdroid.data.repository.InstalledRepository
import com.sydatro.fdroid.data.repository.ProductsRepository
import com.sydatro.fdroid.data.repository.RepositoriesRepository
import com.sydatro.fdroid.NeoApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

private fun Flow<List<EmbeddedProduct>>.items(scope: CoroutineScope): StateFlow<List<ProductItem>> =
    map { products -> products.map { it.toItem() } }.stateIn(scope, SharingStarted.Eagerly, emptyList())

/**
 * The main page: its selected tab and the installed apps that have an update, for the bulk card.
 */
/**
 * The installed apps that have an update: a newer release that this device can install, from the
 * repository that offers the newest, unless the app's updates are ignored or the app is in the
 * packages blocklist. Pre-releases count under UpdateUnstable or the app's allowUnstable.
 */
fun updates(productsRepo: ProductsRepository, installedRepo: InstalledRepository, extrasRepo: ExtrasRepository): Flow<List<UpdateListItem>> =
    combine(
        productsRepo.getProducts(installedOnly = true, updatesOnly = true),
        installedRepo.getAllFlow(),
        extrasRepo.getAllFlow(),
        Preferences.getFlow(Preferences.Key.PackagesBlocklist),
        Preferences.getFlow(Preferences.Key.UpdateUnstable),
    ) { products, installed, extras, blocklist, unstable ->
        products.mapNotNull { product ->
            val extra = extras.find { it.packageName == product.product.packageName }
            val app = installed.find { it.packageName == product.product.packageName } ?: return@mapNotNull null
            val newest = product.newestRelease(unstable || extra?.allowUnstable == true) ?: return@mapNotNull null
            UpdateListItem(product.toItem(), app.version).takeIf {
                newest.versionCode > app.versionCode && extra?.ignoreUpdates != true && product.product.packageName !in blocklist
            }
        }
    }

class MainVM(
    productsRepo: ProductsRepository,
    private val repositoriesRepo: RepositoriesRepository,
    installedRepo: InstalledRepository,
    extrasRepo: ExtrasRepository,
) : ViewModel() {
    val selectedIndex = MutableStateFlow(0)

    /** The package whose app page is open, null while none is. */
    val openedPackage = MutableStateFlow<String?>(null)

    val syncing: StateFlow<Boolean> = NeoApp.wm.syncing.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Syncs every enabled repository; forced, they forget what they fetched last, so all is written again. */
    fun sync(force: Boolean) {
        viewModelScope.launch {
            if (force) withContext(Dispatchers.IO) { repositoriesRepo.forgetModifications() }
            NeoApp.wm.sync()
        }
    }

    val updates: StateFlow<List<ProductItem>> = updates(productsRepo, installedRepo, extrasRepo).map { list -> list.map { it.product } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}

/** The latest tab: every product, the most recently updated first. */
class LatestVM(productsRepo: ProductsRepository) : ViewModel() {
    val products: StateFlow<List<ProductItem>> = productsRepo.getProducts(order = Order.LAST_UPDATE, ascending = false)
        .items(viewModelScope)
}

/** The explore tab: the products of the chosen category ("All" for every one), by name. */
@OptIn(ExperimentalCoroutinesApi::class)
class ExploreVM(productsRepo: ProductsRepository) : ViewModel() {
    val category = MutableStateFlow("All")

    val categories: StateFlow<List<CategoryDetails>> = productsRepo.getCategories()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val products: StateFlow<List<ProductItem>> = category.flatMapLatest { productsRepo.getProducts(category = it) }
        .items(viewModelScope)
}

/**
 * The search tab: the products of its source whose name, package or summary holds the query; an
 * empty query matches all.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SearchVM(productsRepo: ProductsRepository) : ViewModel() {
    val query = MutableStateFlow("")
    val source = MutableStateFlow(Source.SEARCH)

    val products: StateFlow<List<ProductItem>> = source.flatMapLatest {
        productsRepo.getProducts(
            installedOnly = it == Source.SEARCH_INSTALLED,
            updateCategory = if (it == Source.SEARCH_NEW) UpdateCategory.NEW else UpdateCategory.ALL,
        )
    }.combine(query) { products, query ->
        products.filter { (product) ->
            listOf(product.label, product.packageName, product.summary).any { it.contains(query.trim(), ignoreCase = true) }
        }
    }.items(viewModelScope)
}

/**
 * The installed page: the apps with updates, the installed apps (named as their products are, or by
 * package), and the downloads.
 */
class InstalledVM(
    productsRepo: ProductsRepository,
    installedRepo: InstalledRepository,
    extrasRepo: ExtrasRepository,
    downloadedRepo: DownloadedRepository,
) : ViewModel() {
    val updates: StateFlow<List<UpdateListItem>> = updates(productsRepo, installedRepo, extrasRepo)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val installed: StateFlow<List<Pair<Installed, String>>> = combine(installedRepo.getAllFlow(), productsRepo.getProducts(installedOnly = true)) { installed, products ->
        installed.map { app -> app to (products.find { it.product.packageName == app.packageName }?.product?.label ?: app.packageName) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val downloads: StateFlow<List<Downloaded>> = downloadedRepo.getAllFlow().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}

/**
 * The repositories list, split into enabled and disabled ones.
 */
data class ReposPageState(val enabledRepos: List<Repository> = emptyList(), val disabledRepo: List<Repository> = emptyList())

class PrefsVM(
    private val repositoriesRepo: RepositoriesRepository,
    private val extrasDao: ExtrasDao,
    private val repositoryDao: RepositoryDao,
    private val installedDao: InstalledDao,
) : ViewModel() {
    val reposState: StateFlow<ReposPageState> = repositoriesRepo.getAllFlow()
        .map { repos -> repos.partition { it.enabled }.let { ReposPageState(it.first, it.second) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ReposPageState())

    /** Adds an enabled repository at the address, or enables the one that has it. */
    fun addRepository(address: String) = viewModelScope.launch(Dispatchers.IO) {
        val stored = repositoryDao.getAll().find { it.address == address }
        repositoriesRepo.insertOrUpdate(stored?.copy(enabled = true) ?: Repository(address = address, enabled = true))
    }

    /** Writes the extras (kind 0), the repositories (1) or the installed apps list (2) as JSON to uri. */
    fun export(context: Context, uri: Uri, kind: Int) = viewModelScope.launch(Dispatchers.IO) {
        val json = when (kind) {
            0 -> Json.encodeToString(extrasDao.getAll())
            1 -> Json.encodeToString(repositoryDao.getAll())
            else -> Json.encodeToString(installedDao.getAll())
        }
        context.contentResolver.openOutputStream(uri, "wt")?.use { it.write(json.toByteArray()) }
    }

    /** Reads such a file back into its table; a file that is not an export of that kind changes nothing. */
    fun import(context: Context, uri: Uri, kind: Int) = viewModelScope.launch(Dispatchers.IO) {
        val text = context.contentResolver.openInputStream(uri)?.use { it.reader().readText() } ?: return@launch
        try {
            when (kind) {
                0 -> extrasDao.upsert(*Json.decodeFromString<List<Extras>>(text).toTypedArray())
                1 -> repositoryDao.insertOrUpdate(*Json.decodeFromString<List<Repository>>(text).toTypedArray())
                else -> installedDao.upsert(*Json.decodeFromString<List<Installed>>(text).toTypedArray())
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}

class RepoPageVM(private val repositoriesRepo: RepositoriesRepository) : ViewModel() {
    val repoId = MutableStateFlow(0L)

    val repo: StateFlow<Repository?> = combine(repoId, repositoriesRepo.getAllFlow()) { id, repos -> repos.find { it.id == id } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun updateRepo(repository: Repository) {
        viewModelScope.launch(Dispatchers.IO) { repositoriesRepo.update(repository) }
    }
}
