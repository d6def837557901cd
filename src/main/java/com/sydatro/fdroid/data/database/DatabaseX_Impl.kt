/*
 * Implements the Room database: it hands out one lazily built DAO per accessor, lists the
 * auto-migration steps, tells the invalidation tracker which tables and views exist, and clears
 * rows on request. The nested OpenDelegate holds the schema itself. Room uses it to create every
 * table, index and view on a new file, to drop them all for a rebuild, and to compare an opened
 * file against the expected column, index and view descriptions. The twenty table names appear in
 * the same order in the tracker, the clear call, createAllTables, dropAllTables and the
 * validation, so a new table must be added in all five places.
 */
package com.sydatro.fdroid.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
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

/**
 * Concrete database that every DAO implementation receives as its constructor argument. The DAOs
 * are built here, not by callers, so each accessor returns one instance for the life of this
 * object. Table and view names are plain string literals, repeated in the tracker, the clear call,
 * the CREATE and DROP statements and the validation. A rename must therefore touch every copy.
 */
@Suppress("CanBeParameter", "RedundantSuppression")
class DatabaseX_Impl : DatabaseX() {
    /**
     * Each DAO holder is a Kotlin lazy in its default synchronized mode. The first read of the
     * matching getter builds the implementation with this database, and every later read, from any
     * thread, gets that same object. Nothing is built before first use, so a DAO that is never
     * requested is never constructed.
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

    /**
     * The temp DAOs from here down are held the same way as the main ones. A temp DAO and its main
     * counterpart are separate lazies, so building one never builds the other.
     */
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
     * classes, not schema versions, so changing one changes which migration step runs. The single
     * selectors of DatabaseX_AutoMigration_8_9_Impl are its steps below 1024.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        buildList {
            // The returned list keeps exactly the order of these add calls, so moving a line moves
            // that step's place in the list Room receives. Every DatabaseX_AutoMigration_8_9_Impl
            // call takes one argument. Across the list these run 0, 23, 1, 2, 4, 5, 7 to 13, 15,
            // 16 and 18 to 21. The values 3, 6, 14, 17 and 22 never appear, and 23 sits second,
            // out of numeric order.
            add(DatabaseX_AutoMigration_8_9_Impl(0))
            add(DatabaseX_AutoMigration_8_9_Impl(23))
            add(DatabaseX_AutoMigration_8_9_Impl(1))
            add(DatabaseX_AutoMigration_8_9_Impl(2))
            // DatabaseX_AutoMigration_12_13_Impl takes three integers. Across its calls the first
            // argument rises from call to call, and the second is always greater than the first;
            // for example, a later call passes 1102 and 1105. The third arguments are 0, 12, 13,
            // 14 and then 1 through 11, each used exactly once.
            add(DatabaseX_AutoMigration_12_13_Impl(12, 13, 0))
            add(DatabaseX_AutoMigration_8_9_Impl(4))
            add(DatabaseX_AutoMigration_8_9_Impl(5))
            // The value 12 is also passed to DatabaseX_AutoMigration_8_9_Impl a few lines below.
            // The list holds both, as distinct objects of different classes.
            add(DatabaseX_AutoMigration_12_13_Impl(15, 16, 12))
            add(DatabaseX_AutoMigration_8_9_Impl(7))
            add(DatabaseX_AutoMigration_8_9_Impl(8))
            add(DatabaseX_AutoMigration_8_9_Impl(9))
            add(DatabaseX_AutoMigration_8_9_Impl(10))
            add(DatabaseX_AutoMigration_8_9_Impl(11))
            add(DatabaseX_AutoMigration_8_9_Impl(12))
            add(DatabaseX_AutoMigration_8_9_Impl(13))
            add(DatabaseX_AutoMigration_12_13_Impl(23, 24, 13))
            add(DatabaseX_AutoMigration_8_9_Impl(15))
            add(DatabaseX_AutoMigration_8_9_Impl(16))
            add(DatabaseX_AutoMigration_12_13_Impl(26, 27, 14))
            add(DatabaseX_AutoMigration_8_9_Impl(18))
            add(DatabaseX_AutoMigration_8_9_Impl(19))
            add(DatabaseX_AutoMigration_8_9_Impl(20))
            add(DatabaseX_AutoMigration_8_9_Impl(21))
            // DatabaseX_AutoMigration_31_1024_Impl also takes a single argument. Its calls pass 0,
            // 2, 3, 4, 5, 6, 7, 8, 9 and, last of all, 1. From here to the end, its calls
            // interleave with those of the three-argument class.
            add(DatabaseX_AutoMigration_31_1024_Impl(0))
            add(DatabaseX_AutoMigration_31_1024_Impl(2))
            // The first two arguments of the three-argument class jump here from the 26 and 27 of
            // its previous call to 1100 and 1101. Every later call of that class stays at or above
            // 1100.
            add(DatabaseX_AutoMigration_12_13_Impl(1100, 1101, 1))
            add(DatabaseX_AutoMigration_31_1024_Impl(3))
            // This call spans 1102 to 1105 and the next call starts at 1105, so the second
            // argument of one equals the first of the next. The same chaining holds for 1300–1301
            // then 1301–1302, and for 1301–1302 then 1302–1304 at the end. It does not hold for
            // 1100–1101 followed by 1102.
            add(DatabaseX_AutoMigration_12_13_Impl(1102, 1105, 2))
            add(DatabaseX_AutoMigration_12_13_Impl(1105, 1106, 3))
            add(DatabaseX_AutoMigration_31_1024_Impl(4))
            add(DatabaseX_AutoMigration_12_13_Impl(1107, 1108, 4))
            add(DatabaseX_AutoMigration_31_1024_Impl(5))
            add(DatabaseX_AutoMigration_12_13_Impl(1201, 1202, 5))
            add(DatabaseX_AutoMigration_31_1024_Impl(6))
            add(DatabaseX_AutoMigration_12_13_Impl(1203, 1204, 6))
            add(DatabaseX_AutoMigration_31_1024_Impl(7))
            add(DatabaseX_AutoMigration_31_1024_Impl(8))
            add(DatabaseX_AutoMigration_12_13_Impl(1207, 1208, 7))
            add(DatabaseX_AutoMigration_31_1024_Impl(9))
            add(DatabaseX_AutoMigration_12_13_Impl(1210, 1211, 8))
            // The one-argument call with 1 is the last of its class. It is placed after the call
            // with 9 and before the final three calls of the three-argument class.
            add(DatabaseX_AutoMigration_31_1024_Impl(1))
            add(DatabaseX_AutoMigration_12_13_Impl(1300, 1301, 9))
            add(DatabaseX_AutoMigration_12_13_Impl(1301, 1302, 10))
            // The second argument of this last call, 1304, is the same number OpenDelegate passes
            // first to RoomOpenDelegate. No step is added after it.
            add(DatabaseX_AutoMigration_12_13_Impl(1302, 1304, 11))
        }

    /**
     * Builds the tracker Room uses to tell observers which tables changed. shadowsMap stays empty,
     * so no table name is redirected to another. viewTablesMap lists, for each view, the tables
     * its SQL reads. A change to download_stats therefore also reaches observers of any of the
     * three sum views, and a change to product_v2 reaches observers of producticondetails.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowsMap = mutableMapOf<String, String>()
        val viewTablesMap = mutableMapOf<String, Set<String>>()
        // Keys are the view names in lower case, while views spells them in mixed case, for
        // example PackageSum. A new view needs an entry here in the same lower-case form, naming
        // every table its SQL reads. PackageSum sums count only over download_stats rows whose
        // client is '_total', giving one row per packageName. Two such rows with counts 3 and 4
        // give 7, and rows of other clients add nothing.
        viewTablesMap["packagesum"] = setOf("download_stats")
        // ClientPackageSum has no client filter and groups by packageName and client. Rows stored
        // with client '_total' therefore show up as a group of their own beside the other clients.
        // Two rows for one package, with clients a and b and counts 3 and 4, give two result rows,
        // 3 and 4.
        viewTablesMap["clientpackagesum"] = setOf("download_stats")
        // MonthlyPackageSum computes yearMonth as isoDate / 100. Both sides are integers, so
        // SQLite drops the remainder: an isoDate of 987654 gives 9876, and every isoDate from
        // 987600 to 987699 lands in that same group for a given package and client.
        viewTablesMap["monthlypackagesum"] = setOf("download_stats")
        // ProductIconDetails joins product_v2 to a subquery holding the largest updated value per
        // packageName. It keeps only rows whose updated equals that maximum. A package held by
        // repositories 1 and 2 with updated 5 and 9 yields only the repository 2 row. If both held
        // 9, both rows would come back, so the view can return more than one row per package.
        viewTablesMap["producticondetails"] = setOf("product_v2")
        // The twenty names after the two maps are every table createAllTables makes, in the same
        // order. Views are not listed here because viewTablesMap already ties each of them to its
        // tables.
        return InvalidationTracker(
            this, shadowsMap, viewTablesMap, "repository", "product_v2", "release",
            "temporary_release", "temporary_product_v2", "category_v2", "temporary_category_v2",
            "repo_category", "temporary_repo_category", "memory_installed", "extras",
            "exodus_info", "tracker", "downloaded", "install_task", "antifeature",
            "temporary_antifeature", "rb_log", "download_stats", "ds_file_meta_data"
        )
    }

    /**
     * Deletes the rows of every table; the schema stays.
     */
    override fun clearAllTables() = performClear(
        false, "repository", "product_v2", "release", "temporary_release", "temporary_product_v2",
        "category_v2", "temporary_category_v2", "repo_category", "temporary_repo_category",
        "memory_installed", "extras", "exodus_info", "tracker", "downloaded", "install_task",
        "antifeature", "temporary_antifeature", "rb_log", "download_stats", "ds_file_meta_data"
    )

