/*
 * Runs one step of a Room schema upgrade, picked by an integer that also fixes the step's start
 * and end versions. The one-number constructor turns that integer into a version pair and keeps it
 * as migrationClass, while the three-argument constructor takes all three values separately.
 * migrate() switches on migrationClass and sends that branch's SQL to the SupportSQLiteDatabase it
 * is given. A branch may do nothing, add columns, create tables or rebuild tables by copy and
 * swap. Several branches read tables or columns that earlier branches create (branch 14 copies the
 * columns that branches 5 and 10 add), so those earlier branches have to run first.
 */
package com.sydatro.fdroid.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each instance covers one version step and holds its own migrationClass, so a caller builds one
 * instance per step; instances share no state, and migrate() touches only the database passed to
 * it.
 */
class DatabaseX_AutoMigration_8_9_Impl : Migration {
    // Selects which schema step this instance performs in migrate()
    val migrationClass: Int

    /**
     * Sets the version pair and the branch independently and never checks that they agree, so
     * migrate() runs whatever branch migrationClass names, whatever startVersion and endVersion
     * are.
     */
    constructor(startVersion: Int, endVersion: Int, migrationClass: Int) : super(startVersion, endVersion) {
        this.migrationClass = migrationClass
    }

    /**
     * Maps a single number to a (startVersion, endVersion) pair and reuses it as migrationClass.
     * For example, version 1 gives 10→11 with migrationClass 1, and version 23 gives 9→10.
     * Unlisted numbers such as 0 fall to 8→9 but keep their own migrationClass.
     */
    constructor(version: Int) : super(
        when (version) {
            // For inputs 1 through 22 the start version is the input plus 9, so input 5 starts at
            // 14 and input 22 starts at 31.
            1  -> 10
            2  -> 11
            3  -> 12
            4  -> 13
            5  -> 14
            6  -> 15
            7  -> 16
            8  -> 17
            9  -> 18
            10 -> 19
            11 -> 20
            12 -> 21
            13 -> 22
            14 -> 23
            15 -> 24
            16 -> 25
            17 -> 26
            18 -> 27
            19 -> 28
            20 -> 29
            21 -> 30
            22 -> 31
            // Input 23 and every unlisted input, such as 0, negative values or 24 and above, get
            // the two lowest start versions, 9 and 8 respectively.
            23 -> 9
            else -> 8
        },
        when (version) {
            // For inputs 1 through 21 the end version is the input plus 10, one above the start,
            // so each of these instances spans a single version; input 5 gives 14 to 15.
            1  -> 11
            2  -> 12
            3  -> 13
            4  -> 14
            5  -> 15
            6  -> 16
            7  -> 17
            8  -> 18
            9  -> 19
            10 -> 20
            11 -> 21
            12 -> 22
            13 -> 23
            14 -> 24
            15 -> 25
            16 -> 26
            17 -> 27
            18 -> 28
            19 -> 29
            20 -> 30
            21 -> 31
            22 -> 1024
            // Input 23 ends at 10 and the else arm at 9, each one above its own start version.
            23 -> 10
            else -> 9
        },
    ) {
        // The input itself, not the start version, becomes the branch selector: input 5 gives
        // versions 14 to 15 but runs branch 5, which adds `ignoreVulns` to `extras`, and input 23
        // reaches no numbered branch, so it runs the empty else arm.
        migrationClass = version
    }

