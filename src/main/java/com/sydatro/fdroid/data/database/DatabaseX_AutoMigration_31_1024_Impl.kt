/*
 * Carries migration steps whose SQL is written out here, one step per instance. The constructor
 * takes the start and end versions from two parallel arrays at the same index: for example,
 * classId 5 gives 1108 to 1201. An index outside 0 to 9 throws when the object is built. migrate
 * branches on that same index: step 2 rebuilds much of the schema, and steps 5, 6, 7 and 9 each
 * add one column or table.
 */
package com.sydatro.fdroid.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The steps whose SQL stands in no other migration class. The selector fixes the step:
 * 0 is 31→1024 (the SQL of DatabaseX_AutoMigration_8_9_Impl), 1 is 1211→1300, 2 is 1024→1100,
 * 3 is 1101→1102, 4 is 1106→1107, 5 is 1108→1201, 6 is 1202→1203, 7 is 1204→1205,
 * 8 is 1205→1207 and 9 is 1208→1210. Steps that change no table run no SQL.
 */
class DatabaseX_AutoMigration_31_1024_Impl(private val classId: Int) : Migration(
    intArrayOf(31, 1211, 1024, 1101, 1106, 1108, 1202, 1204, 1205, 1208)[classId],
    intArrayOf(1024, 1300, 1100, 1102, 1107, 1201, 1203, 1205, 1207, 1210)[classId],
) {
    override fun migrate(connection: SQLiteConnection) {
        // Selectors 1, 3, 4 and 8 match no branch, yet their Migration still spans their start and
        // end versions.
        when (classId) {
            // Selector 22 picks which step of that class runs. It runs on this same connection, as
            // part of this step.
            0 -> DatabaseX_AutoMigration_8_9_Impl(22).migrate(connection)
            2 -> {
                // Products and categories move to their v2 tables, filled again by the next sync:
                // the repositories forget what they last fetched.
                connection.execSQL("ALTER TABLE `repository` ADD COLUMN `entryLastModified` TEXT NOT NULL DEFAULT ''")
                // The new repository columns are NOT NULL, so SQLite needs DEFAULT '' to fill the
                // rows that already exist.
                connection.execSQL("ALTER TABLE `repository` ADD COLUMN `entryEntityTag` TEXT NOT NULL DEFAULT ''")
                connection.execSQL("ALTER TABLE `repository` ADD COLUMN `webBaseUrl` TEXT NOT NULL DEFAULT ''")
                connection.execSQL("UPDATE `repository` SET `lastModified` = '', `entityTag` = ''")
                // IF EXISTS lets the step pass on a database where an old product or category
                // table is absent.
                connection.execSQL("DROP TABLE IF EXISTS `product`")
                connection.execSQL("DROP TABLE IF EXISTS `temporary_product`")
                connection.execSQL("DROP TABLE IF EXISTS `category`")
                connection.execSQL("DROP TABLE IF EXISTS `temporary_category`")
                // Old releases are deleted before isCompatible is added, so the release table
                // starts empty. Rows already in temporary_release get 0.
                connection.execSQL("DELETE FROM `release`")
                connection.execSQL("ALTER TABLE `release` ADD COLUMN `isCompatible` INTEGER NOT NULL DEFAULT 0")
                connection.execSQL("ALTER TABLE `temporary_release` ADD COLUMN `isCompatible` INTEGER NOT NULL DEFAULT 0")
                // ALTER TABLE cannot turn the single signature column into signatures, so the
                // table is rebuilt: it is created under a new name, filled by copying, the old
                // table is dropped and the new one renamed.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_memory_installed` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `signatures` BLOB NOT NULL DEFAULT [], `isSystem` INTEGER NOT NULL, `launcherActivities` BLOB NOT NULL, PRIMARY KEY(`packageName`))")
                // Each old signature becomes a one-element JSON array string, for example abc
                // becomes ["abc"]. Every row needs a non-null signature: with NULL the
                // concatenation is NULL and the NOT NULL column rejects it.
                connection.execSQL("INSERT INTO `_new_memory_installed` (`packageName`,`version`,`versionCode`,`signatures`,`isSystem`,`launcherActivities`) SELECT `packageName`,`version`,`versionCode`,'[\"' || `signature` || '\"]',`isSystem`,`launcherActivities` FROM `memory_installed`")
                connection.execSQL("DROP TABLE `memory_installed`")
                connection.execSQL("ALTER TABLE `_new_memory_installed` RENAME TO `memory_installed`")
                // The index is made after the rename, so it names the final table.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_memory_installed_packageName` ON `memory_installed` (`packageName`)")
                // The key pairs repositoryId with packageName, so one package can have a row per
                // repository.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `product_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `video` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`))")
                // packageName, label, added, updated and author each get an index of their own,
                // beside the unique index on the key pair.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_product_v2_packageName` ON `product_v2` (`packageName`)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_product_v2_repositoryId_packageName` ON `product_v2` (`repositoryId`, `packageName`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_product_v2_label` ON `product_v2` (`label`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_product_v2_added` ON `product_v2` (`added`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_product_v2_updated` ON `product_v2` (`updated`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_product_v2_author` ON `product_v2` (`author`)")
                // The temporary table copies product_v2's columns and key but gets none of its
                // secondary indexes.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `temporary_product_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `video` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`))")
                // One row per product and category name within a repository. The second index
                // covers package and name without the repository.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `category_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`, `name`))")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_category_v2_repositoryId_packageName_name` ON `category_v2` (`repositoryId`, `packageName`, `name`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_category_v2_packageName_name` ON `category_v2` (`packageName`, `name`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `temporary_category_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`, `name`))")
                // Repository-level categories, keyed by repository and name, get a temporary table
                // with the same columns and no index.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `repo_category` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_repo_category_name_label` ON `repo_category` (`name`, `label`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `temporary_repo_category` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))")
                // Anti-features follow the same pattern: a keyed table with two indexes, and a
                // temporary table with none.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `antifeature` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_antifeature_name_label` ON `antifeature` (`name`, `label`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_antifeature_name_label_description_icon` ON `antifeature` (`name`, `label`, `description`, `icon`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `temporary_antifeature` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))")
                // reproducible and error are the only nullable columns this step creates. Rows
                // with the same hash and package differ only by timestamp.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `rb_log` (`hash` TEXT NOT NULL, `repository` TEXT NOT NULL, `apk_url` TEXT NOT NULL, `packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `tag` TEXT NOT NULL, `commit` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `reproducible` INTEGER, `error` TEXT, PRIMARY KEY(`hash`, `packageName`, `timestamp`))")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_rb_log_hash_packageName_timestamp` ON `rb_log` (`hash`, `packageName`, `timestamp`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rb_log_packageName_versionCode_reproducible` ON `rb_log` (`packageName`, `versionCode`, `reproducible`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rb_log_packageName_hash_reproducible` ON `rb_log` (`packageName`, `hash`, `reproducible`)")
            }
            // Existing repositories get trusted = 0 through the default.
            5 -> connection.execSQL("ALTER TABLE `repository` ADD COLUMN `trusted` INTEGER NOT NULL DEFAULT 0")
            // In this step, only temporary_release gets hasVulnerability.
            6 -> connection.execSQL("ALTER TABLE `temporary_release` ADD COLUMN `hasVulnerability` INTEGER NOT NULL DEFAULT 0")
            // Existing downloads get an empty label.
            7 -> connection.execSQL("ALTER TABLE `downloaded` ADD COLUMN `label` TEXT NOT NULL DEFAULT ''")
            // The new table starts empty, and fileName alone is its key, so each file has at most
            // one row.
            9 -> connection.execSQL("CREATE TABLE IF NOT EXISTS `ds_file_meta_data` (`fileName` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `fetchSuccess` INTEGER NOT NULL, PRIMARY KEY(`fileName`))")
        }
    }
}
