package com.sydatro.fdroid.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.WorkDatabase_AutoMigration_14_15_Impl
import androidx.work.impl.WorkDatabase_Impl_createOpenDelegate_openDelegate1
import com.sydatro.fdroid.data.database.dao.AntiFeatureDao_Impl
import com.sydatro.fdroid.data.database.dao.AntiFeatureTempDao_Impl
import com.sydatro.fdroid.data.database.dao.CategoryDao_Impl
import com.sydatro.fdroid.data.database.dao.CategoryTempDao_Impl
import com.sydatro.fdroid.data.database.dao.DownloadStatsDao_Impl
import com.sydatro.fdroid.data.database.dao.DownloadStatsFileDao_Impl
import com.sydatro.fdroid.data.database.dao.DownloadedDao_Impl
import com.sydatro.fdroid.data.database.dao.ExtrasDao_Impl
import com.sydatro.fdroid.data.database.dao.InstallTaskDao_Impl
import com.sydatro.fdroid.data.database.dao.InstalledDao_Impl
import com.sydatro.fdroid.data.database.dao.ProductDao_Impl
import com.sydatro.fdroid.data.database.dao.ProductTempDao_Impl
import com.sydatro.fdroid.data.database.dao.RBLogDao_Impl
import com.sydatro.fdroid.data.database.dao.ReleaseDao_Impl
import com.sydatro.fdroid.data.database.dao.ReleaseTempDao_Impl
import com.sydatro.fdroid.data.database.dao.RepoCategoryDao_Impl
import com.sydatro.fdroid.data.database.dao.RepoCategoryTempDao_Impl
import com.sydatro.fdroid.data.database.dao.RepositoryDao_Impl
import kotlin.reflect.KClass

@Suppress("CanBeParameter", "RedundantSuppression")
class DatabaseX_Impl : DatabaseX() {
    /**
     * Each DAO is built on first access through lazy and then reused for the life of this database
     * instance. The default lazy mode is synchronized, so concurrent first reads still share one
     * instance.
     */
    private val _repositoryDao =
        lazy { RepositoryDao_Impl(this) }

    private val _productDao =
        lazy { ProductDao_Impl(this) }

    private val _releaseDao =
        lazy { ReleaseDao_Impl(this) }

    private val _categoryDao =
        lazy { CategoryDao_Impl(this) }

    private val _repoCategoryDao =
        lazy { RepoCategoryDao_Impl(this) }

    private val _antiFeatureDao =
        lazy { AntiFeatureDao_Impl(this) }

    private val _installedDao =
        lazy { InstalledDao_Impl(this) }

    private val _extrasDao =
        lazy { ExtrasDao_Impl(this) }

    private val _downloadedDao =
        lazy { DownloadedDao_Impl(this) }

    private val _rBLogDao = lazy { RBLogDao_Impl(this) }

    private val _downloadStatsDao = lazy { DownloadStatsDao_Impl(this) }

    private val _downloadStatsFileDao = lazy { DownloadStatsFileDao_Impl(this) }

    private val _releaseTempDao =
        lazy { ReleaseTempDao_Impl(this) }

    private val _productTempDao =
        lazy { ProductTempDao_Impl(this) }

    private val _categoryTempDao =
        lazy { CategoryTempDao_Impl(this) }

    private val _repoCategoryTempDao =
        lazy { RepoCategoryTempDao_Impl(this) }

    private val _antiFeatureTempDao =
        lazy { AntiFeatureTempDao_Impl(this) }

    private val _installTaskDao =
        lazy { InstallTaskDao_Impl(this) }

