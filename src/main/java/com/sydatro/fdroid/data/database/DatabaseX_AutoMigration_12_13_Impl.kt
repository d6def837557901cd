/*
 * Applies one of several fixed SQLite schema changes through Room's migration hook, picked by the
 * integer classId given at construction. Room calls migrate with an open connection, and the when
 * block sends control to exactly one branch, whose statements run in written order through
 * Room.execSQL. If a statement throws, the rest of that branch never runs and the exception leaves
 * migrate. Most branches rebuild tables with one pattern: create a _new_ table with the target
 * columns, copy rows by explicit column list, drop the old table, rename the new one into place,
 * then recreate its indexes. Other branches only create missing tables, add columns, or define
 * aggregate views over download_stats. The only state is the immutable classId, so a given
 * instance always runs the same branch.
 */
package com.sydatro.fdroid.data.database

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

@Suppress("ktlint:standard:class-naming")
class DatabaseX_AutoMigration_12_13_Impl : Migration {
    // Selects which of the bundled schema migrations this instance runs
    val classId: Int

    /**
     * classId is not checked. Any value outside 0 to 6, including negatives, reaches the else
     * branch of migrate instead of failing here. The two versions are not compared with each other
     * or with classId, so any branch can be paired with any version range.
     */
    public constructor(
        startVersion: Int,
        endVersion: Int,
        classId: Int
    ) : super(startVersion, endVersion) {
        // This is the only assignment to the val, so every call to migrate on this instance sees
        // the same value.
        this.classId = classId
    }