    /**
     * Room asks for this delegate when it opens the file. Passing this database lets onOpen reach
     * it and start its invalidation tracker on the new connection.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = OpenDelegate(this)

    /**
     * Returns a new, empty set on each call, so Room requires no AutoMigrationSpec instance from
     * the app for any step listed in createAutoMigrations.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val set = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return set
    }

    /**
     * Maps each DAO class to the type converter classes it needs. Every list is empty, so Room
     * demands no converter instance for any DAO. The map has eighteen entries, one per DAO,
     * matching the eighteen lazy fields and getters. A new DAO needs its own entry here, beside
     * its field and getter.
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
     * Each getter overrides a DatabaseX property with the concrete implementation type and returns
     * the lazy value. The first read from any caller builds the DAO, and every later read returns
     * the same object.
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

    /**
     * Reading a temp DAO builds only that temp DAO. releaseTempDao and releaseDao, for example,
     * come from separate lazies and are different objects.
     */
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

    /**
     * Opens and checks schema version 1304. The first string is the identity hash that createAllTables
     * writes into room_master_table, so the two literals must stay identical. The second string is
     * passed as the legacy identity hash.
     */
    class OpenDelegate(private val database: DatabaseX_Impl) : RoomOpenDelegate(
        1304,
               "bbe9d8be8aead9d726e0e2499f6f195f",
               "bbe9d8be8aead9d726e0e2499f6f195f"
    ) {
        /**
         * The views, each with the CREATE VIEW text that createAllTables runs and that validation
         * expects to find in sqlite_master; the migrations create them with the same text.
         */
        private val views = linkedMapOf(
            "PackageSum" to "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName",
            "ClientPackageSum" to "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client",
            "MonthlyPackageSum" to "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth",
            "ProductIconDetails" to "CREATE VIEW `ProductIconDetails` AS SELECT mg.packageName   AS packageName,\n               mg.label  AS label,\n               mg.repositoryId  AS repositoryId,\n               mg.icon           AS icon,\n               mg.metadataIcon  AS metadataIcon\n        FROM   product_v2 AS mg\n        JOIN (\n            SELECT   packageName, MAX(updated) AS latest\n            FROM     product_v2\n            GROUP BY packageName\n        ) AS sg\n        ON mg.packageName = sg.packageName AND mg.updated = sg.latest",
        )

        /**
         * Runs every CREATE statement on the given connection in a fixed order: each table
         * followed by its indices, then the views, then room_master_table with the identity hash.
         * Tables and indices use IF NOT EXISTS, so repeating those statements on a file that
         * already has them changes nothing. The view statements carry no such clause.
         */
        override fun createAllTables(connection: SQLiteConnection) {
            // id is the only AUTOINCREMENT key in the schema. The eight columns with a DEFAULT are
            // exactly those whose validation entries carry a default string, and each text must
            // match. DEFAULT '' pairs with "''", DEFAULT 0 with "0", and DEFAULT [] with "[]".
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `repository` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `mirrors` BLOB NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `entryLastModified` TEXT NOT NULL DEFAULT '', `entityTag` TEXT NOT NULL, `entryEntityTag` TEXT NOT NULL DEFAULT '', `updated` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `authentication` TEXT NOT NULL, `webBaseUrl` TEXT NOT NULL DEFAULT '', `mirrorRotation` INTEGER NOT NULL DEFAULT 0, `trusted` INTEGER NOT NULL DEFAULT 0, `lastError` TEXT NOT NULL DEFAULT '', `lastErrorType` INTEGER NOT NULL DEFAULT 0, `disabledMirrors` BLOB NOT NULL DEFAULT [])"
            )
            // A unique index on id, the column that is already the primary key. Validation expects
            // it under this exact name with the unique flag set.
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_repository_id` ON `repository` (`id`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_repository_enabled` ON `repository` (`enabled`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_repository_address` ON `repository` (`address`)"
            )
            // A composite index with updated first and enabled second. Column order inside an
            // index counts, and the validation entry lists the same two columns in the same order.
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_repository_updated_enabled` ON `repository` (`updated`, `enabled`)"
            )
            // The primary key is the pair repositoryId and packageName, so a package may appear
            // once per repository. Package p in repositories 1 and 2 gives two rows, while a
            // second row for repository 1 and p breaks the key. translation is the only column in
            // this table with a default.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `product_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `video` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, `translation` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`repositoryId`, `packageName`))"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_product_v2_packageName` ON `product_v2` (`packageName`)"
            )
            // This unique index covers the same two columns as the primary key, in the same order.
            // The key and the index reject exactly the same duplicates.
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_product_v2_repositoryId_packageName` ON `product_v2` (`repositoryId`, `packageName`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_product_v2_label` ON `product_v2` (`label`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_product_v2_added` ON `product_v2` (`added`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_product_v2_updated` ON `product_v2` (`updated`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_product_v2_author` ON `product_v2` (`author`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_product_v2_packageName_icon_metadataIcon` ON `product_v2` (`packageName`, `icon`, `metadataIcon`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_product_v2_licenses` ON `product_v2` (`licenses`)"
            )
            // The primary key spans six columns in the order packageName, repositoryId,
            // versionCode, signature, platforms, hash, while the columns themselves are declared
            // in a different order. repositoryId, isCompatible and releaseChannels are the three
            // columns with defaults, so an insert that omits them stores 0, 0 and [] respectively.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, `isCompatible` INTEGER NOT NULL DEFAULT 0, `releaseChannels` BLOB NOT NULL DEFAULT [], PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`))"
            )
            // A unique index over the same six columns, in the same order, as the primary key.
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_release_packageName_repositoryId_versionCode_signature_platforms_hash` ON `release` (`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_release_packageName_minSdkVersion_targetSdkVersion` ON `release` (`packageName`, `minSdkVersion`, `targetSdkVersion`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_release_packageName` ON `release` (`packageName`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_release_minSdkVersion` ON `release` (`minSdkVersion`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_release_targetSdkVersion` ON `release` (`targetSdkVersion`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_release_packageName_signature` ON `release` (`packageName`, `signature`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_release_repositoryId` ON `release` (`repositoryId`)"
            )
            // Declares the same columns and key as release, plus hasVulnerability, which release
            // lacks. A row copied from release into this table gets hasVulnerability 0 unless a
            // value is given. Unlike release, this table gets no index, either here or in the
            // validation.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `temporary_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, `isCompatible` INTEGER NOT NULL DEFAULT 0, `releaseChannels` BLOB NOT NULL DEFAULT [], `hasVulnerability` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`))"
            )
            // Same columns, key and translation default as product_v2, but without any of its
            // indices. The validation also expects none, so adding an index means adding it in
            // both places.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `temporary_product_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `video` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, `translation` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`repositoryId`, `packageName`))"
            )
            // Every column is part of the key, so a row is just the triple. Inserting the same
            // repositoryId, packageName and name a second time breaks the key.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `category_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`, `name`))"
            )
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_category_v2_repositoryId_packageName_name` ON `category_v2` (`repositoryId`, `packageName`, `name`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_category_v2_packageName_name` ON `category_v2` (`packageName`, `name`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_category_v2_name` ON `category_v2` (`name`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_category_v2_repositoryId` ON `category_v2` (`repositoryId`)"
            )
            // Same three-column key as category_v2, with no index.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `temporary_category_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`, `name`))"
            )
            // Keyed by repositoryId and name, so each repository holds at most one row per
            // category name. label and icon are required text with no default.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `repo_category` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_repo_category_name_label` ON `repo_category` (`name`, `label`)"
            )
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_repo_category_repositoryId_name` ON `repo_category` (`repositoryId`, `name`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_repo_category_name_label_icon` ON `repo_category` (`name`, `label`, `icon`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_repo_category_repositoryId` ON `repo_category` (`repositoryId`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_repo_category_name` ON `repo_category` (`name`)"
            )
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `temporary_repo_category` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))"
            )
            // Keyed by packageName alone, so there is one row per package. signatures defaults to
            // [] and isEnabled to 1; isEnabled is the only column in the schema that defaults to
            // 1.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `memory_installed` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `signatures` BLOB NOT NULL DEFAULT [], `isSystem` INTEGER NOT NULL, `launcherActivities` BLOB NOT NULL, `isEnabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`packageName`))"
            )
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_memory_installed_packageName` ON `memory_installed` (`packageName`)"
            )
            // One row per packageName. ignoreVulns and allowUnstable default to 0, so a row
            // inserted without them reads 0 for both.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `extras` (`packageName` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `ignoreUpdates` INTEGER NOT NULL, `ignoredVersion` INTEGER NOT NULL, `ignoreVulns` INTEGER NOT NULL DEFAULT 0, `allowUnstable` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))"
            )
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_extras_packageName` ON `extras` (`packageName`)"
            )
            // Each flag column gets its own single-column, non-unique index: five of them,
            // following the unique index on packageName.
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_extras_favorite` ON `extras` (`favorite`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_extras_ignoreVulns` ON `extras` (`ignoreVulns`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_extras_ignoreUpdates` ON `extras` (`ignoreUpdates`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_extras_ignoredVersion` ON `extras` (`ignoredVersion`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_extras_allowUnstable` ON `extras` (`allowUnstable`)"
            )
            // Keyed by packageName, with no defaults. version_code is stored as TEXT here, whereas
            // release, install_task and rb_log keep versionCode as INTEGER.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `exodus_info` (`packageName` TEXT NOT NULL, `handle` TEXT NOT NULL, `app_name` TEXT NOT NULL, `uaid` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` TEXT NOT NULL, `source` TEXT NOT NULL, `icon_hash` TEXT NOT NULL, `apk_hash` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `report` INTEGER NOT NULL, `creator` TEXT NOT NULL, `downloads` TEXT NOT NULL, `trackers` BLOB NOT NULL, `permissions` BLOB NOT NULL, PRIMARY KEY(`packageName`))"
            )
            // A non-unique index on packageName, even though the primary key already makes
            // packageName unique. Validation expects the unique flag false for this index.
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_exodus_info_packageName` ON `exodus_info` (`packageName`)"
            )
            // key is a single INTEGER primary key, so SQLite uses it as the row id. The unique
            // index that follows repeats that constraint under its own name.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `tracker` (`key` INTEGER NOT NULL, `name` TEXT NOT NULL, `network_signature` TEXT NOT NULL, `code_signature` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `website` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` BLOB NOT NULL, `documentation` BLOB NOT NULL, PRIMARY KEY(`key`))"
            )
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_key` ON `tracker` (`key`)"
            )
            // Keyed by packageName, version and cacheFileName. repositoryId is not part of the
            // key, so two rows that differ only in repositoryId clash. label and repositoryId have
            // defaults.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `downloaded` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `cacheFileName` TEXT NOT NULL, `changed` INTEGER NOT NULL, `state` BLOB NOT NULL, `label` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`packageName`, `version`, `cacheFileName`))"
            )
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_downloaded_packageName_version_cacheFileName` ON `downloaded` (`packageName`, `version`, `cacheFileName`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_downloaded_packageName` ON `downloaded` (`packageName`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_downloaded_changed` ON `downloaded` (`changed`)"
            )
            // Keyed by packageName, repositoryId and versionCode, so the same version from two
            // repositories can be held as two rows. cacheFileName and added each get their own
            // index below.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `install_task` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `label` TEXT NOT NULL, `cacheFileName` TEXT NOT NULL, `added` INTEGER NOT NULL, `requireUser` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`))"
            )
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_install_task_packageName_repositoryId_versionCode` ON `install_task` (`packageName`, `repositoryId`, `versionCode`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_install_task_packageName` ON `install_task` (`packageName`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_install_task_added` ON `install_task` (`added`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_install_task_cacheFileName` ON `install_task` (`cacheFileName`)"
            )
            // Keyed by repositoryId and name, like repo_category, with one more text column,
            // description. description also appears in the widest index below.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `antifeature` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_antifeature_name_label` ON `antifeature` (`name`, `label`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_antifeature_name_label_description_icon` ON `antifeature` (`name`, `label`, `description`, `icon`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_antifeature_name` ON `antifeature` (`name`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_antifeature_repositoryId` ON `antifeature` (`repositoryId`)"
            )
            // Same key and columns as antifeature, with no index.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `temporary_antifeature` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))"
            )
            // reproducible and error lack NOT NULL; they are the only nullable columns in the
            // schema. The key is hash, packageName and timestamp, so one hash and package can be
            // logged once per timestamp.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `rb_log` (`hash` TEXT NOT NULL, `repository` TEXT NOT NULL, `apk_url` TEXT NOT NULL, `packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `tag` TEXT NOT NULL, `commit` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `reproducible` INTEGER, `error` TEXT, PRIMARY KEY(`hash`, `packageName`, `timestamp`))"
            )
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_rb_log_hash_packageName_timestamp` ON `rb_log` (`hash`, `packageName`, `timestamp`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_rb_log_packageName_versionCode_reproducible` ON `rb_log` (`packageName`, `versionCode`, `reproducible`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_rb_log_packageName_hash_reproducible` ON `rb_log` (`packageName`, `hash`, `reproducible`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_rb_log_packageName` ON `rb_log` (`packageName`)"
            )
            // The key has four columns, and count is outside it. Two rows for one package, isoDate
            // and client that differ only in source are both kept. The sum views then add their
            // counts together, for example 2 and 5 into 7.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `download_stats` (`packageName` TEXT NOT NULL, `isoDate` INTEGER NOT NULL, `client` TEXT NOT NULL, `source` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `isoDate`, `client`, `source`))"
            )
            connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_download_stats_packageName_isoDate_client_source` ON `download_stats` (`packageName`, `isoDate`, `client`, `source`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_download_stats_packageName_isoDate` ON `download_stats` (`packageName`, `isoDate`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_download_stats_packageName` ON `download_stats` (`packageName`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_download_stats_client` ON `download_stats` (`client`)"
            )
            connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_download_stats_isoDate` ON `download_stats` (`isoDate`)"
            )
            // Keyed by fileName alone, with no index beyond the key.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ds_file_meta_data` (`fileName` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `fetchSuccess` INTEGER NOT NULL, PRIMARY KEY(`fileName`))"
            )
            // Runs the four CREATE VIEW texts in the insertion order of views, after
            // download_stats and product_v2 exist. These texts have no IF NOT EXISTS, so running
            // them on a file that still holds the views throws. dropAllTables removes the views,
            // so a drop followed by a create works.
            views.values.forEach { connection.execSQL(it) }
            // room_master_table holds the identity hash Room checks on later opens. It sits beside
            // the entity tables and is not among the tables dropAllTables removes.
            connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
            )
            // INSERT OR REPLACE on the fixed id 42 means a second run overwrites the single row
            // rather than adding another.
            connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bbe9d8be8aead9d726e0e2499f6f195f')"
            )
        }

        /**
         * Drops the twenty tables in the order they were created, then each view by name. Indices
         * go with their tables in SQLite, so no DROP INDEX is needed. room_master_table is left in
         * place, and a later createAllTables rewrites its row.
         */
        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `repository`")
            connection.execSQL("DROP TABLE IF EXISTS `product_v2`")
            connection.execSQL("DROP TABLE IF EXISTS `release`")
            connection.execSQL("DROP TABLE IF EXISTS `temporary_release`")
            connection.execSQL("DROP TABLE IF EXISTS `temporary_product_v2`")
            connection.execSQL("DROP TABLE IF EXISTS `category_v2`")
            connection.execSQL("DROP TABLE IF EXISTS `temporary_category_v2`")
            connection.execSQL("DROP TABLE IF EXISTS `repo_category`")
            connection.execSQL("DROP TABLE IF EXISTS `temporary_repo_category`")
            connection.execSQL("DROP TABLE IF EXISTS `memory_installed`")
            connection.execSQL("DROP TABLE IF EXISTS `extras`")
            connection.execSQL("DROP TABLE IF EXISTS `exodus_info`")
            connection.execSQL("DROP TABLE IF EXISTS `tracker`")
            connection.execSQL("DROP TABLE IF EXISTS `downloaded`")
            connection.execSQL("DROP TABLE IF EXISTS `install_task`")
            connection.execSQL("DROP TABLE IF EXISTS `antifeature`")
            connection.execSQL("DROP TABLE IF EXISTS `temporary_antifeature`")
            connection.execSQL("DROP TABLE IF EXISTS `rb_log`")
            connection.execSQL("DROP TABLE IF EXISTS `download_stats`")
            connection.execSQL("DROP TABLE IF EXISTS `ds_file_meta_data`")
            // View names come from the same map that createAllTables uses, so a view added to
            // views is dropped here with no further change.
            views.keys.forEach { connection.execSQL("DROP VIEW IF EXISTS `$it`") }
        }

        /**
         * Empty: nothing is inserted after createAllTables on a new file.
         */
        override fun onCreate(connection: SQLiteConnection) {
        }

        override fun onOpen(connection: SQLiteConnection) {
            // Hands this connection to the tracker built by createInvalidationTracker, so change
            // tracking starts on the connection Room just opened. It runs on every open, not only
            // the first.
            database.internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
            // Calls Room's helper that drops its FTS sync triggers before any migration step runs
            // on this connection.
            dropFtsSyncTriggers(connection)
        }

        /**
         * Empty: no work is done here after the migration steps.
         */
        override fun onPostMigrate(connection: SQLiteConnection) {
        }

        /**
         * Compares the expected shape of each table and view with what the open database
         * actually holds, in a fixed order. It returns a failure at the first table that differs, so
         * the message names only that one table. The message carries the entity class plus the
         * expected and found descriptions.
         */
        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            // Columns go into a LinkedHashMap keyed by name. Each TableInfo.Column takes, in
            // order, the name, the type, the notNull flag, the column's place in the primary key
            // (0 when it is outside the key), the default as SQL text or null, and a last flag
            // that is 1 for every column in this method. Here only id has key place 1.
            val _columnsRepository: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsRepository.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            _columnsRepository.put("address", TableInfo.Column("address", "TEXT", true, 0, null, 1))
            _columnsRepository.put("mirrors", TableInfo.Column("mirrors", "BLOB", true, 0, null, 1))
            _columnsRepository.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            _columnsRepository.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
            _columnsRepository.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, 1))
            _columnsRepository.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, 1))
            _columnsRepository.put("fingerprint", TableInfo.Column("fingerprint", "TEXT", true, 0, null, 1))
            _columnsRepository.put("lastModified", TableInfo.Column("lastModified", "TEXT", true, 0, null, 1))
            // Defaults are written as SQL text. "''" stands for the empty-string DEFAULT '' in the
            // CREATE TABLE, so a column added with DEFAULT '' needs this quoted form, not an empty
            // Kotlin string.
            _columnsRepository.put("entryLastModified", TableInfo.Column("entryLastModified", "TEXT", true, 0, "''", 1))
            _columnsRepository.put("entityTag", TableInfo.Column("entityTag", "TEXT", true, 0, null, 1))
            _columnsRepository.put("entryEntityTag", TableInfo.Column("entryEntityTag", "TEXT", true, 0, "''", 1))
            _columnsRepository.put("updated", TableInfo.Column("updated", "INTEGER", true, 0, null, 1))
            _columnsRepository.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
            _columnsRepository.put("authentication", TableInfo.Column("authentication", "TEXT", true, 0, null, 1))
            _columnsRepository.put("webBaseUrl", TableInfo.Column("webBaseUrl", "TEXT", true, 0, "''", 1))
            _columnsRepository.put("mirrorRotation", TableInfo.Column("mirrorRotation", "INTEGER", true, 0, "0", 1))
            _columnsRepository.put("trusted", TableInfo.Column("trusted", "INTEGER", true, 0, "0", 1))
            _columnsRepository.put("lastError", TableInfo.Column("lastError", "TEXT", true, 0, "''", 1))
            _columnsRepository.put("lastErrorType", TableInfo.Column("lastErrorType", "INTEGER", true, 0, "0", 1))
            _columnsRepository.put("disabledMirrors", TableInfo.Column("disabledMirrors", "BLOB", true, 0, "[]", 1))
            // No table in this schema declares a foreign key, so every foreign-key set in this
            // method stays empty. For the same reason, clearAllTables passes false to
            // performClear.
            val _foreignKeysRepository: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesRepository: MutableSet<TableInfo.Index> = mutableSetOf()
            // Indices are collected in a set, so the order of these add calls does not matter.
            // Column order inside an index does matter: an index on updated then enabled is not
            // equal to one on enabled then updated.
            _indicesRepository.add(TableInfo.Index("index_repository_id", true, listOf("id"), listOf("ASC")))
            _indicesRepository.add(TableInfo.Index("index_repository_enabled", false, listOf("enabled"), listOf("ASC")))
            _indicesRepository.add(TableInfo.Index("index_repository_address", false, listOf("address"), listOf("ASC")))
            _indicesRepository.add(TableInfo.Index("index_repository_updated_enabled", false, listOf("updated", "enabled"), listOf("ASC", "ASC")))
            val _infoRepository: TableInfo = TableInfo("repository",
                                                       _columnsRepository, _foreignKeysRepository, _indicesRepository)
            // TableInfo.read builds the same kind of description from the open file, and equals
            // compares the two. A table missing from the file reads back with no columns and so
            // fails the match.
            val _existingRepository: TableInfo = TableInfo.read(connection, "repository")
            if (!_infoRepository.equals(_existingRepository)) {
                // The failure text is a trimMargin string whose blank first line is dropped and
                // whose margins are removed. It yields the table and entity on one line, "
                // Expected:" on the next, then the expected description, a line break, " Found:",
                // another line break and the found description. The download_stats check later
                // builds the same shape by plain concatenation.
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |repository(com.sydatro.fdroid.data.database.entity.Repository).
         | Expected:
         |""".trimMargin() + _infoRepository + """
         |
         | Found:
         |""".trimMargin() + _existingRepository)
            }
            // repositoryId has key place 1 and packageName place 2, matching PRIMARY
            // KEY(repositoryId, packageName). Swapping them in the SQL without swapping these
            // numbers makes validation fail.
            val _columnsProductV2: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsProductV2.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
            _columnsProductV2.put("packageName", TableInfo.Column("packageName", "TEXT", true, 2, null, 1))
            _columnsProductV2.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("added", TableInfo.Column("added", "INTEGER", true, 0, null, 1))
            _columnsProductV2.put("updated", TableInfo.Column("updated", "INTEGER", true, 0, null, 1))
            _columnsProductV2.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("metadataIcon", TableInfo.Column("metadataIcon", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("categories", TableInfo.Column("categories", "BLOB", true, 0, null, 1))
            _columnsProductV2.put("antiFeatures", TableInfo.Column("antiFeatures", "BLOB", true, 0, null, 1))
            _columnsProductV2.put("licenses", TableInfo.Column("licenses", "BLOB", true, 0, null, 1))
            _columnsProductV2.put("donates", TableInfo.Column("donates", "BLOB", true, 0, null, 1))
            _columnsProductV2.put("screenshots", TableInfo.Column("screenshots", "BLOB", true, 0, null, 1))
            _columnsProductV2.put("suggestedVersionCode", TableInfo.Column("suggestedVersionCode", "INTEGER", true, 0, null, 1))
            _columnsProductV2.put("author", TableInfo.Column("author", "BLOB", true, 0, null, 1))
            _columnsProductV2.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("web", TableInfo.Column("web", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("video", TableInfo.Column("video", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("tracker", TableInfo.Column("tracker", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("changelog", TableInfo.Column("changelog", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("whatsNew", TableInfo.Column("whatsNew", "TEXT", true, 0, null, 1))
            _columnsProductV2.put("translation", TableInfo.Column("translation", "TEXT", true, 0, "''", 1))
            val _foreignKeysProductV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesProductV2: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesProductV2.add(TableInfo.Index("index_product_v2_packageName", false, listOf("packageName"),
                    listOf("ASC")))
            // The unique flag is the second argument. It is true here and false for every other
            // product_v2 index.
            _indicesProductV2.add(TableInfo.Index("index_product_v2_repositoryId_packageName", true,
                    listOf("repositoryId", "packageName"), listOf("ASC", "ASC")))
            _indicesProductV2.add(TableInfo.Index("index_product_v2_label", false, listOf("label"), listOf("ASC")))
            _indicesProductV2.add(TableInfo.Index("index_product_v2_added", false, listOf("added"), listOf("ASC")))
            _indicesProductV2.add(TableInfo.Index("index_product_v2_updated", false, listOf("updated"), listOf("ASC")))
            _indicesProductV2.add(TableInfo.Index("index_product_v2_author", false, listOf("author"), listOf("ASC")))
            _indicesProductV2.add(TableInfo.Index("index_product_v2_packageName_icon_metadataIcon", false, listOf("packageName", "icon", "metadataIcon"), listOf("ASC", "ASC", "ASC")))
            _indicesProductV2.add(TableInfo.Index("index_product_v2_licenses", false, listOf("licenses"), listOf("ASC")))
            val _infoProductV2: TableInfo = TableInfo("product_v2",
                                                      _columnsProductV2, _foreignKeysProductV2, _indicesProductV2)
            val _existingProductV2: TableInfo = TableInfo.read(connection, "product_v2")
            if (!_infoProductV2.equals(_existingProductV2)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |product_v2(com.sydatro.fdroid.data.database.entity.Product).
         | Expected:
         |""".trimMargin() + _infoProductV2 + """
         |
         | Found:
         |""".trimMargin() + _existingProductV2)
            }
            // Key places follow the six-column PRIMARY KEY list: packageName 1, repositoryId 2,
            // versionCode 3, signature 4, platforms 5, hash 6. Every other column has 0.
            val _columnsRelease: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsRelease.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
            _columnsRelease.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 2, "0", 1))
            _columnsRelease.put("selected", TableInfo.Column("selected", "INTEGER", true, 0, null, 1))
            _columnsRelease.put("version", TableInfo.Column("version", "TEXT", true, 0, null, 1))
            _columnsRelease.put("versionCode", TableInfo.Column("versionCode", "INTEGER", true, 3, null, 1))
            _columnsRelease.put("added", TableInfo.Column("added", "INTEGER", true, 0, null, 1))
            _columnsRelease.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, 1))
            _columnsRelease.put("minSdkVersion", TableInfo.Column("minSdkVersion", "INTEGER", true, 0, null, 1))
            _columnsRelease.put("targetSdkVersion", TableInfo.Column("targetSdkVersion", "INTEGER", true, 0, null, 1))
            _columnsRelease.put("maxSdkVersion", TableInfo.Column("maxSdkVersion", "INTEGER", true, 0, null, 1))
            _columnsRelease.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
            _columnsRelease.put("release", TableInfo.Column("release", "TEXT", true, 0, null, 1))
            // hash has key place 6 and signature place 4, although hash is put first. The number
            // follows the PRIMARY KEY list, not the order of the put calls.
            _columnsRelease.put("hash", TableInfo.Column("hash", "TEXT", true, 6, null, 1))
            _columnsRelease.put("hashType", TableInfo.Column("hashType", "TEXT", true, 0, null, 1))
            _columnsRelease.put("signature", TableInfo.Column("signature", "TEXT", true, 4, null, 1))
            _columnsRelease.put("obbMain", TableInfo.Column("obbMain", "TEXT", true, 0, null, 1))
            _columnsRelease.put("obbMainHash", TableInfo.Column("obbMainHash", "TEXT", true, 0, null, 1))
            _columnsRelease.put("obbMainHashType", TableInfo.Column("obbMainHashType", "TEXT", true, 0, null, 1))
            _columnsRelease.put("obbPatch", TableInfo.Column("obbPatch", "TEXT", true, 0, null, 1))
            _columnsRelease.put("obbPatchHash", TableInfo.Column("obbPatchHash", "TEXT", true, 0, null, 1))
            _columnsRelease.put("obbPatchHashType", TableInfo.Column("obbPatchHashType", "TEXT", true, 0, null, 1))
            _columnsRelease.put("permissions", TableInfo.Column("permissions", "BLOB", true, 0, null, 1))
            _columnsRelease.put("features", TableInfo.Column("features", "BLOB", true, 0, null, 1))
            _columnsRelease.put("platforms", TableInfo.Column("platforms", "BLOB", true, 5, null, 1))
            _columnsRelease.put("incompatibilities", TableInfo.Column("incompatibilities", "BLOB", true, 0, null, 1))
            // The isCompatible default "0" and the releaseChannels default "[]" mirror the DEFAULT
            // clauses in the release table.
            _columnsRelease.put("isCompatible", TableInfo.Column("isCompatible", "INTEGER", true, 0, "0", 1))
            _columnsRelease.put("releaseChannels", TableInfo.Column("releaseChannels", "BLOB", true, 0, "[]", 1))
            val _foreignKeysRelease: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesRelease: MutableSet<TableInfo.Index> = mutableSetOf()
            // A unique index whose columns match the key. Each entry in the orders list pairs with
            // the column at the same position, so six columns need six ASC entries.
            _indicesRelease.add(TableInfo.Index("index_release_packageName_repositoryId_versionCode_signature_platforms_hash",
                    true, listOf("packageName", "repositoryId", "versionCode", "signature", "platforms", "hash"),
                    listOf("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")))
            _indicesRelease.add(TableInfo.Index("index_release_packageName_minSdkVersion_targetSdkVersion", false,
                    listOf("packageName", "minSdkVersion", "targetSdkVersion"), listOf("ASC", "ASC", "ASC")))
            _indicesRelease.add(TableInfo.Index("index_release_packageName", false, listOf("packageName"),
                    listOf("ASC")))
            _indicesRelease.add(TableInfo.Index("index_release_minSdkVersion", false, listOf("minSdkVersion"),
                    listOf("ASC")))
            _indicesRelease.add(TableInfo.Index("index_release_targetSdkVersion", false, listOf("targetSdkVersion"),
                    listOf("ASC")))
            _indicesRelease.add(TableInfo.Index("index_release_packageName_signature", false, listOf("packageName", "signature"), listOf("ASC", "ASC")))
            _indicesRelease.add(TableInfo.Index("index_release_repositoryId", false, listOf("repositoryId"), listOf("ASC")))
            val _infoRelease: TableInfo = TableInfo("release",
                                                    _columnsRelease, _foreignKeysRelease, _indicesRelease)
            val _existingRelease: TableInfo = TableInfo.read(connection, "release")
            if (!_infoRelease.equals(_existingRelease)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |release(com.sydatro.fdroid.data.database.entity.Release).
         | Expected:
         |""".trimMargin() + _infoRelease + """
         |
         | Found:
         |""".trimMargin() + _existingRelease)
            }
            // Same key places as release. The extra hasVulnerability column carries default "0".
            // The index set stays empty because createAllTables makes no index on this table, and
            // an index present in the file but absent here would fail the match.
            val _columnsTemporaryRelease: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsTemporaryRelease.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
            _columnsTemporaryRelease.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 2, "0", 1))
            _columnsTemporaryRelease.put("selected", TableInfo.Column("selected", "INTEGER", true, 0, null, 1))
            _columnsTemporaryRelease.put("version", TableInfo.Column("version", "TEXT", true, 0, null, 1))
            _columnsTemporaryRelease.put("versionCode", TableInfo.Column("versionCode", "INTEGER", true, 3, null, 1))
            _columnsTemporaryRelease.put("added", TableInfo.Column("added", "INTEGER", true, 0, null, 1))
            _columnsTemporaryRelease.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, 1))
            _columnsTemporaryRelease.put("minSdkVersion", TableInfo.Column("minSdkVersion", "INTEGER", true, 0, null, 1))
            _columnsTemporaryRelease.put("targetSdkVersion", TableInfo.Column("targetSdkVersion", "INTEGER", true, 0, null, 1))
            _columnsTemporaryRelease.put("maxSdkVersion", TableInfo.Column("maxSdkVersion", "INTEGER", true, 0, null, 1))
            _columnsTemporaryRelease.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
            _columnsTemporaryRelease.put("release", TableInfo.Column("release", "TEXT", true, 0, null, 1))
            _columnsTemporaryRelease.put("hash", TableInfo.Column("hash", "TEXT", true, 6, null, 1))
            _columnsTemporaryRelease.put("hashType", TableInfo.Column("hashType", "TEXT", true, 0, null, 1))
            _columnsTemporaryRelease.put("signature", TableInfo.Column("signature", "TEXT", true, 4, null, 1))
            _columnsTemporaryRelease.put("obbMain", TableInfo.Column("obbMain", "TEXT", true, 0, null, 1))
            _columnsTemporaryRelease.put("obbMainHash", TableInfo.Column("obbMainHash", "TEXT", true, 0, null, 1))
            _columnsTemporaryRelease.put("obbMainHashType", TableInfo.Column("obbMainHashType", "TEXT", true, 0, null, 1))
            _columnsTemporaryRelease.put("obbPatch", TableInfo.Column("obbPatch", "TEXT", true, 0, null, 1))
            _columnsTemporaryRelease.put("obbPatchHash", TableInfo.Column("obbPatchHash", "TEXT", true, 0, null, 1))
            _columnsTemporaryRelease.put("obbPatchHashType", TableInfo.Column("obbPatchHashType", "TEXT", true, 0, null, 1))
            _columnsTemporaryRelease.put("permissions", TableInfo.Column("permissions", "BLOB", true, 0, null, 1))
            _columnsTemporaryRelease.put("features", TableInfo.Column("features", "BLOB", true, 0, null, 1))
            _columnsTemporaryRelease.put("platforms", TableInfo.Column("platforms", "BLOB", true, 5, null, 1))
            _columnsTemporaryRelease.put("incompatibilities", TableInfo.Column("incompatibilities", "BLOB", true, 0, null, 1))
            _columnsTemporaryRelease.put("isCompatible", TableInfo.Column("isCompatible", "INTEGER", true, 0, "0", 1))
            _columnsTemporaryRelease.put("releaseChannels", TableInfo.Column("releaseChannels", "BLOB", true, 0, "[]", 1))
            _columnsTemporaryRelease.put("hasVulnerability", TableInfo.Column("hasVulnerability", "INTEGER", true, 0, "0", 1))
            val _foreignKeysTemporaryRelease: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesTemporaryRelease: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoTemporaryRelease: TableInfo = TableInfo("temporary_release", _columnsTemporaryRelease,
                    _foreignKeysTemporaryRelease, _indicesTemporaryRelease)
            val _existingTemporaryRelease: TableInfo = TableInfo.read(connection, "temporary_release")
            if (!_infoTemporaryRelease.equals(_existingTemporaryRelease)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |temporary_release(com.sydatro.fdroid.data.database.entity.ReleaseTemp).
         | Expected:
         |""".trimMargin() + _infoTemporaryRelease + """
         |
         | Found:
         |""".trimMargin() + _existingTemporaryRelease)
            }
            // Same columns, key places and translation default as product_v2, with an empty index
            // set that matches the index-free CREATE TABLE.
            val _columnsTemporaryProductV2: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsTemporaryProductV2.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
            _columnsTemporaryProductV2.put("packageName", TableInfo.Column("packageName", "TEXT", true, 2, null, 1))
            _columnsTemporaryProductV2.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("added", TableInfo.Column("added", "INTEGER", true, 0, null, 1))
            _columnsTemporaryProductV2.put("updated", TableInfo.Column("updated", "INTEGER", true, 0, null, 1))
            _columnsTemporaryProductV2.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("metadataIcon", TableInfo.Column("metadataIcon", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("categories", TableInfo.Column("categories", "BLOB", true, 0, null, 1))
            _columnsTemporaryProductV2.put("antiFeatures", TableInfo.Column("antiFeatures", "BLOB", true, 0, null, 1))
            _columnsTemporaryProductV2.put("licenses", TableInfo.Column("licenses", "BLOB", true, 0, null, 1))
            _columnsTemporaryProductV2.put("donates", TableInfo.Column("donates", "BLOB", true, 0, null, 1))
            _columnsTemporaryProductV2.put("screenshots", TableInfo.Column("screenshots", "BLOB", true, 0, null, 1))
            _columnsTemporaryProductV2.put("suggestedVersionCode", TableInfo.Column("suggestedVersionCode", "INTEGER", true, 0, null, 1))
            _columnsTemporaryProductV2.put("author", TableInfo.Column("author", "BLOB", true, 0, null, 1))
            _columnsTemporaryProductV2.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("web", TableInfo.Column("web", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("video", TableInfo.Column("video", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("tracker", TableInfo.Column("tracker", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("changelog", TableInfo.Column("changelog", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("whatsNew", TableInfo.Column("whatsNew", "TEXT", true, 0, null, 1))
            _columnsTemporaryProductV2.put("translation", TableInfo.Column("translation", "TEXT", true, 0, "''", 1))
            val _foreignKeysTemporaryProductV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesTemporaryProductV2: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoTemporaryProductV2: TableInfo = TableInfo("temporary_product_v2", _columnsTemporaryProductV2,
                    _foreignKeysTemporaryProductV2, _indicesTemporaryProductV2)
            val _existingTemporaryProductV2: TableInfo = TableInfo.read(connection, "temporary_product_v2")
            if (!_infoTemporaryProductV2.equals(_existingTemporaryProductV2)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |temporary_product_v2(com.sydatro.fdroid.data.database.entity.ProductTemp).
         | Expected:
         |""".trimMargin() + _infoTemporaryProductV2 + """
         |
         | Found:
         |""".trimMargin() + _existingTemporaryProductV2)
            }
            // All three columns carry key places 1, 2 and 3, in the order of PRIMARY
            // KEY(repositoryId, packageName, name).
            val _columnsCategoryV2: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsCategoryV2.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
            _columnsCategoryV2.put("packageName", TableInfo.Column("packageName", "TEXT", true, 2, null, 1))
            _columnsCategoryV2.put("name", TableInfo.Column("name", "TEXT", true, 3, null, 1))
            val _foreignKeysCategoryV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesCategoryV2: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesCategoryV2.add(TableInfo.Index("index_category_v2_repositoryId_packageName_name", true,
                    listOf("repositoryId", "packageName", "name"), listOf("ASC", "ASC", "ASC")))
            _indicesCategoryV2.add(TableInfo.Index("index_category_v2_packageName_name", false,
                    listOf("packageName", "name"), listOf("ASC", "ASC")))
            _indicesCategoryV2.add(TableInfo.Index("index_category_v2_name", false, listOf("name"), listOf("ASC")))
            _indicesCategoryV2.add(TableInfo.Index("index_category_v2_repositoryId", false, listOf("repositoryId"), listOf("ASC")))
            val _infoCategoryV2: TableInfo = TableInfo("category_v2",
                    _columnsCategoryV2, _foreignKeysCategoryV2, _indicesCategoryV2)
            val _existingCategoryV2: TableInfo = TableInfo.read(connection, "category_v2")
            if (!_infoCategoryV2.equals(_existingCategoryV2)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |category_v2(com.sydatro.fdroid.data.database.entity.Category).
         | Expected:
         |""".trimMargin() + _infoCategoryV2 + """
         |
         | Found:
         |""".trimMargin() + _existingCategoryV2)
            }
            // Same three key places as category_v2, with no indices expected.
            val _columnsTemporaryCategoryV2: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsTemporaryCategoryV2.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
            _columnsTemporaryCategoryV2.put("packageName", TableInfo.Column("packageName", "TEXT", true, 2, null, 1))
            _columnsTemporaryCategoryV2.put("name", TableInfo.Column("name", "TEXT", true, 3, null, 1))
            val _foreignKeysTemporaryCategoryV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesTemporaryCategoryV2: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoTemporaryCategoryV2: TableInfo = TableInfo("temporary_category_v2", _columnsTemporaryCategoryV2,
                    _foreignKeysTemporaryCategoryV2, _indicesTemporaryCategoryV2)
            val _existingTemporaryCategoryV2: TableInfo = TableInfo.read(connection, "temporary_category_v2")
            if (!_infoTemporaryCategoryV2.equals(_existingTemporaryCategoryV2)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |temporary_category_v2(com.sydatro.fdroid.data.database.entity.CategoryTemp).
         | Expected:
         |""".trimMargin() + _infoTemporaryCategoryV2 + """
         |
         | Found:
         |""".trimMargin() + _existingTemporaryCategoryV2)
            }
            // repositoryId has key place 1 and name place 2. label and icon have 0 and no default.
            val _columnsRepoCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsRepoCategory.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
            _columnsRepoCategory.put("name", TableInfo.Column("name", "TEXT", true, 2, null, 1))
            _columnsRepoCategory.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
            _columnsRepoCategory.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
            val _foreignKeysRepoCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesRepoCategory: MutableSet<TableInfo.Index> = mutableSetOf()
            // The name-and-label index and the wider name, label and icon index are separate
            // entries, and validation needs both to be present under these names.
            _indicesRepoCategory.add(TableInfo.Index("index_repo_category_name_label", false, listOf("name",
                    "label"), listOf("ASC", "ASC")))
            _indicesRepoCategory.add(TableInfo.Index("index_repo_category_repositoryId_name", true, listOf("repositoryId", "name"), listOf("ASC", "ASC")))
            _indicesRepoCategory.add(TableInfo.Index("index_repo_category_name_label_icon", false, listOf("name", "label", "icon"), listOf("ASC", "ASC", "ASC")))
            _indicesRepoCategory.add(TableInfo.Index("index_repo_category_repositoryId", false, listOf("repositoryId"), listOf("ASC")))
            _indicesRepoCategory.add(TableInfo.Index("index_repo_category_name", false, listOf("name"), listOf("ASC")))
            val _infoRepoCategory: TableInfo = TableInfo("repo_category",
                    _columnsRepoCategory, _foreignKeysRepoCategory, _indicesRepoCategory)
            val _existingRepoCategory: TableInfo = TableInfo.read(connection, "repo_category")
            if (!_infoRepoCategory.equals(_existingRepoCategory)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |repo_category(com.sydatro.fdroid.data.database.entity.RepoCategory).
         | Expected:
         |""".trimMargin() + _infoRepoCategory + """
         |
         | Found:
         |""".trimMargin() + _existingRepoCategory)
            }
            // Mirrors repo_category's columns and key places, with an empty index set.
            val _columnsTemporaryRepoCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsTemporaryRepoCategory.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
            _columnsTemporaryRepoCategory.put("name", TableInfo.Column("name", "TEXT", true, 2, null, 1))
            _columnsTemporaryRepoCategory.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
            _columnsTemporaryRepoCategory.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
            val _foreignKeysTemporaryRepoCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesTemporaryRepoCategory: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoTemporaryRepoCategory: TableInfo = TableInfo("temporary_repo_category", _columnsTemporaryRepoCategory,
                    _foreignKeysTemporaryRepoCategory, _indicesTemporaryRepoCategory)
            val _existingTemporaryRepoCategory: TableInfo = TableInfo.read(connection, "temporary_repo_category")
            if (!_infoTemporaryRepoCategory.equals(_existingTemporaryRepoCategory)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |temporary_repo_category(com.sydatro.fdroid.data.database.entity.RepoCategoryTemp).
         | Expected:
         |""".trimMargin() + _infoTemporaryRepoCategory + """
         |
         | Found:
         |""".trimMargin() + _existingTemporaryRepoCategory)
            }
            // packageName alone has key place 1. The signatures default "[]" and isEnabled default
            // "1" mirror the DEFAULT clauses for this table.
            val _columnsMemoryInstalled: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsMemoryInstalled.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
            _columnsMemoryInstalled.put("version", TableInfo.Column("version", "TEXT", true, 0, null, 1))
            _columnsMemoryInstalled.put("versionCode", TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1))
            _columnsMemoryInstalled.put("signatures", TableInfo.Column("signatures", "BLOB", true, 0, "[]", 1))
            _columnsMemoryInstalled.put("isSystem", TableInfo.Column("isSystem", "INTEGER", true, 0, null, 1))
            _columnsMemoryInstalled.put("launcherActivities", TableInfo.Column("launcherActivities", "BLOB", true, 0, null, 1))
            _columnsMemoryInstalled.put("isEnabled", TableInfo.Column("isEnabled", "INTEGER", true, 0, "1", 1))
            val _foreignKeysMemoryInstalled: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesMemoryInstalled: MutableSet<TableInfo.Index> = mutableSetOf()
            // Unique flag true, matching CREATE UNIQUE INDEX on packageName.
            _indicesMemoryInstalled.add(TableInfo.Index("index_memory_installed_packageName", true, listOf("packageName"),
                    listOf("ASC")))
            val _infoMemoryInstalled: TableInfo = TableInfo("memory_installed", _columnsMemoryInstalled,
                    _foreignKeysMemoryInstalled, _indicesMemoryInstalled)
            val _existingMemoryInstalled: TableInfo = TableInfo.read(connection, "memory_installed")
            if (!_infoMemoryInstalled.equals(_existingMemoryInstalled)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |memory_installed(com.sydatro.fdroid.data.database.entity.Installed).
         | Expected:
         |""".trimMargin() + _infoMemoryInstalled + """
         |
         | Found:
         |""".trimMargin() + _existingMemoryInstalled)
            }
            // Only packageName is in the key. ignoreVulns and allowUnstable carry "0" to match
            // their DEFAULT 0.
            val _columnsExtras: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsExtras.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
            _columnsExtras.put("favorite", TableInfo.Column("favorite", "INTEGER", true, 0, null, 1))
            _columnsExtras.put("ignoreUpdates", TableInfo.Column("ignoreUpdates", "INTEGER", true, 0, null, 1))
            _columnsExtras.put("ignoredVersion", TableInfo.Column("ignoredVersion", "INTEGER", true, 0, null, 1))
            _columnsExtras.put("ignoreVulns", TableInfo.Column("ignoreVulns", "INTEGER", true, 0, "0", 1))
            _columnsExtras.put("allowUnstable", TableInfo.Column("allowUnstable", "INTEGER", true, 0, "0", 1))
            val _foreignKeysExtras: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesExtras: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesExtras.add(TableInfo.Index("index_extras_packageName", true, listOf("packageName"), listOf("ASC")))
            _indicesExtras.add(TableInfo.Index("index_extras_favorite", false, listOf("favorite"), listOf("ASC")))
            _indicesExtras.add(TableInfo.Index("index_extras_ignoreVulns", false, listOf("ignoreVulns"), listOf("ASC")))
            _indicesExtras.add(TableInfo.Index("index_extras_ignoreUpdates", false, listOf("ignoreUpdates"), listOf("ASC")))
            _indicesExtras.add(TableInfo.Index("index_extras_ignoredVersion", false, listOf("ignoredVersion"), listOf("ASC")))
            _indicesExtras.add(TableInfo.Index("index_extras_allowUnstable", false, listOf("allowUnstable"), listOf("ASC")))
            val _infoExtras: TableInfo = TableInfo("extras", _columnsExtras, _foreignKeysExtras, _indicesExtras)
            val _existingExtras: TableInfo = TableInfo.read(connection, "extras")
            if (!_infoExtras.equals(_existingExtras)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |extras(com.sydatro.fdroid.data.database.entity.Extras).
         | Expected:
         |""".trimMargin() + _infoExtras + """
         |
         | Found:
         |""".trimMargin() + _existingExtras)
            }
            // version_code is typed TEXT, matching its CREATE TABLE column; declaring it INTEGER
            // in the SQL alone would fail validation.
            val _columnsExodusInfo: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsExodusInfo.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
            _columnsExodusInfo.put("handle", TableInfo.Column("handle", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("app_name", TableInfo.Column("app_name", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("uaid", TableInfo.Column("uaid", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("version_name", TableInfo.Column("version_name", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("version_code", TableInfo.Column("version_code", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("icon_hash", TableInfo.Column("icon_hash", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("apk_hash", TableInfo.Column("apk_hash", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("created", TableInfo.Column("created", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("updated", TableInfo.Column("updated", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("report", TableInfo.Column("report", "INTEGER", true, 0, null, 1))
            _columnsExodusInfo.put("creator", TableInfo.Column("creator", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("downloads", TableInfo.Column("downloads", "TEXT", true, 0, null, 1))
            _columnsExodusInfo.put("trackers", TableInfo.Column("trackers", "BLOB", true, 0, null, 1))
            _columnsExodusInfo.put("permissions", TableInfo.Column("permissions", "BLOB", true, 0, null, 1))
            val _foreignKeysExodusInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesExodusInfo: MutableSet<TableInfo.Index> = mutableSetOf()
            // Unique flag false, even though packageName is this table's key.
            _indicesExodusInfo.add(TableInfo.Index("index_exodus_info_packageName", false, listOf("packageName"),
                    listOf("ASC")))
            val _infoExodusInfo: TableInfo = TableInfo("exodus_info",
                    _columnsExodusInfo, _foreignKeysExodusInfo, _indicesExodusInfo)
            val _existingExodusInfo: TableInfo = TableInfo.read(connection, "exodus_info")
            if (!_infoExodusInfo.equals(_existingExodusInfo)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |exodus_info(com.sydatro.fdroid.data.database.entity.ExodusInfo).
         | Expected:
         |""".trimMargin() + _infoExodusInfo + """
         |
         | Found:
         |""".trimMargin() + _existingExodusInfo)
            }
            // key is the single key column, with place 1. The remaining eight columns are
            // required, with no default.
            val _columnsTracker: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsTracker.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, 1))
            _columnsTracker.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            _columnsTracker.put("network_signature", TableInfo.Column("network_signature", "TEXT", true, 0, null, 1))
            _columnsTracker.put("code_signature", TableInfo.Column("code_signature", "TEXT", true, 0, null, 1))
            _columnsTracker.put("creation_date", TableInfo.Column("creation_date", "TEXT", true, 0, null, 1))
            _columnsTracker.put("website", TableInfo.Column("website", "TEXT", true, 0, null, 1))
            _columnsTracker.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
            _columnsTracker.put("categories", TableInfo.Column("categories", "BLOB", true, 0, null, 1))
            _columnsTracker.put("documentation", TableInfo.Column("documentation", "BLOB", true, 0, null, 1))
            val _foreignKeysTracker: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesTracker: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesTracker.add(TableInfo.Index("index_tracker_key", true, listOf("key"), listOf("ASC")))
            val _infoTracker: TableInfo = TableInfo("tracker", _columnsTracker, _foreignKeysTracker, _indicesTracker)
            val _existingTracker: TableInfo = TableInfo.read(connection, "tracker")
            if (!_infoTracker.equals(_existingTracker)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |tracker(com.sydatro.fdroid.data.database.entity.Tracker).
         | Expected:
         |""".trimMargin() + _infoTracker + """
         |
         | Found:
         |""".trimMargin() + _existingTracker)
            }
            // repositoryId has key place 0, so it is outside the key, and its default "0" mirrors
            // DEFAULT 0. version has place 2 and cacheFileName place 3, although repositoryId is
            // put between them.
            val _columnsDownloaded: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsDownloaded.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
            _columnsDownloaded.put("version", TableInfo.Column("version", "TEXT", true, 2, null, 1))
            _columnsDownloaded.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 0, "0", 1))
            _columnsDownloaded.put("cacheFileName", TableInfo.Column("cacheFileName", "TEXT", true, 3, null, 1))
            _columnsDownloaded.put("changed", TableInfo.Column("changed", "INTEGER", true, 0, null, 1))
            _columnsDownloaded.put("state", TableInfo.Column("state", "BLOB", true, 0, null, 1))
            _columnsDownloaded.put("label", TableInfo.Column("label", "TEXT", true, 0, "''", 1))
            val _foreignKeysDownloaded: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesDownloaded: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesDownloaded.add(TableInfo.Index("index_downloaded_packageName_version_cacheFileName", true, listOf("packageName", "version", "cacheFileName"), listOf("ASC", "ASC", "ASC")))
            _indicesDownloaded.add(TableInfo.Index("index_downloaded_packageName", false, listOf("packageName"), listOf("ASC")))
            _indicesDownloaded.add(TableInfo.Index("index_downloaded_changed", false, listOf("changed"), listOf("ASC")))
            val _infoDownloaded: TableInfo = TableInfo("downloaded",
                    _columnsDownloaded, _foreignKeysDownloaded, _indicesDownloaded)
            val _existingDownloaded: TableInfo = TableInfo.read(connection, "downloaded")
            if (!_infoDownloaded.equals(_existingDownloaded)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |downloaded(com.sydatro.fdroid.data.database.entity.Downloaded).
         | Expected:
         |""".trimMargin() + _infoDownloaded + """
         |
         | Found:
         |""".trimMargin() + _existingDownloaded)
            }
            // packageName, repositoryId and versionCode take key places 1 to 3. None of the
            // columns has a default.
            val _columnsInstallTask: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsInstallTask.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
            _columnsInstallTask.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 2, null, 1))
            _columnsInstallTask.put("versionCode", TableInfo.Column("versionCode", "INTEGER", true, 3, null, 1))
            _columnsInstallTask.put("versionName", TableInfo.Column("versionName", "TEXT", true, 0, null, 1))
            _columnsInstallTask.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
            _columnsInstallTask.put("cacheFileName", TableInfo.Column("cacheFileName", "TEXT", true, 0, null, 1))
            _columnsInstallTask.put("added", TableInfo.Column("added", "INTEGER", true, 0, null, 1))
            _columnsInstallTask.put("requireUser", TableInfo.Column("requireUser", "INTEGER", true, 0, null, 1))
            val _foreignKeysInstallTask: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesInstallTask: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesInstallTask.add(TableInfo.Index("index_install_task_packageName_repositoryId_versionCode", true, listOf("packageName", "repositoryId", "versionCode"), listOf("ASC", "ASC", "ASC")))
            _indicesInstallTask.add(TableInfo.Index("index_install_task_packageName", false, listOf("packageName"), listOf("ASC")))
            _indicesInstallTask.add(TableInfo.Index("index_install_task_added", false, listOf("added"), listOf("ASC")))
            _indicesInstallTask.add(TableInfo.Index("index_install_task_cacheFileName", false, listOf("cacheFileName"), listOf("ASC")))
            val _infoInstallTask: TableInfo = TableInfo("install_task",
                    _columnsInstallTask, _foreignKeysInstallTask, _indicesInstallTask)
            val _existingInstallTask: TableInfo = TableInfo.read(connection, "install_task")
            if (!_infoInstallTask.equals(_existingInstallTask)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |install_task(com.sydatro.fdroid.data.database.entity.InstallTask).
         | Expected:
         |""".trimMargin() + _infoInstallTask + """
         |
         | Found:
         |""".trimMargin() + _existingInstallTask)
            }
            // repositoryId has key place 1 and name place 2. The three text columns that follow
            // are outside the key.
            val _columnsAntifeature: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsAntifeature.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
            _columnsAntifeature.put("name", TableInfo.Column("name", "TEXT", true, 2, null, 1))
            _columnsAntifeature.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
            _columnsAntifeature.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
            _columnsAntifeature.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
            val _foreignKeysAntifeature: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesAntifeature: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesAntifeature.add(TableInfo.Index("index_antifeature_name_label", false, listOf("name", "label"),
                    listOf("ASC", "ASC")))
            _indicesAntifeature.add(TableInfo.Index("index_antifeature_name_label_description_icon", false,
                    listOf("name", "label", "description", "icon"), listOf("ASC", "ASC", "ASC", "ASC")))
            _indicesAntifeature.add(TableInfo.Index("index_antifeature_name", false, listOf("name"), listOf("ASC")))
            _indicesAntifeature.add(TableInfo.Index("index_antifeature_repositoryId", false, listOf("repositoryId"), listOf("ASC")))
            val _infoAntifeature: TableInfo = TableInfo("antifeature",
                    _columnsAntifeature, _foreignKeysAntifeature, _indicesAntifeature)
            val _existingAntifeature: TableInfo = TableInfo.read(connection, "antifeature")
            if (!_infoAntifeature.equals(_existingAntifeature)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |antifeature(com.sydatro.fdroid.data.database.entity.AntiFeature).
         | Expected:
         |""".trimMargin() + _infoAntifeature + """
         |
         | Found:
         |""".trimMargin() + _existingAntifeature)
            }
            // Same column entries as antifeature, with an empty index set.
            val _columnsTemporaryAntifeature: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsTemporaryAntifeature.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
            _columnsTemporaryAntifeature.put("name", TableInfo.Column("name", "TEXT", true, 2, null, 1))
            _columnsTemporaryAntifeature.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
            _columnsTemporaryAntifeature.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
            _columnsTemporaryAntifeature.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
            val _foreignKeysTemporaryAntifeature: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesTemporaryAntifeature: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoTemporaryAntifeature: TableInfo = TableInfo("temporary_antifeature", _columnsTemporaryAntifeature,
                    _foreignKeysTemporaryAntifeature, _indicesTemporaryAntifeature)
            val _existingTemporaryAntifeature: TableInfo = TableInfo.read(connection, "temporary_antifeature")
            if (!_infoTemporaryAntifeature.equals(_existingTemporaryAntifeature)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |temporary_antifeature(com.sydatro.fdroid.data.database.entity.AntiFeatureTemp).
         | Expected:
         |""".trimMargin() + _infoTemporaryAntifeature + """
         |
         | Found:
         |""".trimMargin() + _existingTemporaryAntifeature)
            }
            // Key places 1, 2 and 3 go to hash, packageName and timestamp, which are put first,
            // fourth and ninth.
            val _columnsRbLog: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsRbLog.put("hash", TableInfo.Column("hash", "TEXT", true, 1, null, 1))
            _columnsRbLog.put("repository", TableInfo.Column("repository", "TEXT", true, 0, null, 1))
            _columnsRbLog.put("apk_url", TableInfo.Column("apk_url", "TEXT", true, 0, null, 1))
            _columnsRbLog.put("packageName", TableInfo.Column("packageName", "TEXT", true, 2, null, 1))
            _columnsRbLog.put("versionCode", TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1))
            _columnsRbLog.put("versionName", TableInfo.Column("versionName", "TEXT", true, 0, null, 1))
            _columnsRbLog.put("tag", TableInfo.Column("tag", "TEXT", true, 0, null, 1))
            _columnsRbLog.put("commit", TableInfo.Column("commit", "TEXT", true, 0, null, 1))
            _columnsRbLog.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 3, null, 1))
            // reproducible and error pass false for notNull, matching their plain INTEGER and TEXT
            // declarations. Every other column in this method passes true.
            _columnsRbLog.put("reproducible", TableInfo.Column("reproducible", "INTEGER", false, 0, null, 1))
            _columnsRbLog.put("error", TableInfo.Column("error", "TEXT", false, 0, null, 1))
            val _foreignKeysRbLog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesRbLog: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesRbLog.add(TableInfo.Index("index_rb_log_hash_packageName_timestamp", true,
                    listOf("hash", "packageName", "timestamp"), listOf("ASC", "ASC", "ASC")))
            _indicesRbLog.add(TableInfo.Index("index_rb_log_packageName_versionCode_reproducible", false,
                    listOf("packageName", "versionCode", "reproducible"), listOf("ASC", "ASC", "ASC")))
            _indicesRbLog.add(TableInfo.Index("index_rb_log_packageName_hash_reproducible", false,
                    listOf("packageName", "hash", "reproducible"), listOf("ASC", "ASC", "ASC")))
            _indicesRbLog.add(TableInfo.Index("index_rb_log_packageName", false, listOf("packageName"), listOf("ASC")))
            val _infoRbLog: TableInfo = TableInfo("rb_log",
                    _columnsRbLog, _foreignKeysRbLog, _indicesRbLog)
            val _existingRbLog: TableInfo = TableInfo.read(connection, "rb_log")
            if (!_infoRbLog.equals(_existingRbLog)) {
                return RoomOpenDelegate.ValidationResult(false,
                        """
         |rb_log(com.sydatro.fdroid.data.database.entity.RBLog).
         | Expected:
         |""".trimMargin() + _infoRbLog + """
         |
         | Found:
         |""".trimMargin() + _existingRbLog)
            }
            // Key places 1 to 4 follow packageName, isoDate, client and source. count has 0.
            val _columnsDownloadStats: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsDownloadStats.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
            _columnsDownloadStats.put("isoDate", TableInfo.Column("isoDate", "INTEGER", true, 2, null, 1))
            _columnsDownloadStats.put("client", TableInfo.Column("client", "TEXT", true, 3, null, 1))
            _columnsDownloadStats.put("source", TableInfo.Column("source", "TEXT", true, 4, null, 1))
            _columnsDownloadStats.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, 1))
            val _foreignKeysDownloadStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesDownloadStats: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesDownloadStats.add(TableInfo.Index("index_download_stats_packageName_isoDate_client_source", true, listOf("packageName", "isoDate", "client", "source"), listOf("ASC", "ASC", "ASC", "ASC")))
            _indicesDownloadStats.add(TableInfo.Index("index_download_stats_packageName_isoDate", false, listOf("packageName", "isoDate"), listOf("ASC", "ASC")))
            _indicesDownloadStats.add(TableInfo.Index("index_download_stats_packageName", false, listOf("packageName"), listOf("ASC")))
            _indicesDownloadStats.add(TableInfo.Index("index_download_stats_client", false, listOf("client"), listOf("ASC")))
            _indicesDownloadStats.add(TableInfo.Index("index_download_stats_isoDate", false, listOf("isoDate"), listOf("ASC")))
            val _infoDownloadStats: TableInfo = TableInfo("download_stats", _columnsDownloadStats, _foreignKeysDownloadStats, _indicesDownloadStats)
            val _existingDownloadStats: TableInfo = TableInfo.read(connection, "download_stats")
            if (!_infoDownloadStats.equals(_existingDownloadStats)) {
                // Builds the same message shape as the trimMargin strings above, with the line
                // breaks written out.
                return RoomOpenDelegate.ValidationResult(false, "download_stats(com.sydatro.fdroid.data.database.entity.DownloadStats).\n Expected:\n" + _infoDownloadStats + "\n Found:\n" + _existingDownloadStats)
            }
            // fileName has key place 1. There are no indices and no defaults.
            val _columnsDsFileMetaData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            _columnsDsFileMetaData.put("fileName", TableInfo.Column("fileName", "TEXT", true, 1, null, 1))
            _columnsDsFileMetaData.put("lastModified", TableInfo.Column("lastModified", "TEXT", true, 0, null, 1))
            _columnsDsFileMetaData.put("fetchSuccess", TableInfo.Column("fetchSuccess", "INTEGER", true, 0, null, 1))
            val _foreignKeysDsFileMetaData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesDsFileMetaData: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoDsFileMetaData: TableInfo = TableInfo("ds_file_meta_data", _columnsDsFileMetaData, _foreignKeysDsFileMetaData, _indicesDsFileMetaData)
            val _existingDsFileMetaData: TableInfo = TableInfo.read(connection, "ds_file_meta_data")
            if (!_infoDsFileMetaData.equals(_existingDsFileMetaData)) {
                return RoomOpenDelegate.ValidationResult(false, "ds_file_meta_data(ds_file_meta_data).\n Expected:\n" + _infoDsFileMetaData + "\n Found:\n" + _existingDsFileMetaData)
            }
            // Views are checked after all tables, in the insertion order of views. ViewInfo pairs
            // a name with SQL, and the read side fetches the stored SQL for that name. The texts
            // in views must therefore match exactly, spaces and line breaks included. Collapsing
            // the run of spaces after packageName would make files created before that change
            // fail. A missing view reads back without SQL and fails too.
            for ((name, sql) in views) {
                val _infoView = ViewInfo(name, sql)
                val _existingView = ViewInfo.read(connection, name)
                if (!_infoView.equals(_existingView)) {
                    // The message joins the entity package with the view name in its mixed-case
                    // spelling, for example PackageSum.
                    return RoomOpenDelegate.ValidationResult(false, "$name(com.sydatro.fdroid.data.database.entity.$name).\n Expected:\n" + _infoView + "\n Found:\n" + _existingView)
                }
            }
            // Reached only when every table and view matched; no message is needed.
            return RoomOpenDelegate.ValidationResult(true, null)
        }
    }
}