    /**
     * Builds the ordered migration list for this database from shared migration implementations,
     * each selected by an integer argument. The numbers passed are case selectors inside those
     * classes, not schema versions, so changing one changes which migration step runs.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        buildList {
            add(WorkDatabase_AutoMigration_14_15_Impl(27))
            add(WorkDatabase_AutoMigration_14_15_Impl(28))
            add(WorkDatabase_AutoMigration_14_15_Impl(3))
            add(WorkDatabase_AutoMigration_14_15_Impl(7))
            // The first two arguments of this implementation are the start and end schema versions
            // and the third selects its variant. For example, (1102, 1105, 2) is a single step
            // that jumps from version 1102 to 1105.
            add(DatabaseX_AutoMigration_12_13_Impl(12, 13, 0))
            add(WorkDatabase_AutoMigration_14_15_Impl(12))
            add(WorkDatabase_AutoMigration_14_15_Impl(13))
            add(DatabaseX_AutoMigration_12_13_Impl(15, 16, 12))
            add(WorkDatabase_AutoMigration_14_15_Impl(14))
            add(WorkDatabase_AutoMigration_14_15_Impl(15))
            add(WorkDatabase_AutoMigration_14_15_Impl(16))
            add(WorkDatabase_AutoMigration_14_15_Impl(17))
            add(WorkDatabase_AutoMigration_14_15_Impl(18))
            add(WorkDatabase_AutoMigration_14_15_Impl(19))
            add(WorkDatabase_AutoMigration_14_15_Impl(20))
            add(DatabaseX_AutoMigration_12_13_Impl(23, 24, 13))
            add(WorkDatabase_AutoMigration_14_15_Impl(21))
            add(WorkDatabase_AutoMigration_14_15_Impl(22))
            add(DatabaseX_AutoMigration_12_13_Impl(26, 27, 14))
            add(WorkDatabase_AutoMigration_14_15_Impl(23))
            add(WorkDatabase_AutoMigration_14_15_Impl(24))
            add(WorkDatabase_AutoMigration_14_15_Impl(25))
            add(WorkDatabase_AutoMigration_14_15_Impl(26))
            // This implementation takes only a case selector. Its own start and end versions are
            // fixed inside that class.
            add(DatabaseX_AutoMigration_31_1024_Impl(0))
            add(WorkDatabase_AutoMigration_14_15_Impl(2))
            add(DatabaseX_AutoMigration_12_13_Impl(1100, 1101, 1))
            add(WorkDatabase_AutoMigration_14_15_Impl(4))
            add(DatabaseX_AutoMigration_12_13_Impl(1102, 1105, 2))
            add(DatabaseX_AutoMigration_12_13_Impl(1105, 1106, 3))
            add(WorkDatabase_AutoMigration_14_15_Impl(5))
            add(DatabaseX_AutoMigration_12_13_Impl(1107, 1108, 4))
            add(WorkDatabase_AutoMigration_14_15_Impl(6))
            add(DatabaseX_AutoMigration_12_13_Impl(1201, 1202, 5))
            add(WorkDatabase_AutoMigration_14_15_Impl(8))
            add(DatabaseX_AutoMigration_12_13_Impl(1203, 1204, 6))
            add(WorkDatabase_AutoMigration_14_15_Impl(9))
            add(WorkDatabase_AutoMigration_14_15_Impl(10))
            add(DatabaseX_AutoMigration_12_13_Impl(1207, 1208, 7))
            add(WorkDatabase_AutoMigration_14_15_Impl(11))
            add(DatabaseX_AutoMigration_12_13_Impl(1210, 1211, 8))
            add(DatabaseX_AutoMigration_31_1024_Impl(1))
            add(DatabaseX_AutoMigration_12_13_Impl(1300, 1301, 9))
            add(DatabaseX_AutoMigration_12_13_Impl(1301, 1302, 10))
            add(DatabaseX_AutoMigration_12_13_Impl(1302, 1304, 11))
        }

    /**
     * Maps each view to the tables it reads, so that a write to a base table also invalidates
     * observers of the view. Every view built on download_stats must be listed here, or its
     * queries will not refresh when download_stats changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Stays empty because no table here has a shadow table.
        val shadowsMap = mutableMapOf<String, String>()
        val viewTablesMap = mutableMapOf<String, Set<String>>()
        viewTablesMap["packagesum"] = setOf("download_stats")
        viewTablesMap["clientpackagesum"] = setOf("download_stats")
        viewTablesMap["monthlypackagesum"] = setOf("download_stats")
        viewTablesMap["producticondetails"] = setOf("product_v2")
        // Every table the DAOs touch has to appear in this list. A write to a table that is left
        // out never notifies observers of that table.
        return InvalidationTracker(
            this, shadowsMap, viewTablesMap, "repository", "product_v2", "release",
            "temporary_release", "temporary_product_v2", "category_v2", "temporary_category_v2",
            "repo_category", "temporary_repo_category", "memory_installed", "extras",
            "exodus_info", "tracker", "downloaded", "install_task", "antifeature",
            "temporary_antifeature", "rb_log", "download_stats", "ds_file_meta_data"
        )
    }

    /**
     * The open delegate decides how the schema is created and validated when the database opens,
     * so it must agree with the current schema version and table set.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = WorkDatabase_Impl_createOpenDelegate_openDelegate1(this)

    /**
     * Returns an empty set because none of the automatic migrations above need a spec instance.
     * The map passed to createAutoMigrations is therefore not read.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val set = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return set
    }

    /**
     * Each DAO maps to an empty list because none of them declares a type converter. A DAO added
     * later that uses converters needs its converter classes listed here.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        typeConvertersMap[RepositoryDao_Impl::class] = listOf()
        typeConvertersMap[ProductDao_Impl::class] = listOf()
        typeConvertersMap[ReleaseDao_Impl::class] = listOf()
        typeConvertersMap[CategoryDao_Impl::class] = listOf()
        typeConvertersMap[RepoCategoryDao_Impl::class] = listOf()
        typeConvertersMap[AntiFeatureDao_Impl::class] = listOf()
        typeConvertersMap[InstalledDao_Impl::class] = listOf()
        typeConvertersMap[ExtrasDao_Impl::class] = listOf()
        typeConvertersMap[DownloadedDao_Impl::class] = listOf()
        typeConvertersMap[RBLogDao_Impl::class] = listOf()
        typeConvertersMap[DownloadStatsDao_Impl::class] = listOf()
        typeConvertersMap[DownloadStatsFileDao_Impl::class] = listOf()
        typeConvertersMap[ReleaseTempDao_Impl::class] = listOf()
        typeConvertersMap[ProductTempDao_Impl::class] = listOf()
        typeConvertersMap[CategoryTempDao_Impl::class] = listOf()
        typeConvertersMap[RepoCategoryTempDao_Impl::class] = listOf()
        typeConvertersMap[AntiFeatureTempDao_Impl::class] = listOf()
        typeConvertersMap[InstallTaskDao_Impl::class] = listOf()
        return typeConvertersMap
    }

    /**
     * The getters expose the concrete implementation types, which narrows the overridden types.
     * The overridden types themselves are not visible from this class.
     */
    override val repositoryDao: RepositoryDao_Impl
        get() = _repositoryDao.value