    /**
     * Works only on the connection it is given; nothing here opens, closes, begins or commits
     * anything, so transaction handling stays with the caller. Running a branch again is tolerated
     * only where statements carry IF NOT EXISTS. ADD COLUMN and unguarded CREATE VIEW raise an
     * error if their target already exists, and an unguarded DROP VIEW raises one if its target is
     * missing.
     */
    override fun migrate(connection: SQLiteConnection) {
        // when takes the first matching constant, so each call runs exactly one branch. Every
        // value not listed, such as 7 or -1, falls to else.
        when (this.classId) {
            // Creates two tables and copies no rows. Both statements are guarded by IF NOT EXISTS,
            // so a table that already has either name is left as it is, even if its columns differ
            // from the ones listed here.
            0 -> {
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `ExodusInfo` (`packageName` TEXT NOT NULL, `handle` TEXT NOT NULL, `app_name` TEXT NOT NULL, `uaid` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` TEXT NOT NULL, `source` TEXT NOT NULL, `icon_hash` TEXT NOT NULL, `apk_hash` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `report` INTEGER NOT NULL, `creator` TEXT NOT NULL, `downloads` TEXT NOT NULL, `trackers` BLOB NOT NULL, `permissions` BLOB NOT NULL, PRIMARY KEY(`packageName`))"
                )
                // key is declared INTEGER and is the whole primary key, so SQLite uses it as the
                // rowid alias. A second row with the same key conflicts.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `Tracker` (`key` INTEGER NOT NULL, `name` TEXT NOT NULL, `network_signature` TEXT NOT NULL, `code_signature` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `website` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` BLOB NOT NULL, `documentation` BLOB NOT NULL, PRIMARY KEY(`key`))"
                )
            }
            // SQLite only allows a NOT NULL column to be added when it has a non-null default.
            // Every existing repository row therefore reads mirrorRotation as 0, and later inserts
            // that leave it out get 0 as well.
            1 -> {
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `repository` ADD COLUMN `mirrorRotation` INTEGER NOT NULL DEFAULT 0"
                )
            }
            // release and temporary_release receive the same column with the same default, so the
            // two tables keep matching column sets. ADD COLUMN does not rewrite rows; existing
            // rows report the default when read.
            2 -> {
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `release` ADD COLUMN `releaseChannels` BLOB NOT NULL DEFAULT []"
                )
                // Runs after the release change with no check between them. If this statement
                // fails, release already has the column and temporary_release does not.
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `temporary_release` ADD COLUMN `releaseChannels` BLOB NOT NULL DEFAULT []"
                )
            }
            // The four-column primary key allows at most one count per packageName, isoDate,
            // client and source. A second insert with the same four values conflicts instead of
            // adding a row.
            3 -> {
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `download_stats` (`packageName` TEXT NOT NULL, `isoDate` INTEGER NOT NULL, `client` TEXT NOT NULL, `source` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `isoDate`, `client`, `source`))"
                )
                // This unique index covers exactly the primary-key columns in the same order, so
                // it enforces the same uniqueness.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_download_stats_packageName_isoDate_client_source` ON `download_stats` (`packageName`, `isoDate`, `client`, `source`)"
                )
                // packageName plus isoDate, and packageName alone below, are left prefixes of the
                // unique index. Each still gets its own named index.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_download_stats_packageName_isoDate` ON `download_stats` (`packageName`, `isoDate`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_download_stats_packageName` ON `download_stats` (`packageName`)"
                )
                // client and isoDate are not the leading column of any other index here, so these
                // two single-column indexes are the only ones that start with them.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_download_stats_client` ON `download_stats` (`client`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_download_stats_isoDate` ON `download_stats` (`isoDate`)"
                )
                // Sums count over rows whose client is exactly '_total', one row per package.
                // Example: rows (p, '_total', 5) and (p, 'x', 3) give p a totalCount of 5. The 'x'
                // row is ignored, and a package with no '_total' row does not appear. This CREATE
                // VIEW has no IF NOT EXISTS, so it fails if the view already exists.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName"
                )
                // Groups by package and client with no filter, so the '_total' client appears as a
                // row of its own. For the rows above the view yields (p, '_total', 5) and (p, 'x',
                // 3).
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client"
                )
                // yearMonth is isoDate divided by 100 with SQLite integer division, which drops
                // the last two digits. For example, 12345678 and 12345699 both give 123456 and are
                // summed into one row per package and client. Rows whose isoDate values differ
                // above the last two digits land in separate groups.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth"
                )
            }
            // DROP VIEW has no IF EXISTS, so this branch requires all three views to exist; the
            // first missing one stops it with an error. The views are removed before any table
            // rebuild and are recreated with the same text only at the very end, so no view exists
            // while the tables are rebuilt.
            4 -> {
                Room.execSQL(
                    connection = connection,
                    sql = "DROP VIEW PackageSum"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP VIEW ClientPackageSum"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP VIEW MonthlyPackageSum"
                )
                // Target repository layout with 17 columns. The defaults on entryLastModified,
                // entryEntityTag, webBaseUrl and mirrorRotation only matter for later inserts that
                // leave those columns out, because the copy below supplies every column.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_repository` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `mirrors` BLOB NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `entryLastModified` TEXT NOT NULL DEFAULT '', `entityTag` TEXT NOT NULL, `entryEntityTag` TEXT NOT NULL DEFAULT '', `updated` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `authentication` TEXT NOT NULL, `webBaseUrl` TEXT NOT NULL DEFAULT '', `mirrorRotation` INTEGER NOT NULL DEFAULT 0)"
                )
                // Both column lists are explicit, so the physical column order in the old table
                // does not matter. Every named column must exist in repository or the statement
                // fails before anything is dropped. id values are copied as they are, so each row
                // keeps its id, and AUTOINCREMENT continues above the largest copied id.
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_repository` (`id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entryLastModified`,`entityTag`,`entryEntityTag`,`updated`,`timestamp`,`authentication`,`webBaseUrl`,`mirrorRotation`) SELECT `id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entryLastModified`,`entityTag`,`entryEntityTag`,`updated`,`timestamp`,`authentication`,`webBaseUrl`,`mirrorRotation` FROM `repository`"
                )
                // Runs only after the copy succeeded. Dropping the table also drops its indexes,
                // which frees their names for reuse below.
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `repository`"
                )
                // The new table takes over the old name, so statements that refer to repository
                // afterwards reach the rebuilt table.
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_repository` RENAME TO `repository`"
                )
                // Indexes are created after the rename so they attach to the new table. Index
                // names are shared across the whole schema, so if this ran while the old table's
                // index of the same name still existed, IF NOT EXISTS would skip it and leave the
                // new table without it.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_repository_id` ON `repository` (`id`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_repository_enabled` ON `repository` (`enabled`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_repository_address` ON `repository` (`address`)"
                )
                // A composite index on updated then enabled. Lookups on updated alone can use it
                // as a prefix, but enabled alone relies on the separate index created above.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_repository_updated_enabled` ON `repository` (`updated`, `enabled`)"
                )
                // The primary key is repositoryId plus packageName. The same package offered by
                // two repositories becomes two rows, while two rows for one package in one
                // repository conflict.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_product_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `video` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`))"
                )
                // If the old product_v2 holds two rows with the same repositoryId and packageName,
                // this INSERT fails with a constraint error and the DROP below never runs, leaving
                // the old table in place.
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_product_v2` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`suggestedVersionCode`,`author`,`source`,`web`,`video`,`tracker`,`changelog`,`whatsNew`) SELECT `repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`suggestedVersionCode`,`author`,`source`,`web`,`video`,`tracker`,`changelog`,`whatsNew` FROM `product_v2`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `product_v2`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_product_v2` RENAME TO `product_v2`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_product_v2_packageName` ON `product_v2` (`packageName`)"
                )
                // A unique index over the primary-key columns, created under its own name after
                // the rename like the other indexes.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_product_v2_repositoryId_packageName` ON `product_v2` (`repositoryId`, `packageName`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_product_v2_label` ON `product_v2` (`label`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_product_v2_added` ON `product_v2` (`added`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_product_v2_updated` ON `product_v2` (`updated`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_product_v2_author` ON `product_v2` (`author`)"
                )
                // Holds packageName, icon and metadataIcon together, so SQLite can return both
                // icon columns for a package from the index without reading the table row.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_product_v2_packageName_icon_metadataIcon` ON `product_v2` (`packageName`, `icon`, `metadataIcon`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_product_v2_licenses` ON `product_v2` (`licenses`)"
                )
                // Six-column primary key that includes platforms, stored as a BLOB, and hash. Two
                // releases that match on package, repository, version code, signature and
                // platforms but differ in hash are kept as separate rows. isCompatible defaults to
                // 0 and releaseChannels has its own default for inserts that leave them out.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, `isCompatible` INTEGER NOT NULL DEFAULT 0, `releaseChannels` BLOB NOT NULL DEFAULT [], PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`))"
                )
                // The SELECT names isCompatible and releaseChannels, so the existing release table
                // must already have both columns or this statement fails before release is
                // dropped. Rows that collide on all six key columns also make it fail.
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_release` (`packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`,`isCompatible`,`releaseChannels`) SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`,`isCompatible`,`releaseChannels` FROM `release`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `release`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_release` RENAME TO `release`"
                )
                // The unique index name spells out all six key columns in key order; it is created
                // after the rename so it lands on the rebuilt table.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_release_packageName_repositoryId_versionCode_signature_platforms_hash` ON `release` (`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`)"
                )
                // Starts with packageName, so the packageName-only index below duplicates its
                // prefix. The trailing minSdkVersion and targetSdkVersion columns let SQLite
                // narrow one package's rows by SDK values using the index.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_release_packageName_minSdkVersion_targetSdkVersion` ON `release` (`packageName`, `minSdkVersion`, `targetSdkVersion`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_release_packageName` ON `release` (`packageName`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_release_minSdkVersion` ON `release` (`minSdkVersion`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_release_targetSdkVersion` ON `release` (`targetSdkVersion`)"
                )
                // packageName then signature; lookups by signature alone cannot use this index
                // because it is not the leading column.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_release_packageName_signature` ON `release` (`packageName`, `signature`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_release_repositoryId` ON `release` (`repositoryId`)"
                )
                // One row per repository, package and category name; the same name can repeat
                // across packages or repositories. Duplicate triples in the old category_v2 make
                // the copy below fail.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_category_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`, `name`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_category_v2` (`repositoryId`,`packageName`,`name`) SELECT `repositoryId`,`packageName`,`name` FROM `category_v2`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `category_v2`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_category_v2` RENAME TO `category_v2`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_category_v2_repositoryId_packageName_name` ON `category_v2` (`repositoryId`, `packageName`, `name`)"
                )
                // packageName then name covers lookups that leave out repositoryId, which the
                // unique index cannot serve because repositoryId leads it.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_category_v2_packageName_name` ON `category_v2` (`packageName`, `name`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_category_v2_name` ON `category_v2` (`name`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_category_v2_repositoryId` ON `category_v2` (`repositoryId`)"
                )
                // The key is repositoryId plus name, so one repository cannot hold two categories
                // with the same name, while different repositories can.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_repo_category` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_repo_category` (`repositoryId`,`name`,`label`,`icon`) SELECT `repositoryId`,`name`,`label`,`icon` FROM `repo_category`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `repo_category`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_repo_category` RENAME TO `repo_category`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_repo_category_repositoryId_name` ON `repo_category` (`repositoryId`, `name`)"
                )
                // Two overlapping indexes start with name; the wider one also carries icon, so
                // name, label and icon can be read from the index alone.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_repo_category_name_label` ON `repo_category` (`name`, `label`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_repo_category_name_label_icon` ON `repo_category` (`name`, `label`, `icon`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_repo_category_repositoryId` ON `repo_category` (`repositoryId`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_repo_category_name` ON `repo_category` (`name`)"
                )
                // ignoreVulns and allowUnstable default to 0 for inserts that leave them out. The
                // copy supplies both, so existing values, including any zeros, carry over
                // unchanged.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_extras` (`packageName` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `ignoreUpdates` INTEGER NOT NULL, `ignoredVersion` INTEGER NOT NULL, `ignoreVulns` INTEGER NOT NULL DEFAULT 0, `allowUnstable` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))"
                )
                // Requires the old extras table to already have ignoreVulns and allowUnstable,
                // because both are named in the SELECT.
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_extras` (`packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable`) SELECT `packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable` FROM `extras`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `extras`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_extras` RENAME TO `extras`"
                )
                // The unique index repeats the single-column primary key; the flag indexes below
                // are plain, so many packages can share a flag value.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_extras_packageName` ON `extras` (`packageName`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_extras_favorite` ON `extras` (`favorite`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_extras_ignoreVulns` ON `extras` (`ignoreVulns`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_extras_ignoreUpdates` ON `extras` (`ignoreUpdates`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_extras_ignoredVersion` ON `extras` (`ignoredVersion`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_extras_allowUnstable` ON `extras` (`allowUnstable`)"
                )
                // repositoryId defaults to 0 but is not part of the key. Two rows with the same
                // packageName, version and cacheFileName conflict even if their repositoryId
                // values differ.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_downloaded` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `cacheFileName` TEXT NOT NULL, `changed` INTEGER NOT NULL, `state` BLOB NOT NULL, PRIMARY KEY(`packageName`, `version`, `cacheFileName`))"
                )
                // state is a BLOB and is copied byte for byte; nothing here reads or converts it.
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_downloaded` (`packageName`,`version`,`repositoryId`,`cacheFileName`,`changed`,`state`) SELECT `packageName`,`version`,`repositoryId`,`cacheFileName`,`changed`,`state` FROM `downloaded`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `downloaded`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_downloaded` RENAME TO `downloaded`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_downloaded_packageName_version_cacheFileName` ON `downloaded` (`packageName`, `version`, `cacheFileName`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_downloaded_packageName` ON `downloaded` (`packageName`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_downloaded_changed` ON `downloaded` (`changed`)"
                )
                // The key is packageName, repositoryId and versionCode, so the same version of a
                // package from two repositories can be two tasks, while a second task for the same
                // triple conflicts.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_install_task` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `label` TEXT NOT NULL, `cacheFileName` TEXT NOT NULL, `added` INTEGER NOT NULL, `requireUser` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_install_task` (`packageName`,`repositoryId`,`versionCode`,`versionName`,`label`,`cacheFileName`,`added`,`requireUser`) SELECT `packageName`,`repositoryId`,`versionCode`,`versionName`,`label`,`cacheFileName`,`added`,`requireUser` FROM `install_task`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `install_task`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_install_task` RENAME TO `install_task`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_install_task_packageName_repositoryId_versionCode` ON `install_task` (`packageName`, `repositoryId`, `versionCode`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_install_task_packageName` ON `install_task` (`packageName`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_install_task_added` ON `install_task` (`added`)"
                )
                // A plain index on cacheFileName, so several tasks may point at the same file
                // name.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_install_task_cacheFileName` ON `install_task` (`cacheFileName`)"
                )
                // The key is repositoryId plus name. The indexes recreated below are all
                // non-unique, so uniqueness here rests on the primary key alone.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_antifeature` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_antifeature` (`repositoryId`,`name`,`label`,`description`,`icon`) SELECT `repositoryId`,`name`,`label`,`description`,`icon` FROM `antifeature`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `antifeature`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_antifeature` RENAME TO `antifeature`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_antifeature_name_label` ON `antifeature` (`name`, `label`)"
                )
                // Four columns wide, so name, label, description and icon can be read from the
                // index without touching the table.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_antifeature_name_label_description_icon` ON `antifeature` (`name`, `label`, `description`, `icon`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_antifeature_name` ON `antifeature` (`name`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_antifeature_repositoryId` ON `antifeature` (`repositoryId`)"
                )
                // reproducible and error are the only nullable columns in this table, so NULLs in
                // them are copied as NULL. The key is hash, packageName and timestamp, so the same
                // hash logged at two timestamps gives two rows.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_rb_log` (`hash` TEXT NOT NULL, `repository` TEXT NOT NULL, `apk_url` TEXT NOT NULL, `packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `tag` TEXT NOT NULL, `commit` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `reproducible` INTEGER, `error` TEXT, PRIMARY KEY(`hash`, `packageName`, `timestamp`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_rb_log` (`hash`,`repository`,`apk_url`,`packageName`,`versionCode`,`versionName`,`tag`,`commit`,`timestamp`,`reproducible`,`error`) SELECT `hash`,`repository`,`apk_url`,`packageName`,`versionCode`,`versionName`,`tag`,`commit`,`timestamp`,`reproducible`,`error` FROM `rb_log`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `rb_log`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_rb_log` RENAME TO `rb_log`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_rb_log_hash_packageName_timestamp` ON `rb_log` (`hash`, `packageName`, `timestamp`)"
                )
                // Both three-column indexes lead with packageName and end with reproducible. One
                // sits between them on versionCode and the other on hash, matching filters on
                // either field.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_rb_log_packageName_versionCode_reproducible` ON `rb_log` (`packageName`, `versionCode`, `reproducible`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_rb_log_packageName_hash_reproducible` ON `rb_log` (`packageName`, `hash`, `reproducible`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_rb_log_packageName` ON `rb_log` (`packageName`)"
                )
                // The same three view definitions as in branch 3. download_stats is not touched in
                // this branch, so the recreated views return the same results as before they were
                // dropped. Each CREATE VIEW is unguarded, so it fails if a view of the same name
                // already exists.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth"
                )
            }
            // Creates downloaded only if it is missing; an existing table keeps its columns and
            // rows. This layout has no repositoryId column and the same three-column key as branch
            // 4.
            5 -> {
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `downloaded` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `cacheFileName` TEXT NOT NULL, `changed` INTEGER NOT NULL, `state` BLOB NOT NULL, PRIMARY KEY(`packageName`, `version`, `cacheFileName`))"
                )
            }
            // Rebuilds a repository layout whose key column is named _id, with 13 columns and no
            // mirrorRotation, webBaseUrl or entry fields. The SELECT needs the old table to have
            // _id, so it fails on a repository table whose key column is named id.
            6 -> {
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_repository` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `mirrors` BLOB NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `entityTag` TEXT NOT NULL, `updated` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `authentication` TEXT NOT NULL)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_repository` (`_id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entityTag`,`updated`,`timestamp`,`authentication`) SELECT `_id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entityTag`,`updated`,`timestamp`,`authentication` FROM `repository`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `repository`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_repository` RENAME TO `repository`"
                )
                // A plain, non-unique index on _id; uniqueness comes from _id being the INTEGER
                // PRIMARY KEY AUTOINCREMENT rowid alias.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_repository__id` ON `repository` (`_id`)"
                )
                // This product table holds releases, signatures, versionCode and compatible as
                // columns, with the key repositoryId plus packageName. Rows that collide on that
                // pair in the old table make the copy fail.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_product` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `releases` BLOB NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `versionCode` INTEGER NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `signatures` BLOB NOT NULL, `compatible` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_product` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew`) SELECT `repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew` FROM `product`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `product`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_product` RENAME TO `product`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_product_repositoryId` ON `product` (`repositoryId`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_product_packageName` ON `product` (`packageName`)"
                )
                // The key is packageName alone, so the copy fails if the old table holds the same
                // package twice.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_memory_installed` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `signature` TEXT NOT NULL, `isSystem` INTEGER NOT NULL, `launcherActivities` BLOB NOT NULL, PRIMARY KEY(`packageName`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_memory_installed` (`packageName`,`version`,`versionCode`,`signature`,`isSystem`,`launcherActivities`) SELECT `packageName`,`version`,`versionCode`,`signature`,`isSystem`,`launcherActivities` FROM `memory_installed`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `memory_installed`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_memory_installed` RENAME TO `memory_installed`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_memory_installed_packageName` ON `memory_installed` (`packageName`)"
                )
                // Uses the same extras layout and copy as branch 4, but only a packageName index
                // is recreated afterwards.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_extras` (`packageName` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `ignoreUpdates` INTEGER NOT NULL, `ignoredVersion` INTEGER NOT NULL, `ignoreVulns` INTEGER NOT NULL DEFAULT 0, `allowUnstable` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_extras` (`packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable`) SELECT `packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable` FROM `extras`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `extras`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_extras` RENAME TO `extras`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_extras_packageName` ON `extras` (`packageName`)"
                )
                // Rebuilds ExodusInfo with exactly the columns branch 0 creates, keyed by
                // packageName alone.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_ExodusInfo` (`packageName` TEXT NOT NULL, `handle` TEXT NOT NULL, `app_name` TEXT NOT NULL, `uaid` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` TEXT NOT NULL, `source` TEXT NOT NULL, `icon_hash` TEXT NOT NULL, `apk_hash` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `report` INTEGER NOT NULL, `creator` TEXT NOT NULL, `downloads` TEXT NOT NULL, `trackers` BLOB NOT NULL, `permissions` BLOB NOT NULL, PRIMARY KEY(`packageName`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_ExodusInfo` (`packageName`,`handle`,`app_name`,`uaid`,`version_name`,`version_code`,`source`,`icon_hash`,`apk_hash`,`created`,`updated`,`report`,`creator`,`downloads`,`trackers`,`permissions`) SELECT `packageName`,`handle`,`app_name`,`uaid`,`version_name`,`version_code`,`source`,`icon_hash`,`apk_hash`,`created`,`updated`,`report`,`creator`,`downloads`,`trackers`,`permissions` FROM `ExodusInfo`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `ExodusInfo`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_ExodusInfo` RENAME TO `ExodusInfo`"
                )
                // A plain index on packageName; the primary key already enforces one row per
                // package.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_ExodusInfo_packageName` ON `ExodusInfo` (`packageName`)"
                )
                // Rebuilds Tracker with the same columns as branch 0. Because key is an INTEGER
                // primary key, copied key values become the new rows' rowids unchanged.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_Tracker` (`key` INTEGER NOT NULL, `name` TEXT NOT NULL, `network_signature` TEXT NOT NULL, `code_signature` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `website` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` BLOB NOT NULL, `documentation` BLOB NOT NULL, PRIMARY KEY(`key`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_Tracker` (`key`,`name`,`network_signature`,`code_signature`,`creation_date`,`website`,`description`,`categories`,`documentation`) SELECT `key`,`name`,`network_signature`,`code_signature`,`creation_date`,`website`,`description`,`categories`,`documentation` FROM `Tracker`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `Tracker`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_Tracker` RENAME TO `Tracker`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_Tracker_key` ON `Tracker` (`key`)"
                )
            }
            else -> {
                // Reached for every classId other than 0 to 6. release is rebuilt with a
                // five-column key that leaves out hash, and without isCompatible or
                // releaseChannels, so rows that differ only in hash now collide and make the copy
                // fail.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`))"
                )
                // Only these 25 columns are copied. Any other column present in the old release
                // table is not carried into the new one and is lost when release is dropped.
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_release` (`packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities` FROM `release`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `release`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_release` RENAME TO `release`"
                )
                // The unique index matches the five-column primary key. No packageName-signature
                // or repositoryId index is created in this branch.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_release_packageName_repositoryId_versionCode_signature_platforms` ON `release` (`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_release_packageName_minSdkVersion_targetSdkVersion` ON `release` (`packageName`, `minSdkVersion`, `targetSdkVersion`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_release_packageName` ON `release` (`packageName`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_release_minSdkVersion` ON `release` (`minSdkVersion`)"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE INDEX IF NOT EXISTS `index_release_targetSdkVersion` ON `release` (`targetSdkVersion`)"
                )
                // temporary_release gets exactly the same columns and primary key as the release
                // rebuild above. No indexes are recreated for it after the rename.
                Room.execSQL(
                    connection = connection,
                    sql = "CREATE TABLE IF NOT EXISTS `_new_temporary_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`))"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "INSERT INTO `_new_temporary_release` (`packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities` FROM `temporary_release`"
                )
                // Runs after the copy, so a key collision in the INSERT above stops the branch
                // before temporary_release is dropped.
                Room.execSQL(
                    connection = connection,
                    sql = "DROP TABLE `temporary_release`"
                )
                Room.execSQL(
                    connection = connection,
                    sql = "ALTER TABLE `_new_temporary_release` RENAME TO `temporary_release`"
                )
            }
        }
    }
}