    /**
     * Works only through execSQL and returns nothing; a statement that fails throws out of
     * migrate(), and the statements after it in the same branch do not run.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dispatches on migrationClass alone; values with no arm, including 23 and anything above
        // 22, fall through to the else arm and change nothing.
        when (migrationClass) {
            // Branch 0 runs no SQL.
            0 -> {
            }
            // Branches 1, 2, 4, 7, 8, 11 to 13 and 19 to 21 are empty like branch 0, so for these
            // values migrate() returns without touching the database.
            1 -> {
            }
            2 -> {
            }
            // Adds two tables and leaves existing data alone; IF NOT EXISTS turns each statement
            // into a no-op when the table is already there, so this branch does not fail on a
            // database that already has them.
            3 -> {
                // The primary key on `packageName` allows at most one row per package; a plain
                // insert of a second row for the same package fails with a constraint error.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ExodusInfo` (`packageName` TEXT NOT NULL, `handle` TEXT NOT NULL, `app_name` TEXT NOT NULL, `uaid` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` TEXT NOT NULL, `source` TEXT NOT NULL, `icon_hash` TEXT NOT NULL, `apk_hash` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `report` INTEGER NOT NULL, `creator` TEXT NOT NULL, `downloads` TEXT NOT NULL, `trackers` BLOB NOT NULL, `permissions` BLOB NOT NULL, PRIMARY KEY(`packageName`))")
                // Rows are keyed by the integer `key`, so two trackers with the same key cannot be
                // stored together.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Tracker` (`key` INTEGER NOT NULL, `name` TEXT NOT NULL, `network_signature` TEXT NOT NULL, `code_signature` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `website` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` BLOB NOT NULL, `documentation` BLOB NOT NULL, PRIMARY KEY(`key`))")
            }
            4 -> {
            }
            5 -> {
                // SQLite accepts a NOT NULL column in ADD COLUMN only when it has a non-null
                // default, so DEFAULT 0 is required and also sets every existing row to 0. The
                // column must not exist yet, because ADD COLUMN has no IF NOT EXISTS form and
                // fails on a duplicate name.
                database.execSQL("ALTER TABLE `extras` ADD COLUMN `ignoreVulns` INTEGER NOT NULL DEFAULT 0")
            }
            6 -> {
                // The key covers three columns, so one package and version may have several rows
                // as long as `cacheFileName` differs; branch 15 later adds `repositoryId` to this
                // table outside the key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `downloaded` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `cacheFileName` TEXT NOT NULL, `changed` INTEGER NOT NULL, `state` BLOB NOT NULL, PRIMARY KEY(`packageName`, `version`, `cacheFileName`))")
            }
            7 -> {
            }
            8 -> {
            }
            9 -> {
                // Uses the same column set that branch 16 reads from `release`; the key
                // (`packageName`, `versionCode`, `signature`) lets a version code appear once for
                // each signature.
                database.execSQL("CREATE TABLE IF NOT EXISTS `temporary_release` (`packageName` TEXT NOT NULL, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `versionCode`, `signature`))")
            }
            10 -> {
                // Follows the same ADD COLUMN rule as branch 5: the default is needed for a NOT
                // NULL column and gives every existing `extras` row the value 0.
                database.execSQL("ALTER TABLE `extras` ADD COLUMN `allowUnstable` INTEGER NOT NULL DEFAULT 0")
                // The key (`packageName`, `repositoryId`, `versionCode`) allows one task per
                // version code in each repository; branch 16 renames this table to `install_task`
                // and leaves its columns as they are.
                database.execSQL("CREATE TABLE IF NOT EXISTS `InstallTask` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `label` TEXT NOT NULL, `cacheFileName` TEXT NOT NULL, `added` INTEGER NOT NULL, `requireUser` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`))")
            }
            11 -> {
            }
            12 -> {
            }
            13 -> {
            }
            // Rebuilds five tables by copy and swap, since SQLite's ALTER TABLE cannot change keys
            // or constraints in place; each block copies every listed column by name, so row data
            // carries over while the definition and indexes are replaced.
            14 -> {
                // The new table is created under a temporary `_new_` name first, because
                // `repository` still holds the rows that have to be copied.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_repository` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `mirrors` BLOB NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `entityTag` TEXT NOT NULL, `updated` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `authentication` TEXT NOT NULL)")
                // Copying `_id` explicitly keeps each row's existing identifier instead of letting
                // AUTOINCREMENT hand out new ones, so stored ids stay the same across the rebuild.
                database.execSQL("INSERT INTO `_new_repository` (`_id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entityTag`,`updated`,`timestamp`,`authentication`) SELECT `_id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entityTag`,`updated`,`timestamp`,`authentication` FROM `repository`")
                // Dropping the table also removes every index on it, which is why the index is
                // created again after the rename.
                database.execSQL("DROP TABLE `repository`")
                // The rename has to come after the drop, because the name `repository` stays taken
                // until the old table is gone.
                database.execSQL("ALTER TABLE `_new_repository` RENAME TO `repository`")
                // The index is built after the rename so it is attached to `repository` and named
                // after it, not after the temporary table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_repository__id` ON `repository` (`_id`)")

                // Same sequence for `product`; the composite key makes the copy fail with a
                // constraint error if two old rows share both `repositoryId` and `packageName`.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_product` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `releases` BLOB NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `versionCode` INTEGER NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `signatures` BLOB NOT NULL, `compatible` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`))")
                database.execSQL("INSERT INTO `_new_product` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew`) SELECT `repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew` FROM `product`")
                database.execSQL("DROP TABLE `product`")
                database.execSQL("ALTER TABLE `_new_product` RENAME TO `product`")
                // Two single-column indexes let lookups on either key column alone use an index;
                // branch 16 does not recreate the `repositoryId` one after its own rebuild.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_repositoryId` ON `product` (`repositoryId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_packageName` ON `product` (`packageName`)")

                // `packageName` is the whole primary key, so each installed package has at most
                // one row here.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_memory_installed` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `signature` TEXT NOT NULL, `isSystem` INTEGER NOT NULL, `launcherActivities` BLOB NOT NULL, PRIMARY KEY(`packageName`))")
                database.execSQL("INSERT INTO `_new_memory_installed` (`packageName`,`version`,`versionCode`,`signature`,`isSystem`,`launcherActivities`) SELECT `packageName`,`version`,`versionCode`,`signature`,`isSystem`,`launcherActivities` FROM `memory_installed`")
                database.execSQL("DROP TABLE `memory_installed`")
                database.execSQL("ALTER TABLE `_new_memory_installed` RENAME TO `memory_installed`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_memory_installed_packageName` ON `memory_installed` (`packageName`)")

                // The SELECT names `ignoreVulns` and `allowUnstable`, so branches 5 and 10 must
                // already have added them, or this copy fails on a missing column. Their DEFAULT 0
                // is kept for later inserts that leave them out.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_extras` (`packageName` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `ignoreUpdates` INTEGER NOT NULL, `ignoredVersion` INTEGER NOT NULL, `ignoreVulns` INTEGER NOT NULL DEFAULT 0, `allowUnstable` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))")
                database.execSQL("INSERT INTO `_new_extras` (`packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable`) SELECT `packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable` FROM `extras`")
                database.execSQL("DROP TABLE `extras`")
                database.execSQL("ALTER TABLE `_new_extras` RENAME TO `extras`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_extras_packageName` ON `extras` (`packageName`)")

                // ExodusInfo and Tracker are rebuilt with the same columns and keys that branch 3
                // gave them, so these two blocks change only the indexes present afterwards.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_ExodusInfo` (`packageName` TEXT NOT NULL, `handle` TEXT NOT NULL, `app_name` TEXT NOT NULL, `uaid` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` TEXT NOT NULL, `source` TEXT NOT NULL, `icon_hash` TEXT NOT NULL, `apk_hash` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `report` INTEGER NOT NULL, `creator` TEXT NOT NULL, `downloads` TEXT NOT NULL, `trackers` BLOB NOT NULL, `permissions` BLOB NOT NULL, PRIMARY KEY(`packageName`))")
                database.execSQL("INSERT INTO `_new_ExodusInfo` (`packageName`,`handle`,`app_name`,`uaid`,`version_name`,`version_code`,`source`,`icon_hash`,`apk_hash`,`created`,`updated`,`report`,`creator`,`downloads`,`trackers`,`permissions`) SELECT `packageName`,`handle`,`app_name`,`uaid`,`version_name`,`version_code`,`source`,`icon_hash`,`apk_hash`,`created`,`updated`,`report`,`creator`,`downloads`,`trackers`,`permissions` FROM `ExodusInfo`")
                database.execSQL("DROP TABLE `ExodusInfo`")
                database.execSQL("ALTER TABLE `_new_ExodusInfo` RENAME TO `ExodusInfo`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ExodusInfo_packageName` ON `ExodusInfo` (`packageName`)")

                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Tracker` (`key` INTEGER NOT NULL, `name` TEXT NOT NULL, `network_signature` TEXT NOT NULL, `code_signature` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `website` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` BLOB NOT NULL, `documentation` BLOB NOT NULL, PRIMARY KEY(`key`))")
                database.execSQL("INSERT INTO `_new_Tracker` (`key`,`name`,`network_signature`,`code_signature`,`creation_date`,`website`,`description`,`categories`,`documentation`) SELECT `key`,`name`,`network_signature`,`code_signature`,`creation_date`,`website`,`description`,`categories`,`documentation` FROM `Tracker`")
                database.execSQL("DROP TABLE `Tracker`")
                database.execSQL("ALTER TABLE `_new_Tracker` RENAME TO `Tracker`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_Tracker_key` ON `Tracker` (`key`)")
            }
            15 -> {
                // Every existing `downloaded` row gets `repositoryId` 0 from the default, which
                // NOT NULL requires; the column stays outside the primary key from branch 6.
                database.execSQL("ALTER TABLE `downloaded` ADD COLUMN `repositoryId` INTEGER NOT NULL DEFAULT 0")
            }
            16 -> {
                // A plain rename keeps all rows and columns; nothing is copied because the layout
                // of `InstallTask` does not change.
                database.execSQL("ALTER TABLE `InstallTask` RENAME TO `install_task`")

                // The rebuilt `repository` names its key `id`; the copy below moves the old `_id`
                // values into it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_repository` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `mirrors` BLOB NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `entityTag` TEXT NOT NULL, `updated` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `authentication` TEXT NOT NULL)")
                // Column lists pair up by position: the first target `id` takes source `_id` and
                // the rest keep their names, so a repository with `_id` 7 becomes `id` 7.
                database.execSQL("INSERT INTO `_new_repository` (`id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entityTag`,`updated`,`timestamp`,`authentication`) SELECT `_id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entityTag`,`updated`,`timestamp`,`authentication` FROM `repository`")
                database.execSQL("DROP TABLE `repository`")
                database.execSQL("ALTER TABLE `_new_repository` RENAME TO `repository`")
                // Because `id` is already the primary key, this unique index cannot fail on the
                // copied rows.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_repository_id` ON `repository` (`id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_repository_enabled` ON `repository` (`enabled`)")

                // Same `product` layout as branch 14; only the set of indexes changes in this
                // block.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_product` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `releases` BLOB NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `versionCode` INTEGER NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `signatures` BLOB NOT NULL, `compatible` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`))")
                database.execSQL("INSERT INTO `_new_product` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew`) SELECT `repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew` FROM `product`")
                database.execSQL("DROP TABLE `product`")
                database.execSQL("ALTER TABLE `_new_product` RENAME TO `product`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_packageName` ON `product` (`packageName`)")
                // The unique index covers exactly the primary key columns, so existing rows always
                // satisfy it, and because its leading column is `repositoryId` it also serves
                // lookups on that column alone.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_product_repositoryId_packageName` ON `product` (`repositoryId`, `packageName`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_label` ON `product` (`label`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_added` ON `product` (`added`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_updated` ON `product` (`updated`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_author` ON `product` (`author`)")

                // `repositoryId` becomes part of the primary key and carries DEFAULT 0 for rows
                // that do not supply it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`))")
                // `repositoryId` is missing from both column lists, so every copied release gets
                // 0; rows therefore clash under the new key only if they already match on
                // `packageName`, `versionCode` and `signature`.
                database.execSQL("INSERT INTO `_new_release` (`packageName`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) SELECT `packageName`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities` FROM `release`")
                database.execSQL("DROP TABLE `release`")
                database.execSQL("ALTER TABLE `_new_release` RENAME TO `release`")
                // This unique index repeats the primary key, so rows the copy has already accepted
                // cannot break it.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_release_packageName_repositoryId_versionCode_signature` ON `release` (`packageName`, `repositoryId`, `versionCode`, `signature`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_packageName_minSdkVersion_targetSdkVersion` ON `release` (`packageName`, `minSdkVersion`, `targetSdkVersion`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_packageName` ON `release` (`packageName`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_minSdkVersion` ON `release` (`minSdkVersion`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_targetSdkVersion` ON `release` (`targetSdkVersion`)")

                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_temporary_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`))")
                // As with `release`, every copied row gets `repositoryId` 0; unlike `release`,
                // this block creates no indexes for the table.
                database.execSQL("INSERT INTO `_new_temporary_release` (`packageName`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) SELECT `packageName`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities` FROM `temporary_release`")
                database.execSQL("DROP TABLE `temporary_release`")
                database.execSQL("ALTER TABLE `_new_temporary_release` RENAME TO `temporary_release`")

                // The key spans all three columns, so a package may have many labels in each
                // repository but each label only once.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_category` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`, `label`))")
                database.execSQL("INSERT INTO `_new_category` (`repositoryId`,`packageName`,`label`) SELECT `repositoryId`,`packageName`,`label` FROM `category`")
                database.execSQL("DROP TABLE `category`")
                database.execSQL("ALTER TABLE `_new_category` RENAME TO `category`")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_category_repositoryId_packageName_label` ON `category` (`repositoryId`, `packageName`, `label`)")
                // Leads with `packageName`, so lookups that do not give `repositoryId` can still
                // use an index, which the unique index with `repositoryId` first cannot serve.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_category_packageName_label` ON `category` (`packageName`, `label`)")

                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_memory_installed` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `signature` TEXT NOT NULL, `isSystem` INTEGER NOT NULL, `launcherActivities` BLOB NOT NULL, PRIMARY KEY(`packageName`))")
                database.execSQL("INSERT INTO `_new_memory_installed` (`packageName`,`version`,`versionCode`,`signature`,`isSystem`,`launcherActivities`) SELECT `packageName`,`version`,`versionCode`,`signature`,`isSystem`,`launcherActivities` FROM `memory_installed`")
                database.execSQL("DROP TABLE `memory_installed`")
                database.execSQL("ALTER TABLE `_new_memory_installed` RENAME TO `memory_installed`")
                // The index is now UNIQUE; since `packageName` is the primary key, creating it
                // cannot fail on the copied rows.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_memory_installed_packageName` ON `memory_installed` (`packageName`)")

                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_extras` (`packageName` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `ignoreUpdates` INTEGER NOT NULL, `ignoredVersion` INTEGER NOT NULL, `ignoreVulns` INTEGER NOT NULL DEFAULT 0, `allowUnstable` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))")
                database.execSQL("INSERT INTO `_new_extras` (`packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable`) SELECT `packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable` FROM `extras`")
                database.execSQL("DROP TABLE `extras`")
                database.execSQL("ALTER TABLE `_new_extras` RENAME TO `extras`")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_extras_packageName` ON `extras` (`packageName`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_extras_favorite` ON `extras` (`favorite`)")

                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_exodus_info` (`packageName` TEXT NOT NULL, `handle` TEXT NOT NULL, `app_name` TEXT NOT NULL, `uaid` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` TEXT NOT NULL, `source` TEXT NOT NULL, `icon_hash` TEXT NOT NULL, `apk_hash` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `report` INTEGER NOT NULL, `creator` TEXT NOT NULL, `downloads` TEXT NOT NULL, `trackers` BLOB NOT NULL, `permissions` BLOB NOT NULL, PRIMARY KEY(`packageName`))")
                // Reads from `ExodusInfo` but ends as `exodus_info`, so this block renames the
                // table while it copies the rows.
                database.execSQL("INSERT INTO `_new_exodus_info` (`packageName`,`handle`,`app_name`,`uaid`,`version_name`,`version_code`,`source`,`icon_hash`,`apk_hash`,`created`,`updated`,`report`,`creator`,`downloads`,`trackers`,`permissions`) SELECT `packageName`,`handle`,`app_name`,`uaid`,`version_name`,`version_code`,`source`,`icon_hash`,`apk_hash`,`created`,`updated`,`report`,`creator`,`downloads`,`trackers`,`permissions` FROM `ExodusInfo`")
                database.execSQL("DROP TABLE `ExodusInfo`")
                database.execSQL("ALTER TABLE `_new_exodus_info` RENAME TO `exodus_info`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_exodus_info_packageName` ON `exodus_info` (`packageName`)")

                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_tracker` (`key` INTEGER NOT NULL, `name` TEXT NOT NULL, `network_signature` TEXT NOT NULL, `code_signature` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `website` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` BLOB NOT NULL, `documentation` BLOB NOT NULL, PRIMARY KEY(`key`))")
                database.execSQL("INSERT INTO `_new_tracker` (`key`,`name`,`network_signature`,`code_signature`,`creation_date`,`website`,`description`,`categories`,`documentation`) SELECT `key`,`name`,`network_signature`,`code_signature`,`creation_date`,`website`,`description`,`categories`,`documentation` FROM `Tracker`")
                // SQLite compares table names without regard to case, so renaming to `tracker`
                // works only after `Tracker` is dropped; the drop has to come first.
                database.execSQL("DROP TABLE `Tracker`")
                database.execSQL("ALTER TABLE `_new_tracker` RENAME TO `tracker`")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_key` ON `tracker` (`key`)")
            }
            17 -> {
                // Adds `platforms`, a BLOB column, to the `release` key, so releases that differ
                // only in their `platforms` bytes can be stored side by side; the table is rebuilt
                // because ALTER TABLE cannot change a primary key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`))")
                // `repositoryId` now exists in the source, so it is copied explicitly and each row
                // keeps its value instead of falling back to the default.
                database.execSQL("INSERT INTO `_new_release` (`packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities` FROM `release`")
                database.execSQL("DROP TABLE `release`")
                database.execSQL("ALTER TABLE `_new_release` RENAME TO `release`")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_release_packageName_repositoryId_versionCode_signature_platforms` ON `release` (`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_packageName_minSdkVersion_targetSdkVersion` ON `release` (`packageName`, `minSdkVersion`, `targetSdkVersion`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_packageName` ON `release` (`packageName`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_minSdkVersion` ON `release` (`minSdkVersion`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_targetSdkVersion` ON `release` (`targetSdkVersion`)")
                // `temporary_release` gets the same columns and the same widened key as `release`,
                // so rows stay valid in either table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_temporary_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`))")
                database.execSQL("INSERT INTO `_new_temporary_release` (`packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities` FROM `temporary_release`")
                database.execSQL("DROP TABLE `temporary_release`")
                database.execSQL("ALTER TABLE `_new_temporary_release` RENAME TO `temporary_release`")
            }
            18 -> {
                // Same rebuild again, with `hash` as the sixth key column: two rows that match on
                // package, repository, version code, signature and platforms but have different
                // `hash` values now both fit.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`))")
                database.execSQL("INSERT INTO `_new_release` (`packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities` FROM `release`")
                database.execSQL("DROP TABLE `release`")
                database.execSQL("ALTER TABLE `_new_release` RENAME TO `release`")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_release_packageName_repositoryId_versionCode_signature_platforms_hash` ON `release` (`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_packageName_minSdkVersion_targetSdkVersion` ON `release` (`packageName`, `minSdkVersion`, `targetSdkVersion`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_packageName` ON `release` (`packageName`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_minSdkVersion` ON `release` (`minSdkVersion`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_release_targetSdkVersion` ON `release` (`targetSdkVersion`)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_temporary_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`))")
                database.execSQL("INSERT INTO `_new_temporary_release` (`packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities` FROM `temporary_release`")
                database.execSQL("DROP TABLE `temporary_release`")
                database.execSQL("ALTER TABLE `_new_temporary_release` RENAME TO `temporary_release`")
            }
            19 -> {
            }
            20 -> {
            }
            21 -> {
            }
            22 -> {
                // ADD COLUMN with NOT NULL needs a default, and the default fills `video` in every
                // existing `product` row.
                database.execSQL("ALTER TABLE `product` ADD COLUMN `video` TEXT NOT NULL DEFAULT ''")
                // `temporary_product` gets the same column and default, so both product tables
                // keep the same layout.
                database.execSQL("ALTER TABLE `temporary_product` ADD COLUMN `video` TEXT NOT NULL DEFAULT ''")
                // Starts the product cleanup in the background on the IO dispatcher
                DatabaseX.Companion.ProductsCleanup().onPostMigrate(database)
            }
            else -> {
            }
        }
    }
}