    override val productDao: ProductDao_Impl
        get() = _productDao.value

    override val releaseDao: ReleaseDao_Impl
        get() = _releaseDao.value

    override val categoryDao: CategoryDao_Impl
        get() = _categoryDao.value

    override val repoCategoryDao: RepoCategoryDao_Impl
        get() = _repoCategoryDao.value

    override val antiFeatureDao: AntiFeatureDao_Impl
        get() = _antiFeatureDao.value

    override val installedDao: InstalledDao_Impl
        get() = _installedDao.value

    override val extrasDao: ExtrasDao_Impl
        get() = _extrasDao.value

    override val downloadedDao: DownloadedDao_Impl
        get() = _downloadedDao.value

    override val rBLogDao: RBLogDao_Impl
        get() = _rBLogDao.value

    override val downloadStatsDao: DownloadStatsDao_Impl
        get() = _downloadStatsDao.value

    override val downloadStatsFileDao: DownloadStatsFileDao_Impl
        get() = _downloadStatsFileDao.value

    override val releaseTempDao: ReleaseTempDao_Impl
        get() = _releaseTempDao.value

    override val productTempDao: ProductTempDao_Impl
        get() = _productTempDao.value

    override val categoryTempDao: CategoryTempDao_Impl
        get() = _categoryTempDao.value

    override val repoCategoryTempDao: RepoCategoryTempDao_Impl
        get() = _repoCategoryTempDao.value

    override val antiFeatureTempDao: AntiFeatureTempDao_Impl
        get() = _antiFeatureTempDao.value

    override val installTaskDao: InstallTaskDao_Impl
        get() = _installTaskDao.value
}
