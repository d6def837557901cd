package com.sydatro.fdroid.viewmodels

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydatro.fdroid.NeoApp
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.dao.ExtrasDao
import com.sydatro.fdroid.data.database.entity.ClientPackageSum
import com.sydatro.fdroid.data.database.entity.Downloaded
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Extras
import com.sydatro.fdroid.data.database.entity.Installed
import com.sydatro.fdroid.data.database.entity.MonthlyPackageSum
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.entity.ActionState
import com.sydatro.fdroid.data.entity.DownloadState
import com.sydatro.fdroid.data.entity.PrivacyNote
import com.sydatro.fdroid.data.entity.SourceType
import com.sydatro.fdroid.data.repository.DownloadedRepository
import com.sydatro.fdroid.data.repository.ExtrasRepository
import com.sydatro.fdroid.data.repository.InstalledRepository
import com.sydatro.fdroid.data.repository.PrivacyRepository
import com.sydatro.fdroid.data.repository.ProductsRepository
import com.sydatro.fdroid.data.repository.RepositoriesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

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
    downloadedRepo: DownloadedRepository,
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

    /** The package's newest download, running or ended. */
    val downloaded: StateFlow<Downloaded?> = combine(packageName, downloadedRepo.getAllFlow()) { name, downloads ->
        downloads.filter { it.packageName == name }.maxByOrNull { it.changed }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The main action: cancel the running download (named by its repository), install, update to
     * a newer release that install would take, or launch; none when nothing applies.
     */
    val actionState: StateFlow<ActionState?> = combine(coreAppState, downloaded, repositoriesRepo.getAllFlow(), extras) { core, download, repos, extras ->
        val installed = core.installed
        val unstable = Preferences[Preferences.Key.UpdateUnstable] || extras?.allowUnstable == true
        val newest = core.suggestedProductRepo?.first?.newestRelease(unstable)?.versionCode
        when {
            download?.state is DownloadState.Downloading ->
                ActionState.Download(repos.find { it.id == download.repositoryId }?.name.orEmpty())
            installed == null -> ActionState.Install.takeIf { newest != null }
            newest != null && newest > installed.versionCode -> ActionState.Update
            installed.launcherActivities.isNotEmpty() -> ActionState.Launch
            else -> null
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * What the privacy panel rates: the permissions that the newest release asks for (1 for none, up
     * to 100), and whether its source is open.
     */
    val privacyNote: StateFlow<PrivacyNote> = coreAppState.map { core ->
        val product = core.suggestedProductRepo?.first
        val permissions = product?.releases?.maxByOrNull { it.versionCode }?.permissions.orEmpty()
        val source = product?.product?.source.orEmpty()
        PrivacyNote(
            (1 + 10 * permissions.size).coerceAtMost(100),
            when {
                source.isEmpty() -> SourceType.UNKNOWN
                product?.product?.licenses.isNullOrEmpty() -> SourceType.SOURCE_AVAILABLE
                else -> SourceType.OPEN
            },
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PrivacyNote(1, SourceType.UNKNOWN))

    fun setFlag(value: Boolean, set: suspend ExtrasDao.(String, Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { extrasRepo.setFlag(packageName.value, value, set) }
    }

    /**
     * Runs one of the app page's actions for the package: install or update downloads the suggested
     * repository's release and installs it, a running download's action cancels it, launch starts
     * the first launcher activity, uninstall goes through the installer.
     */
    fun executeAction(action: ActionState, context: Context) {
        val core = coreAppState.value
        when (action) {
            ActionState.Install, ActionState.Update -> core.suggestedProductRepo?.let { (product, repository) ->
                NeoApp.wm.install(product.product.packageName, repository.id)
            }
            is ActionState.Download -> NeoApp.wm.cancel(packageName.value)
            ActionState.Launch -> core.installed?.launcherActivities?.firstOrNull()?.let { (packageName, activity) ->
                launch(context, packageName, activity)
            }
            ActionState.Uninstall -> NeoApp.installer.currentInstaller.value.uninstall(packageName.value)
        }
    }

    companion object {
        /** Starts one launcher activity of an installed app. */
        fun launch(context: Context, packageName: String, activity: String) {
            context.startActivity(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(packageName, activity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
