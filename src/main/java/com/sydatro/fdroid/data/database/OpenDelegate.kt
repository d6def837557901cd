package com.sydatro.fdroid.data.database

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Opens and checks schema version 1105. The first string is the identity hash that createAllTables
 * writes into room_master_table, so the two literals must stay identical. The second string is
 * passed as the legacy identity hash.
 */
class OpenDelegate(private val database: DatabaseX_Impl) : RoomOpenDelegate(
    1105,
           "7917988446caf58665d87a0777ddb537",
           "6e9755895e5817995c6adcb440ba45bc"
) {
    /**
     * Builds the full current schema. Every statement uses IF NOT EXISTS, so a table that already
     * exists is left as it is instead of raising an error. A table that exists with a different
     * shape is not corrected here; onValidateSchema is what reports that.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // repository ids come from AUTOINCREMENT, so SQLite does not hand out the id of a deleted
        // row again. The four columns with DEFAULT clauses must keep the same default text ('' or
        // 0) in onValidateSchema.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `repository` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `mirrors` BLOB NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `entryLastModified` TEXT NOT NULL DEFAULT '', `entityTag` TEXT NOT NULL, `entryEntityTag` TEXT NOT NULL DEFAULT '', `updated` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `authentication` TEXT NOT NULL, `webBaseUrl` TEXT NOT NULL DEFAULT '', `mirrorRotation` INTEGER NOT NULL DEFAULT 0)"
        )
        // Unique index on a column that is already the primary key. It belongs to the validated
        // index set, so removing it here alone would fail validation.
        connection.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_repository_id` ON `repository` (`id`)"
        )
        connection.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_repository_enabled` ON `repository` (`enabled`)"
        )
        // product_v2 is keyed by (repositoryId, packageName), so one package can appear once per
        // repository.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `product_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `video` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`))"
        )
        connection.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_product_v2_packageName` ON `product_v2` (`packageName`)"
        )
        // Covers the same columns in the same order as the primary key, and is also expected by
        // onValidateSchema.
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
        // release is keyed by six columns. Two rows for the same package and versionCode can
        // coexist when they differ in repository, signature, platforms or hash. Inserts that omit
        // repositoryId, isCompatible or releaseChannels get 0, 0 and [] respectively.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, `isCompatible` INTEGER NOT NULL DEFAULT 0, `releaseChannels` BLOB NOT NULL DEFAULT [], PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`))"
        )
        // Repeats the primary key columns in key order; onValidateSchema expects this index by
        // name.
        connection.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_release_packageName_repositoryId_versionCode_signature_platforms_hash` ON `release` (`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`)"
        )
        // packageName leads this composite index, so SQLite can also use its leftmost column for
        // lookups by packageName alone.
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
        // Same columns, defaults and primary key as release, but with no secondary indices.
        // onValidateSchema expects an empty index set for this table.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `temporary_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, `isCompatible` INTEGER NOT NULL DEFAULT 0, `releaseChannels` BLOB NOT NULL DEFAULT [], PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`))"
        )
        // Same columns and key as product_v2, without the indices product_v2 carries.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `temporary_product_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `video` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`))"
        )
        // One row per (repository, package, category name), so a product in three categories has
        // three rows.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `category_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`, `name`))"
        )
        connection.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_category_v2_repositoryId_packageName_name` ON `category_v2` (`repositoryId`, `packageName`, `name`)"
        )
        // Leaves out repositoryId, so lookups by package and name do not need the repository
        // first.
        connection.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_category_v2_packageName_name` ON `category_v2` (`packageName`, `name`)"
        )
        // Same shape as category_v2 minus its two indices.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `temporary_category_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`, `name`))"
        )
        // A category name is unique within one repository but may repeat across repositories.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `repo_category` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))"
        )
        connection.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_repo_category_name_label` ON `repo_category` (`name`, `label`)"
        )
        // Same shape as repo_category without its (name, label) index.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `temporary_repo_category` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))"
        )
        // Keyed only by packageName, so there is at most one row per package whatever repository
        // it came from. signatures defaults to [], matching "[]" in onValidateSchema.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `memory_installed` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `signatures` BLOB NOT NULL DEFAULT [], `isSystem` INTEGER NOT NULL, `launcherActivities` BLOB NOT NULL, PRIMARY KEY(`packageName`))"
        )
        connection.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_memory_installed_packageName` ON `memory_installed` (`packageName`)"
        )
        // One row per packageName. ignoreVulns and allowUnstable default to 0, so rows inserted
        // without them read back as 0.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `extras` (`packageName` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `ignoreUpdates` INTEGER NOT NULL, `ignoredVersion` INTEGER NOT NULL, `ignoreVulns` INTEGER NOT NULL DEFAULT 0, `allowUnstable` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))"
        )
        connection.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_extras_packageName` ON `extras` (`packageName`)"
        )
        connection.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_extras_favorite` ON `extras` (`favorite`)"
        )
        // version_code is TEXT here, not INTEGER as in the other tables.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `exodus_info` (`packageName` TEXT NOT NULL, `handle` TEXT NOT NULL, `app_name` TEXT NOT NULL, `uaid` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` TEXT NOT NULL, `source` TEXT NOT NULL, `icon_hash` TEXT NOT NULL, `apk_hash` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `report` INTEGER NOT NULL, `creator` TEXT NOT NULL, `downloads` TEXT NOT NULL, `trackers` BLOB NOT NULL, `permissions` BLOB NOT NULL, PRIMARY KEY(`packageName`))"
        )
        // Non-unique index on the primary key column; onValidateSchema expects it with the unique
        // flag false.
        connection.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_exodus_info_packageName` ON `exodus_info` (`packageName`)"
        )
        // The key column is named key, so SQL referring to it must keep the backquotes.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `tracker` (`key` INTEGER NOT NULL, `name` TEXT NOT NULL, `network_signature` TEXT NOT NULL, `code_signature` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `website` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` BLOB NOT NULL, `documentation` BLOB NOT NULL, PRIMARY KEY(`key`))"
        )
        connection.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_key` ON `tracker` (`key`)"
        )
        // repositoryId defaults to 0 and sits outside the key (packageName, version,
        // cacheFileName). The same file name for one package version therefore conflicts even when
        // it comes from two repositories.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `downloaded` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `cacheFileName` TEXT NOT NULL, `changed` INTEGER NOT NULL, `state` BLOB NOT NULL, PRIMARY KEY(`packageName`, `version`, `cacheFileName`))"
        )
        // One row per (package, repository, versionCode).
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `install_task` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `label` TEXT NOT NULL, `cacheFileName` TEXT NOT NULL, `added` INTEGER NOT NULL, `requireUser` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`))"
        )
        // Keyed by (repositoryId, name). Both indices below begin with (name, label).
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `antifeature` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))"
        )
        connection.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_antifeature_name_label` ON `antifeature` (`name`, `label`)"
        )
        connection.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_antifeature_name_label_description_icon` ON `antifeature` (`name`, `label`, `description`, `icon`)"
        )
        // Same shape as antifeature, with no indices.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `temporary_antifeature` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))"
        )
        // reproducible and error are the only nullable columns in the schema. The key (hash,
        // packageName, timestamp) keeps repeated results for one hash and package as long as their
        // timestamps differ.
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
        // Created after all data tables, so the identity row is written only once every statement
        // above has run.
        connection.execSQL(
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Row id 42 is the single row that holds the identity hash. INSERT OR REPLACE overwrites
        // that row, so running this again still leaves exactly one row. The literal must equal the
        // first hash given to the constructor.
        connection.execSQL(
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7917988446caf58665d87a0777ddb537')"
        )
    }

    /**
     * Drops every data table that createAllTables creates. SQLite removes each table's indices
     * along with it, and IF EXISTS turns an absent table into a no-op. No foreign keys are
     * declared, so drop order does not matter. room_master_table is not dropped here.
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
    }

    /**
     * Left empty; the tables already come from createAllTables.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on every open, not only after creation, so change tracking is set up on each connection
     * handed in.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.internalInitInvalidationTracker(connection)
    }

    /**
     * Runs before any migration step, so FTS sync triggers are dropped before migrations rewrite
     * tables. createAllTables declares no FTS tables.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Left empty; no extra step follows a migration.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Compares the expected shape of each of the eighteen tables with what the open database
     * actually holds, in a fixed order. It returns a failure at the first table that differs, so
     * the message names only that one table. The message carries the entity class plus the
     * expected and found descriptions.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenHelper.ValidationResult {
        // Each Column takes the column name, SQL type, not-null flag, 1-based position in the
        // primary key (0 when outside the key), default value as SQL text (null when none), and a
        // source marker. Example: id gets position 1 because it alone forms the key.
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
        // The default is the SQL text of DEFAULT '' from the repository CREATE statement, with the
        // quotes included.
        _columnsRepository.put("entryLastModified", TableInfo.Column("entryLastModified", "TEXT", true, 0, "''", 1))
        _columnsRepository.put("entityTag", TableInfo.Column("entityTag", "TEXT", true, 0, null, 1))
        _columnsRepository.put("entryEntityTag", TableInfo.Column("entryEntityTag", "TEXT", true, 0, "''", 1))
        _columnsRepository.put("updated", TableInfo.Column("updated", "INTEGER", true, 0, null, 1))
        _columnsRepository.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        _columnsRepository.put("authentication", TableInfo.Column("authentication", "TEXT", true, 0, null, 1))
        _columnsRepository.put("webBaseUrl", TableInfo.Column("webBaseUrl", "TEXT", true, 0, "''", 1))
        _columnsRepository.put("mirrorRotation", TableInfo.Column("mirrorRotation", "INTEGER", true, 0, "0", 1))
        val _foreignKeysRepository: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRepository: MutableSet<TableInfo.Index> = mutableSetOf()
        // Each Index takes its name, a unique flag, its columns, and one sort order per column.
        // The names must match the CREATE INDEX statements exactly.
        _indicesRepository.add(TableInfo.Index("index_repository_id", true, listOf("id"), listOf("ASC")))
        _indicesRepository.add(TableInfo.Index("index_repository_enabled", false, listOf("enabled"), listOf("ASC")))
        val _infoRepository: TableInfo = TableInfo("repository",
                                                   _columnsRepository, _foreignKeysRepository, _indicesRepository)
        // A missing table reads back with no columns, so it can never equal the expected
        // description and fails here.
        val _existingRepository: TableInfo = TableInfo.read(connection, "repository")
        // Any difference in columns, key positions, defaults or indices from createAllTables makes
        // this false. Both places must change together.
        if (!_infoRepository.equals(_existingRepository)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |repository(com.sydatro.fdroid.data.database.entity.Repository).
     | Expected:
     |""".trimMargin() + _infoRepository + """
     |
     | Found:
     |""".trimMargin() + _existingRepository)
        }
        val _columnsProductV2: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsProductV2.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
        // Key positions 1 and 2 follow PRIMARY KEY(repositoryId, packageName).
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
        // author is a BLOB yet still has its own index (index_product_v2_author) below.
        _columnsProductV2.put("author", TableInfo.Column("author", "BLOB", true, 0, null, 1))
        _columnsProductV2.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
        _columnsProductV2.put("web", TableInfo.Column("web", "TEXT", true, 0, null, 1))
        _columnsProductV2.put("video", TableInfo.Column("video", "TEXT", true, 0, null, 1))
        _columnsProductV2.put("tracker", TableInfo.Column("tracker", "TEXT", true, 0, null, 1))
        _columnsProductV2.put("changelog", TableInfo.Column("changelog", "TEXT", true, 0, null, 1))
        _columnsProductV2.put("whatsNew", TableInfo.Column("whatsNew", "TEXT", true, 0, null, 1))
        val _foreignKeysProductV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProductV2: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProductV2.add(TableInfo.Index("index_product_v2_packageName", false, listOf("packageName"),
                listOf("ASC")))
        _indicesProductV2.add(TableInfo.Index("index_product_v2_repositoryId_packageName", true,
                listOf("repositoryId", "packageName"), listOf("ASC", "ASC")))
        _indicesProductV2.add(TableInfo.Index("index_product_v2_label", false, listOf("label"), listOf("ASC")))
        _indicesProductV2.add(TableInfo.Index("index_product_v2_added", false, listOf("added"), listOf("ASC")))
        _indicesProductV2.add(TableInfo.Index("index_product_v2_updated", false, listOf("updated"), listOf("ASC")))
        _indicesProductV2.add(TableInfo.Index("index_product_v2_author", false, listOf("author"), listOf("ASC")))
        val _infoProductV2: TableInfo = TableInfo("product_v2",
                                                  _columnsProductV2, _foreignKeysProductV2, _indicesProductV2)
        val _existingProductV2: TableInfo = TableInfo.read(connection, "product_v2")
        if (!_infoProductV2.equals(_existingProductV2)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |product_v2(com.sydatro.fdroid.data.database.entity.Product).
     | Expected:
     |""".trimMargin() + _infoProductV2 + """
     |
     | Found:
     |""".trimMargin() + _existingProductV2)
        }
        val _columnsRelease: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRelease.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
        // repositoryId is key position 2 and also carries default "0", matching DEFAULT 0 in the
        // release CREATE statement.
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
        // hash sits at key position 6 and signature at position 4, even though hash comes first in
        // the column list. Positions follow PRIMARY KEY(packageName, repositoryId, versionCode,
        // signature, platforms, hash), not column order.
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
        // platforms is a BLOB at key position 5. Key equality on it compares the stored bytes.
        _columnsRelease.put("platforms", TableInfo.Column("platforms", "BLOB", true, 5, null, 1))
        _columnsRelease.put("incompatibilities", TableInfo.Column("incompatibilities", "BLOB", true, 0, null, 1))
        _columnsRelease.put("isCompatible", TableInfo.Column("isCompatible", "INTEGER", true, 0, "0", 1))
        // "[]" is the default text as written in DEFAULT [] for releaseChannels.
        _columnsRelease.put("releaseChannels", TableInfo.Column("releaseChannels", "BLOB", true, 0, "[]", 1))
        val _foreignKeysRelease: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRelease: MutableSet<TableInfo.Index> = mutableSetOf()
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
        val _infoRelease: TableInfo = TableInfo("release",
                                                _columnsRelease, _foreignKeysRelease, _indicesRelease)
        val _existingRelease: TableInfo = TableInfo.read(connection, "release")
        if (!_infoRelease.equals(_existingRelease)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |release(com.sydatro.fdroid.data.database.entity.Release).
     | Expected:
     |""".trimMargin() + _infoRelease + """
     |
     | Found:
     |""".trimMargin() + _existingRelease)
        }
        // Matches release column for column, including key positions and defaults. The index set
        // stays empty.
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
        val _foreignKeysTemporaryRelease: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTemporaryRelease: MutableSet<TableInfo.Index> = mutableSetOf()
        // Both sets are empty: the table has no foreign keys and no secondary indices.
        val _infoTemporaryRelease: TableInfo = TableInfo("temporary_release", _columnsTemporaryRelease,
                _foreignKeysTemporaryRelease, _indicesTemporaryRelease)
        val _existingTemporaryRelease: TableInfo = TableInfo.read(connection, "temporary_release")
        if (!_infoTemporaryRelease.equals(_existingTemporaryRelease)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |temporary_release(com.sydatro.fdroid.data.database.entity.ReleaseTemp).
     | Expected:
     |""".trimMargin() + _infoTemporaryRelease + """
     |
     | Found:
     |""".trimMargin() + _existingTemporaryRelease)
        }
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
        val _foreignKeysTemporaryProductV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTemporaryProductV2: MutableSet<TableInfo.Index> = mutableSetOf()
        // Empty index set, unlike product_v2, which expects six indices.
        val _infoTemporaryProductV2: TableInfo = TableInfo("temporary_product_v2", _columnsTemporaryProductV2,
                _foreignKeysTemporaryProductV2, _indicesTemporaryProductV2)
        val _existingTemporaryProductV2: TableInfo = TableInfo.read(connection, "temporary_product_v2")
        if (!_infoTemporaryProductV2.equals(_existingTemporaryProductV2)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |temporary_product_v2(com.sydatro.fdroid.data.database.entity.ProductTemp).
     | Expected:
     |""".trimMargin() + _infoTemporaryProductV2 + """
     |
     | Found:
     |""".trimMargin() + _existingTemporaryProductV2)
        }
        val _columnsCategoryV2: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCategoryV2.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
        _columnsCategoryV2.put("packageName", TableInfo.Column("packageName", "TEXT", true, 2, null, 1))
        // name is key position 3, so all three columns form the key.
        _columnsCategoryV2.put("name", TableInfo.Column("name", "TEXT", true, 3, null, 1))
        val _foreignKeysCategoryV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategoryV2: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCategoryV2.add(TableInfo.Index("index_category_v2_repositoryId_packageName_name", true,
                listOf("repositoryId", "packageName", "name"), listOf("ASC", "ASC", "ASC")))
        _indicesCategoryV2.add(TableInfo.Index("index_category_v2_packageName_name", false,
                listOf("packageName", "name"), listOf("ASC", "ASC")))
        val _infoCategoryV2: TableInfo = TableInfo("category_v2",
                _columnsCategoryV2, _foreignKeysCategoryV2, _indicesCategoryV2)
        val _existingCategoryV2: TableInfo = TableInfo.read(connection, "category_v2")
        if (!_infoCategoryV2.equals(_existingCategoryV2)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |category_v2(com.sydatro.fdroid.data.database.entity.Category).
     | Expected:
     |""".trimMargin() + _infoCategoryV2 + """
     |
     | Found:
     |""".trimMargin() + _existingCategoryV2)
        }
        val _columnsTemporaryCategoryV2: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTemporaryCategoryV2.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
        _columnsTemporaryCategoryV2.put("packageName", TableInfo.Column("packageName", "TEXT", true, 2, null, 1))
        _columnsTemporaryCategoryV2.put("name", TableInfo.Column("name", "TEXT", true, 3, null, 1))
        val _foreignKeysTemporaryCategoryV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTemporaryCategoryV2: MutableSet<TableInfo.Index> = mutableSetOf()
        // Empty index set, matching the bare CREATE TABLE for temporary_category_v2.
        val _infoTemporaryCategoryV2: TableInfo = TableInfo("temporary_category_v2", _columnsTemporaryCategoryV2,
                _foreignKeysTemporaryCategoryV2, _indicesTemporaryCategoryV2)
        val _existingTemporaryCategoryV2: TableInfo = TableInfo.read(connection, "temporary_category_v2")
        if (!_infoTemporaryCategoryV2.equals(_existingTemporaryCategoryV2)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |temporary_category_v2(com.sydatro.fdroid.data.database.entity.CategoryTemp).
     | Expected:
     |""".trimMargin() + _infoTemporaryCategoryV2 + """
     |
     | Found:
     |""".trimMargin() + _existingTemporaryCategoryV2)
        }
        val _columnsRepoCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRepoCategory.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
        _columnsRepoCategory.put("name", TableInfo.Column("name", "TEXT", true, 2, null, 1))
        _columnsRepoCategory.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
        _columnsRepoCategory.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
        val _foreignKeysRepoCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRepoCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        // Non-unique, because one (name, label) pair can appear for several repositories.
        _indicesRepoCategory.add(TableInfo.Index("index_repo_category_name_label", false, listOf("name",
                "label"), listOf("ASC", "ASC")))
        val _infoRepoCategory: TableInfo = TableInfo("repo_category",
                _columnsRepoCategory, _foreignKeysRepoCategory, _indicesRepoCategory)
        val _existingRepoCategory: TableInfo = TableInfo.read(connection, "repo_category")
        if (!_infoRepoCategory.equals(_existingRepoCategory)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |repo_category(com.sydatro.fdroid.data.database.entity.RepoCategory).
     | Expected:
     |""".trimMargin() + _infoRepoCategory + """
     |
     | Found:
     |""".trimMargin() + _existingRepoCategory)
        }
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
            return RoomOpenHelper.ValidationResult(false,
                    """
     |temporary_repo_category(com.sydatro.fdroid.data.database.entity.RepoCategoryTemp).
     | Expected:
     |""".trimMargin() + _infoTemporaryRepoCategory + """
     |
     | Found:
     |""".trimMargin() + _existingTemporaryRepoCategory)
        }
        val _columnsMemoryInstalled: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMemoryInstalled.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
        _columnsMemoryInstalled.put("version", TableInfo.Column("version", "TEXT", true, 0, null, 1))
        _columnsMemoryInstalled.put("versionCode", TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1))
        // Default "[]" matches DEFAULT [] for signatures in memory_installed.
        _columnsMemoryInstalled.put("signatures", TableInfo.Column("signatures", "BLOB", true, 0, "[]", 1))
        _columnsMemoryInstalled.put("isSystem", TableInfo.Column("isSystem", "INTEGER", true, 0, null, 1))
        _columnsMemoryInstalled.put("launcherActivities", TableInfo.Column("launcherActivities", "BLOB", true, 0, null, 1))
        val _foreignKeysMemoryInstalled: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMemoryInstalled: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique index on the sole key column, kept in step with CREATE INDEX for
        // memory_installed.
        _indicesMemoryInstalled.add(TableInfo.Index("index_memory_installed_packageName", true, listOf("packageName"),
                listOf("ASC")))
        val _infoMemoryInstalled: TableInfo = TableInfo("memory_installed", _columnsMemoryInstalled,
                _foreignKeysMemoryInstalled, _indicesMemoryInstalled)
        val _existingMemoryInstalled: TableInfo = TableInfo.read(connection, "memory_installed")
        if (!_infoMemoryInstalled.equals(_existingMemoryInstalled)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |memory_installed(com.sydatro.fdroid.data.database.entity.Installed).
     | Expected:
     |""".trimMargin() + _infoMemoryInstalled + """
     |
     | Found:
     |""".trimMargin() + _existingMemoryInstalled)
        }
        val _columnsExtras: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsExtras.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
        _columnsExtras.put("favorite", TableInfo.Column("favorite", "INTEGER", true, 0, null, 1))
        _columnsExtras.put("ignoreUpdates", TableInfo.Column("ignoreUpdates", "INTEGER", true, 0, null, 1))
        _columnsExtras.put("ignoredVersion", TableInfo.Column("ignoredVersion", "INTEGER", true, 0, null, 1))
        // Defaults "0" here must stay in step with DEFAULT 0 for ignoreVulns and allowUnstable.
        _columnsExtras.put("ignoreVulns", TableInfo.Column("ignoreVulns", "INTEGER", true, 0, "0", 1))
        _columnsExtras.put("allowUnstable", TableInfo.Column("allowUnstable", "INTEGER", true, 0, "0", 1))
        val _foreignKeysExtras: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExtras: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesExtras.add(TableInfo.Index("index_extras_packageName", true, listOf("packageName"), listOf("ASC")))
        _indicesExtras.add(TableInfo.Index("index_extras_favorite", false, listOf("favorite"), listOf("ASC")))
        val _infoExtras: TableInfo = TableInfo("extras", _columnsExtras, _foreignKeysExtras, _indicesExtras)
        val _existingExtras: TableInfo = TableInfo.read(connection, "extras")
        if (!_infoExtras.equals(_existingExtras)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |extras(com.sydatro.fdroid.data.database.entity.Extras).
     | Expected:
     |""".trimMargin() + _infoExtras + """
     |
     | Found:
     |""".trimMargin() + _existingExtras)
        }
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
        // Unique flag is false even though packageName is the primary key, matching the plain
        // CREATE INDEX.
        _indicesExodusInfo.add(TableInfo.Index("index_exodus_info_packageName", false, listOf("packageName"),
                listOf("ASC")))
        val _infoExodusInfo: TableInfo = TableInfo("exodus_info",
                _columnsExodusInfo, _foreignKeysExodusInfo, _indicesExodusInfo)
        val _existingExodusInfo: TableInfo = TableInfo.read(connection, "exodus_info")
        if (!_infoExodusInfo.equals(_existingExodusInfo)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |exodus_info(com.sydatro.fdroid.data.database.entity.ExodusInfo).
     | Expected:
     |""".trimMargin() + _infoExodusInfo + """
     |
     | Found:
     |""".trimMargin() + _existingExodusInfo)
        }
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
        // Unique index on the key column key, expected by name.
        _indicesTracker.add(TableInfo.Index("index_tracker_key", true, listOf("key"), listOf("ASC")))
        val _infoTracker: TableInfo = TableInfo("tracker", _columnsTracker, _foreignKeysTracker, _indicesTracker)
        val _existingTracker: TableInfo = TableInfo.read(connection, "tracker")
        if (!_infoTracker.equals(_existingTracker)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |tracker(com.sydatro.fdroid.data.database.entity.Tracker).
     | Expected:
     |""".trimMargin() + _infoTracker + """
     |
     | Found:
     |""".trimMargin() + _existingTracker)
        }
        val _columnsDownloaded: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDownloaded.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
        _columnsDownloaded.put("version", TableInfo.Column("version", "TEXT", true, 2, null, 1))
        // Default "0" with key position 0: repositoryId has a default but is not part of the key.
        _columnsDownloaded.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 0, "0", 1))
        // cacheFileName is key position 3 although it is the fourth column, because repositoryId
        // is skipped.
        _columnsDownloaded.put("cacheFileName", TableInfo.Column("cacheFileName", "TEXT", true, 3, null, 1))
        _columnsDownloaded.put("changed", TableInfo.Column("changed", "INTEGER", true, 0, null, 1))
        _columnsDownloaded.put("state", TableInfo.Column("state", "BLOB", true, 0, null, 1))
        val _foreignKeysDownloaded: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloaded: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloaded: TableInfo = TableInfo("downloaded",
                _columnsDownloaded, _foreignKeysDownloaded, _indicesDownloaded)
        val _existingDownloaded: TableInfo = TableInfo.read(connection, "downloaded")
        if (!_infoDownloaded.equals(_existingDownloaded)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |downloaded(com.sydatro.fdroid.data.database.entity.Downloaded).
     | Expected:
     |""".trimMargin() + _infoDownloaded + """
     |
     | Found:
     |""".trimMargin() + _existingDownloaded)
        }
        val _columnsInstallTask: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsInstallTask.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
        // Positions 1 to 3 follow PRIMARY KEY(packageName, repositoryId, versionCode).
        _columnsInstallTask.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 2, null, 1))
        _columnsInstallTask.put("versionCode", TableInfo.Column("versionCode", "INTEGER", true, 3, null, 1))
        _columnsInstallTask.put("versionName", TableInfo.Column("versionName", "TEXT", true, 0, null, 1))
        _columnsInstallTask.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
        _columnsInstallTask.put("cacheFileName", TableInfo.Column("cacheFileName", "TEXT", true, 0, null, 1))
        _columnsInstallTask.put("added", TableInfo.Column("added", "INTEGER", true, 0, null, 1))
        _columnsInstallTask.put("requireUser", TableInfo.Column("requireUser", "INTEGER", true, 0, null, 1))
        val _foreignKeysInstallTask: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInstallTask: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInstallTask: TableInfo = TableInfo("install_task",
                _columnsInstallTask, _foreignKeysInstallTask, _indicesInstallTask)
        val _existingInstallTask: TableInfo = TableInfo.read(connection, "install_task")
        if (!_infoInstallTask.equals(_existingInstallTask)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |install_task(com.sydatro.fdroid.data.database.entity.InstallTask).
     | Expected:
     |""".trimMargin() + _infoInstallTask + """
     |
     | Found:
     |""".trimMargin() + _existingInstallTask)
        }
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
        // The four-column index starts with the same two columns as the index above; both are
        // expected.
        _indicesAntifeature.add(TableInfo.Index("index_antifeature_name_label_description_icon", false,
                listOf("name", "label", "description", "icon"), listOf("ASC", "ASC", "ASC", "ASC")))
        val _infoAntifeature: TableInfo = TableInfo("antifeature",
                _columnsAntifeature, _foreignKeysAntifeature, _indicesAntifeature)
        val _existingAntifeature: TableInfo = TableInfo.read(connection, "antifeature")
        if (!_infoAntifeature.equals(_existingAntifeature)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |antifeature(com.sydatro.fdroid.data.database.entity.AntiFeature).
     | Expected:
     |""".trimMargin() + _infoAntifeature + """
     |
     | Found:
     |""".trimMargin() + _existingAntifeature)
        }
        val _columnsTemporaryAntifeature: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTemporaryAntifeature.put("repositoryId", TableInfo.Column("repositoryId", "INTEGER", true, 1, null, 1))
        _columnsTemporaryAntifeature.put("name", TableInfo.Column("name", "TEXT", true, 2, null, 1))
        _columnsTemporaryAntifeature.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
        _columnsTemporaryAntifeature.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsTemporaryAntifeature.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, 1))
        val _foreignKeysTemporaryAntifeature: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTemporaryAntifeature: MutableSet<TableInfo.Index> = mutableSetOf()
        // Empty index set, matching the bare CREATE TABLE for temporary_antifeature.
        val _infoTemporaryAntifeature: TableInfo = TableInfo("temporary_antifeature", _columnsTemporaryAntifeature,
                _foreignKeysTemporaryAntifeature, _indicesTemporaryAntifeature)
        val _existingTemporaryAntifeature: TableInfo = TableInfo.read(connection, "temporary_antifeature")
        if (!_infoTemporaryAntifeature.equals(_existingTemporaryAntifeature)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |temporary_antifeature(com.sydatro.fdroid.data.database.entity.AntiFeatureTemp).
     | Expected:
     |""".trimMargin() + _infoTemporaryAntifeature + """
     |
     | Found:
     |""".trimMargin() + _existingTemporaryAntifeature)
        }
        val _columnsRbLog: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRbLog.put("hash", TableInfo.Column("hash", "TEXT", true, 1, null, 1))
        _columnsRbLog.put("repository", TableInfo.Column("repository", "TEXT", true, 0, null, 1))
        _columnsRbLog.put("apk_url", TableInfo.Column("apk_url", "TEXT", true, 0, null, 1))
        _columnsRbLog.put("packageName", TableInfo.Column("packageName", "TEXT", true, 2, null, 1))
        _columnsRbLog.put("versionCode", TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1))
        _columnsRbLog.put("versionName", TableInfo.Column("versionName", "TEXT", true, 0, null, 1))
        _columnsRbLog.put("tag", TableInfo.Column("tag", "TEXT", true, 0, null, 1))
        _columnsRbLog.put("commit", TableInfo.Column("commit", "TEXT", true, 0, null, 1))
        // timestamp is key position 3 although it is the ninth column.
        _columnsRbLog.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 3, null, 1))
        // Not-null is false only for reproducible and error, matching the rb_log CREATE statement,
        // which omits NOT NULL for them.
        _columnsRbLog.put("reproducible", TableInfo.Column("reproducible", "INTEGER", false, 0, null, 1))
        _columnsRbLog.put("error", TableInfo.Column("error", "TEXT", false, 0, null, 1))
        val _foreignKeysRbLog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRbLog: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique index over the same columns, in the same order, as the rb_log primary key.
        _indicesRbLog.add(TableInfo.Index("index_rb_log_hash_packageName_timestamp", true,
                listOf("hash", "packageName", "timestamp"), listOf("ASC", "ASC", "ASC")))
        _indicesRbLog.add(TableInfo.Index("index_rb_log_packageName_versionCode_reproducible", false,
                listOf("packageName", "versionCode", "reproducible"), listOf("ASC", "ASC", "ASC")))
        _indicesRbLog.add(TableInfo.Index("index_rb_log_packageName_hash_reproducible", false,
                listOf("packageName", "hash", "reproducible"), listOf("ASC", "ASC", "ASC")))
        val _infoRbLog: TableInfo = TableInfo("rb_log",
                _columnsRbLog, _foreignKeysRbLog, _indicesRbLog)
        val _existingRbLog: TableInfo = TableInfo.read(connection, "rb_log")
        if (!_infoRbLog.equals(_existingRbLog)) {
            return RoomOpenHelper.ValidationResult(false,
                    """
     |rb_log(com.sydatro.fdroid.data.database.entity.RBLog).
     | Expected:
     |""".trimMargin() + _infoRbLog + """
     |
     | Found:
     |""".trimMargin() + _existingRbLog)
        }
        // Reached only when every one of the eighteen tables matched; no message is needed.
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
