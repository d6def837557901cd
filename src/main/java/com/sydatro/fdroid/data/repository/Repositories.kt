/*
 * Wraps the Room DAOs in small repository classes that the rest of the app calls instead of the
 * DAOs. Reads are mostly passed through as Flows, which emit again when their tables change, and
 * writes are forwarded as suspend or blocking calls. InstalledRepository is the one with real
 * logic: it reads the package manager, builds Installed rows from what it finds and keeps the
 * installed table in step with the device. ExtrasRepository makes sure a package's extras row
 * exists before one of its flags is written.
 */
package com.sydatro.fdroid.data.repository

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import com.sydatro.fdroid.data.database.dao.DownloadStatsDao
import com.sydatro.fdroid.data.database.dao.DownloadedDao
import com.sydatro.fdroid.data.database.dao.ExtrasDao
import com.sydatro.fdroid.data.database.dao.InstallTaskDao
import com.sydatro.fdroid.data.database.dao.InstalledDao
import com.sydatro.fdroid.data.database.dao.ProductDao
import com.sydatro.fdroid.data.database.dao.RBLogDao
import com.sydatro.fdroid.data.database.dao.RepoCategoryDao
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.CategoryDetails
import com.sydatro.fdroid.data.database.entity.ClientPackageSum
import com.sydatro.fdroid.data.database.entity.Downloaded
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Extras
import com.sydatro.fdroid.data.database.entity.InstallTask
import com.sydatro.fdroid.data.database.entity.Installed
import com.sydatro.fdroid.data.database.entity.MonthlyPackageSum
import com.sydatro.fdroid.data.database.entity.RBLog
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.entity.Order
import com.sydatro.fdroid.data.entity.Section
import com.sydatro.fdroid.data.entity.UpdateCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.security.MessageDigest

class RepositoriesRepository(private val repositoryDao: RepositoryDao) {
    fun getAllFlow(): Flow<List<Repository>> = repositoryDao.getAllFlow()

    suspend fun update(vararg repository: Repository) = repositoryDao.put(*repository)

    suspend fun insertOrUpdate(vararg repository: Repository) = repositoryDao.insertOrUpdate(*repository)

    /** Clears every repository's sync markers, so the next sync fetches and writes its index again. */
    fun forgetModifications() = repositoryDao.forgetLastModifications()
}

class ProductsRepository(private val productDao: ProductDao, private val repoCategoryDao: RepoCategoryDao) {
    /** The product list of a page, one entry per package, as buildProductQuery selects and orders it. */
    fun getProducts(
        installedOnly: Boolean = false,
        updatesOnly: Boolean = false,
        section: Section = Section.All,
        category: String = "All",
        order: Order = Order.NAME,
        ascending: Boolean = true,
        updateCategory: UpdateCategory = UpdateCategory.ALL,
    ): Flow<List<EmbeddedProduct>> = productDao.queryFlowList(
        productDao.buildProductQuery(
            installedOnly, updatesOnly, section, emptySet(), category, emptySet(), emptySet(), order, ascending, 0,
            updateCategory, "", 0, 0,
        )
    )

    fun getCategories(): Flow<List<CategoryDetails>> = repoCategoryDao.getAllCategoryDetailsFlow()

    fun getProduct(packageName: String): Flow<List<EmbeddedProduct>> = productDao.getFlow(packageName)

    /**
     * Maps each emission of getProduct, so the value becomes true as soon as any row for the
     * package appears and turns false again when the last row is removed.
     */
    fun getProductExists(packageName: String): Flow<Boolean> = getProduct(packageName).map { it.isNotEmpty() }
}

class InstalledRepository(private val installedDao: InstalledDao) {
    /**
     * Filters the whole installed table in memory rather than querying one row. Any change to any
     * installed row therefore emits again, and the result is null when no row has this package
     * name.
     */
    fun getFlow(packageName: String): Flow<Installed?> =
        installedDao.getAllFlow().map { list -> list.find { it.packageName == packageName } }

    fun getAllFlow(): Flow<List<Installed>> = installedDao.getAllFlow()

    /** Records every package that the package manager holds, and forgets those that it lost. */
    fun refreshAll(packageManager: PackageManager) {
        // Only the package names are kept from this listing. The rows themselves are built
        // afterwards, one lookup per package.
        val packages = packageManager.getInstalledPackages(PackageManager.GET_SIGNING_CERTIFICATES).map { it.packageName }
        // Stale rows are deleted one at a time before the upsert. A package that is still
        // installed is never deleted here, only overwritten by the next step.
        installedDao.getAll().filter { it.packageName !in packages }.forEach { installedDao.delete(it.packageName) }
        // mapNotNull drops any package whose lookup throws NameNotFoundException, for example one
        // uninstalled between the listing and this call. Such a package is then neither stored nor
        // deleted in this pass.
        installedDao.upsert(*packages.mapNotNull { packageManager.installed(it) }.toTypedArray())
    }

    /** Records the package as the package manager holds it now, or forgets it when it is gone. */
    fun refresh(packageManager: PackageManager, packageName: String) {
        // installed returns null when the package manager does not know the name, and that null
        // leads to delete instead of upsert.
        packageManager.installed(packageName)?.let { installedDao.upsert(it) } ?: installedDao.delete(packageName)
    }

    /**
     * Returns null only for NameNotFoundException; any other exception from the package manager
     * reaches the caller.
     */
    private fun PackageManager.installed(packageName: String): Installed? = try {
        val info = getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        // The launcher query is limited to this package. Each matching activity is stored as a
        // pair of the package name and the activity's class name.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        // A null versionName is stored as an empty string. Each signer certificate is hashed with
        // SHA-256 and written as lowercase hex, two characters per byte ("%02x" turns 0x0a into
        // "0a"), so a 32-byte digest gives 64 characters. A missing signingInfo gives an empty
        // signer list. Without applicationInfo the row is stored as not a system app and as
        // enabled.
        Installed(
            packageName,
            info.versionName.orEmpty(),
            PackageInfoCompat.getLongVersionCode(info),
            info.signingInfo?.apkContentsSigners.orEmpty().map { signer ->
                MessageDigest.getInstance("SHA-256").digest(signer.toByteArray()).joinToString("") { "%02x".format(it) }
            },
            info.applicationInfo?.let { it.flags and ApplicationInfo.FLAG_SYSTEM != 0 } ?: false,
            info.applicationInfo?.enabled ?: true,
            queryIntentActivities(launcher, 0).map { packageName to it.activityInfo.name },
        )
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

class InstallsRepository(private val installTaskDao: InstallTaskDao) {
    fun add(task: InstallTask) = installTaskDao.insert(task)

    fun remove(packageName: String) = installTaskDao.delete(packageName)
}

class DownloadedRepository(private val downloadedDao: DownloadedDao) {
    fun getAllFlow(): Flow<List<Downloaded>> = downloadedDao.getAllFlow()

    /**
     * The write goes through upsert, so putting a row for a package that already has one
     * overwrites that row rather than adding a second.
     */
    fun put(downloaded: Downloaded) = downloadedDao.upsert(downloaded)
}

class ExtrasRepository(private val extrasDao: ExtrasDao) {
    fun getExtrasItem(packageName: String): Flow<Extras?> = extrasDao.getFlow(packageName)

    fun getAllFlow(): Flow<List<Extras>> = extrasDao.getAllFlow()

    /** Sets one of the package's flags, making its extras row first where it has none. */
    suspend fun setFlag(packageName: String, value: Boolean, set: suspend ExtrasDao.(String, Boolean) -> Unit) =
        extrasDao.upsertExtra(packageName) { extras ->
            if (extras == null) insert(Extras(packageName))
            set(packageName, value)
        }
}

/**
 * Download statistics and reproducible-build logs.
 */
class PrivacyRepository(private val downloadStatsDao: DownloadStatsDao, private val rbLogDao: RBLogDao) {
    fun loadRBLog(packageName: String): Flow<RBLog?> = rbLogDao.getFlow(packageName)

    fun loadClientTypesFlow(packageName: String): Flow<List<String>> = downloadStatsDao.getClientsFlow(packageName)

    fun loadDownloadsCount(packageName: String, sinceIsoDate: Int): Flow<Long> =
        downloadStatsDao.getDownloadsCountFlow(packageName, sinceIsoDate)

    fun loadDownloadersFlow(packageName: String): Flow<List<ClientPackageSum>> = downloadStatsDao.getClientSumsFlow(packageName)

    fun loadDownloadersFlowLegacy(packageName: String): Flow<List<ClientPackageSum>> =
        downloadStatsDao.getClientSumsLegacyFlow(packageName)

    fun loadMonthlyDownloads(packageName: String): Flow<List<MonthlyPackageSum>> = downloadStatsDao.getMonthlyFlow(packageName)
}
