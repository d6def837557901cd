/*
 * Applies one schema migration step to a SQLite database, choosing which step by a byte code given
 * at construction. The constructor passes the start and end versions to the Migration base class
 * and stores the code. migrate then switches on that code and runs a fixed list of SQL statements,
 * in order, through SQLite.execSQL. Steps add columns, create tables, indexes and views, or
 * rebuild a table by copying its rows into a new table, dropping the old one and renaming the
 * copy. Several steps drop the download-statistics views first and create them again once the
 * table changes are done.
 */
package com.sydatro.fdroid.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Silences the unchecked, deprecation and removal compiler warnings for the whole class; it has no
 * effect on what the migration does at run time.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class DatabaseX_AutoMigration_12_13_Impl extends Migration {
  // Selects which branch of migrate runs. The values 0 through 13 each have their own case. Any
  // other byte value falls through to the default branch, which rebuilds the release tables. That
  // covers the negatives -128 to -1 and 14 to 127. The field is final, so one instance always runs
  // the same step however often migrate is called.
  public final byte classId;

  // Nothing here relates classId to startVersion or endVersion. The caller must pair each code
  // with the version range its SQL was written for, or the wrong statements run against the
  // database.
  public DatabaseX_AutoMigration_12_13_Impl(final int startVersion, final int endVersion, byte classId  ) {
    // The base Migration keeps the two version numbers. They let the caller tell which version
    // step this object handles; migrate itself never reads them.
    super(startVersion, endVersion);
      // Stored after super so the object is fully set up before migrate can be called; the value
      // is not checked or clamped.
      this.classId = classId;
  }

  // Runs the SQL for the stored classId on the given connection and returns when the last
  // statement of that case has finished. Statements run strictly in sequence. If SQLite.execSQL
  // throws on any one, for example a table or view that is missing or already present, the later
  // statements in that case do not run and the exception propagates to the caller. Some statements
  // lack IF EXISTS or IF NOT EXISTS guards, so the expected schema must be present beforehand.
  @Override
  public final void migrate(final SQLiteConnection connection) {
	  // Each case ends in return, so control never falls into the next case. Only the block
	  // matching classId touches the database.
	  switch (classId) {
		  case 0:
			  // Both tables here use CREATE TABLE IF NOT EXISTS. If a table of that name already
			  // exists, the statement does nothing and leaves its columns as they are, even if
			  // they differ from the list given here.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ExodusInfo` (`packageName` TEXT NOT NULL, `handle` TEXT NOT NULL, `app_name` TEXT NOT NULL, `uaid` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` TEXT NOT NULL, `source` TEXT NOT NULL, `icon_hash` TEXT NOT NULL, `apk_hash` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `report` INTEGER NOT NULL, `creator` TEXT NOT NULL, `downloads` TEXT NOT NULL, `trackers` BLOB NOT NULL, `permissions` BLOB NOT NULL, PRIMARY KEY(`packageName`))");
			  // The primary key is the single INTEGER column key, so a second row with the same
			  // key is rejected by the table itself.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Tracker` (`key` INTEGER NOT NULL, `name` TEXT NOT NULL, `network_signature` TEXT NOT NULL, `code_signature` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `website` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` BLOB NOT NULL, `documentation` BLOB NOT NULL, PRIMARY KEY(`key`))");
			  return;
		  case 1:
			  // SQLite only accepts a NOT NULL column added by ALTER TABLE if it has a non-null
			  // default. The DEFAULT 0 meets that rule and also fills mirrorRotation with 0 in
			  // every existing row. The statement fails if repository already has a mirrorRotation
			  // column.
			  SQLite.execSQL(connection, "ALTER TABLE `repository` ADD COLUMN `mirrorRotation` INTEGER NOT NULL DEFAULT 0");
			  return;
		  case 2:
			  // Adds releaseChannels to both release and temporary_release with the same
			  // definition. Both tables must exist and lack the column, or the second statement
			  // fails after the first has already run.
			  SQLite.execSQL(connection, "ALTER TABLE `release` ADD COLUMN `releaseChannels` BLOB NOT NULL DEFAULT []");
			  SQLite.execSQL(connection, "ALTER TABLE `temporary_release` ADD COLUMN `releaseChannels` BLOB NOT NULL DEFAULT []");
			  return;
		  case 3:
			  // The composite primary key makes a row unique per package, date value, client and
			  // source. Any further count for the same four values must update that row rather
			  // than insert a new one.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `download_stats` (`packageName` TEXT NOT NULL, `isoDate` INTEGER NOT NULL, `client` TEXT NOT NULL, `source` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `isoDate`, `client`, `source`))");
			  // Unique index on the same four columns as the primary key, followed by plain
			  // indexes on subsets of those columns.
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_download_stats_packageName_isoDate_client_source` ON `download_stats` (`packageName`, `isoDate`, `client`, `source`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_download_stats_packageName_isoDate` ON `download_stats` (`packageName`, `isoDate`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_download_stats_packageName` ON `download_stats` (`packageName`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_download_stats_client` ON `download_stats` (`client`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_download_stats_isoDate` ON `download_stats` (`isoDate`)");
			  // Plain CREATE VIEW fails if PackageSum already exists. This case therefore requires
			  // that none of the three views is present yet. The view sums count per package over
			  // rows whose client is the literal _total, so other client rows do not contribute to
			  // it.
			  SQLite.execSQL(connection, "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName");
			  // Groups by package and client with no filter. Rows whose client is _total form
			  // their own group here next to the other clients.
			  SQLite.execSQL(connection, "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client");
			  // isoDate / 100 is integer division on an INTEGER column, so it drops the last two
			  // digits. For example, isoDate 123456 gives yearMonth 1234, and rows 123401 and
			  // 123430 fall into the same group and their counts are summed.
			  SQLite.execSQL(connection, "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth");
			  return;
		  case 4:
			  // DROP VIEW without IF EXISTS requires all three views to exist, or the case stops
			  // here. They are removed before the tables are rebuilt and created again at the end
			  // of this case. That way no view depends on a table while it is dropped and renamed.
			  SQLite.execSQL(connection, "DROP VIEW PackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ClientPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW MonthlyPackageSum");
			  // Rebuild pattern, repeated for each table below. A new table is created under a
			  // _new_ prefix with the target columns and keys. Rows are copied across, the old
			  // table is dropped, and the copy is renamed to the original name. ALTER TABLE in
			  // SQLite cannot change keys or column constraints in place, so a copy is the way to
			  // apply them.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_repository` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `mirrors` BLOB NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `entryLastModified` TEXT NOT NULL DEFAULT '', `entityTag` TEXT NOT NULL, `entryEntityTag` TEXT NOT NULL DEFAULT '', `updated` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `authentication` TEXT NOT NULL, `webBaseUrl` TEXT NOT NULL DEFAULT '', `mirrorRotation` INTEGER NOT NULL DEFAULT 0)");
			  // The INSERT names every column on both sides, so the old repository table must have
			  // all of them. id is copied explicitly, so existing ids keep their values.
			  SQLite.execSQL(connection, "INSERT INTO `_new_repository` (`id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entryLastModified`,`entityTag`,`entryEntityTag`,`updated`,`timestamp`,`authentication`,`webBaseUrl`,`mirrorRotation`) SELECT `id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entryLastModified`,`entityTag`,`entryEntityTag`,`updated`,`timestamp`,`authentication`,`webBaseUrl`,`mirrorRotation` FROM `repository`");
			  // Dropping the old table also drops its indexes. This is why the indexes are created
			  // again after the rename.
			  SQLite.execSQL(connection, "DROP TABLE `repository`");
			  // The rename must come after the drop; while the old table exists, the name
			  // repository is taken.
			  SQLite.execSQL(connection, "ALTER TABLE `_new_repository` RENAME TO `repository`");
			  // Indexes are recreated against the renamed table. Only index_repository_id is
			  // unique; the rest are plain lookup indexes.
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_repository_id` ON `repository` (`id`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_repository_enabled` ON `repository` (`enabled`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_repository_address` ON `repository` (`address`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_repository_updated_enabled` ON `repository` (`updated`, `enabled`)");
			  // product_v2 is keyed by repositoryId plus packageName, so the same package can
			  // appear once per repository.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_product_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `video` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_product_v2` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`suggestedVersionCode`,`author`,`source`,`web`,`video`,`tracker`,`changelog`,`whatsNew`) SELECT `repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`suggestedVersionCode`,`author`,`source`,`web`,`video`,`tracker`,`changelog`,`whatsNew` FROM `product_v2`");
			  SQLite.execSQL(connection, "DROP TABLE `product_v2`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_product_v2` RENAME TO `product_v2`");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_product_v2_packageName` ON `product_v2` (`packageName`)");
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_product_v2_repositoryId_packageName` ON `product_v2` (`repositoryId`, `packageName`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_product_v2_label` ON `product_v2` (`label`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_product_v2_added` ON `product_v2` (`added`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_product_v2_updated` ON `product_v2` (`updated`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_product_v2_author` ON `product_v2` (`author`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_product_v2_packageName_icon_metadataIcon` ON `product_v2` (`packageName`, `icon`, `metadataIcon`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_product_v2_licenses` ON `product_v2` (`licenses`)");
			  // The primary key spans six columns, including platforms and hash. Two releases that
			  // differ only in hash are kept as separate rows.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, `isCompatible` INTEGER NOT NULL DEFAULT 0, `releaseChannels` BLOB NOT NULL DEFAULT [], PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`))");
			  // A plain INSERT with no conflict clause is used. If two source rows share all six
			  // key values, the copy fails with a constraint error and the rest of this case does
			  // not run.
			  SQLite.execSQL(connection, "INSERT INTO `_new_release` (`packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`,`isCompatible`,`releaseChannels`) SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`,`isCompatible`,`releaseChannels` FROM `release`");
			  SQLite.execSQL(connection, "DROP TABLE `release`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_release` RENAME TO `release`");
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_release_packageName_repositoryId_versionCode_signature_platforms_hash` ON `release` (`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`, `hash`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_release_packageName_minSdkVersion_targetSdkVersion` ON `release` (`packageName`, `minSdkVersion`, `targetSdkVersion`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_release_packageName` ON `release` (`packageName`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_release_minSdkVersion` ON `release` (`minSdkVersion`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_release_targetSdkVersion` ON `release` (`targetSdkVersion`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_release_packageName_signature` ON `release` (`packageName`, `signature`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_release_repositoryId` ON `release` (`repositoryId`)");
			  // Categories are keyed by repository, package and name together, so a package can
			  // list the same category name once per repository.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_category_v2` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`, `name`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_category_v2` (`repositoryId`,`packageName`,`name`) SELECT `repositoryId`,`packageName`,`name` FROM `category_v2`");
			  SQLite.execSQL(connection, "DROP TABLE `category_v2`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_category_v2` RENAME TO `category_v2`");
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_category_v2_repositoryId_packageName_name` ON `category_v2` (`repositoryId`, `packageName`, `name`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_category_v2_packageName_name` ON `category_v2` (`packageName`, `name`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_category_v2_name` ON `category_v2` (`name`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_category_v2_repositoryId` ON `category_v2` (`repositoryId`)");
			  // Repository categories are keyed by repositoryId and name; label and icon are
			  // copied as they stand.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_repo_category` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_repo_category` (`repositoryId`,`name`,`label`,`icon`) SELECT `repositoryId`,`name`,`label`,`icon` FROM `repo_category`");
			  SQLite.execSQL(connection, "DROP TABLE `repo_category`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_repo_category` RENAME TO `repo_category`");
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_repo_category_repositoryId_name` ON `repo_category` (`repositoryId`, `name`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_repo_category_name_label` ON `repo_category` (`name`, `label`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_repo_category_name_label_icon` ON `repo_category` (`name`, `label`, `icon`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_repo_category_repositoryId` ON `repo_category` (`repositoryId`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_repo_category_name` ON `repo_category` (`name`)");
			  // The DEFAULT 0 on ignoreVulns and allowUnstable only applies to later inserts that
			  // omit those columns. Here both are copied from the old extras table, which must
			  // have them.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_extras` (`packageName` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `ignoreUpdates` INTEGER NOT NULL, `ignoredVersion` INTEGER NOT NULL, `ignoreVulns` INTEGER NOT NULL DEFAULT 0, `allowUnstable` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_extras` (`packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable`) SELECT `packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable` FROM `extras`");
			  SQLite.execSQL(connection, "DROP TABLE `extras`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_extras` RENAME TO `extras`");
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_extras_packageName` ON `extras` (`packageName`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_extras_favorite` ON `extras` (`favorite`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_extras_ignoreVulns` ON `extras` (`ignoreVulns`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_extras_ignoreUpdates` ON `extras` (`ignoreUpdates`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_extras_ignoredVersion` ON `extras` (`ignoredVersion`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_extras_allowUnstable` ON `extras` (`allowUnstable`)");
			  // The primary key leaves out repositoryId. Two downloads that differ only in
			  // repository collide on packageName, version and cacheFileName.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_downloaded` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `cacheFileName` TEXT NOT NULL, `changed` INTEGER NOT NULL, `state` BLOB NOT NULL, PRIMARY KEY(`packageName`, `version`, `cacheFileName`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_downloaded` (`packageName`,`version`,`repositoryId`,`cacheFileName`,`changed`,`state`) SELECT `packageName`,`version`,`repositoryId`,`cacheFileName`,`changed`,`state` FROM `downloaded`");
			  SQLite.execSQL(connection, "DROP TABLE `downloaded`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_downloaded` RENAME TO `downloaded`");
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_downloaded_packageName_version_cacheFileName` ON `downloaded` (`packageName`, `version`, `cacheFileName`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_downloaded_packageName` ON `downloaded` (`packageName`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_downloaded_changed` ON `downloaded` (`changed`)");
			  // An install task is unique per package, repository and versionCode; the
			  // cacheFileName index supports lookups by file.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_install_task` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `label` TEXT NOT NULL, `cacheFileName` TEXT NOT NULL, `added` INTEGER NOT NULL, `requireUser` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_install_task` (`packageName`,`repositoryId`,`versionCode`,`versionName`,`label`,`cacheFileName`,`added`,`requireUser`) SELECT `packageName`,`repositoryId`,`versionCode`,`versionName`,`label`,`cacheFileName`,`added`,`requireUser` FROM `install_task`");
			  SQLite.execSQL(connection, "DROP TABLE `install_task`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_install_task` RENAME TO `install_task`");
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_install_task_packageName_repositoryId_versionCode` ON `install_task` (`packageName`, `repositoryId`, `versionCode`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_install_task_packageName` ON `install_task` (`packageName`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_install_task_added` ON `install_task` (`added`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_install_task_cacheFileName` ON `install_task` (`cacheFileName`)");
			  // Keyed by repositoryId and name. The indexes recreated after the rename are all
			  // non-unique; uniqueness comes from the primary key alone.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_antifeature` (`repositoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `name`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_antifeature` (`repositoryId`,`name`,`label`,`description`,`icon`) SELECT `repositoryId`,`name`,`label`,`description`,`icon` FROM `antifeature`");
			  SQLite.execSQL(connection, "DROP TABLE `antifeature`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_antifeature` RENAME TO `antifeature`");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_antifeature_name_label` ON `antifeature` (`name`, `label`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_antifeature_name_label_description_icon` ON `antifeature` (`name`, `label`, `description`, `icon`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_antifeature_name` ON `antifeature` (`name`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_antifeature_repositoryId` ON `antifeature` (`repositoryId`)");
			  // reproducible and error are the only nullable columns here, so copied rows keep
			  // their NULLs. The key combines hash, packageName and timestamp.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_rb_log` (`hash` TEXT NOT NULL, `repository` TEXT NOT NULL, `apk_url` TEXT NOT NULL, `packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `tag` TEXT NOT NULL, `commit` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `reproducible` INTEGER, `error` TEXT, PRIMARY KEY(`hash`, `packageName`, `timestamp`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_rb_log` (`hash`,`repository`,`apk_url`,`packageName`,`versionCode`,`versionName`,`tag`,`commit`,`timestamp`,`reproducible`,`error`) SELECT `hash`,`repository`,`apk_url`,`packageName`,`versionCode`,`versionName`,`tag`,`commit`,`timestamp`,`reproducible`,`error` FROM `rb_log`");
			  SQLite.execSQL(connection, "DROP TABLE `rb_log`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_rb_log` RENAME TO `rb_log`");
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rb_log_hash_packageName_timestamp` ON `rb_log` (`hash`, `packageName`, `timestamp`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rb_log_packageName_versionCode_reproducible` ON `rb_log` (`packageName`, `versionCode`, `reproducible`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rb_log_packageName_hash_reproducible` ON `rb_log` (`packageName`, `hash`, `reproducible`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rb_log_packageName` ON `rb_log` (`packageName`)");
			  // The three views are created again only after every rebuilt table is in place, with
			  // the same definitions that were dropped at the start of this case.
			  SQLite.execSQL(connection, "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName");
			  SQLite.execSQL(connection, "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client");
			  SQLite.execSQL(connection, "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth");
			  return;
		  case 5:
			  // Same bracket as case 4: the three views must exist and are dropped, the table
			  // changes run, and the views are recreated with unchanged definitions.
			  SQLite.execSQL(connection, "DROP VIEW PackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ClientPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW MonthlyPackageSum");
			  // The non-null default is required for a NOT NULL column added by ALTER TABLE.
			  // Existing products get an empty translation.
			  SQLite.execSQL(connection, "ALTER TABLE `product_v2` ADD COLUMN `translation` TEXT NOT NULL DEFAULT ''");
			  // temporary_product_v2 must exist and lack translation. Otherwise this fails after
			  // product_v2 has already been altered.
			  SQLite.execSQL(connection, "ALTER TABLE `temporary_product_v2` ADD COLUMN `translation` TEXT NOT NULL DEFAULT ''");
			  SQLite.execSQL(connection, "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName");
			  SQLite.execSQL(connection, "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client");
			  SQLite.execSQL(connection, "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth");
			  return;
		  case 6:
			  // Drops and recreates the three download views, then adds ProductIconDetails.
			  // Because that view is created without a prior drop, it must not exist yet.
			  SQLite.execSQL(connection, "DROP VIEW PackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ClientPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW MonthlyPackageSum");
			  SQLite.execSQL(connection, "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName");
			  SQLite.execSQL(connection, "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client");
			  SQLite.execSQL(connection, "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth");
			  // The subquery finds the highest updated value per packageName across all
			  // repositories. The join keeps the product rows that carry that value. If two
			  // repositories hold the same package with an equal latest updated, both rows come
			  // through. For example, rows (repo 1, updated 5) and (repo 2, updated 5) both
			  // appear, while one at updated 3 is dropped.
			  SQLite.execSQL(connection, "CREATE VIEW `ProductIconDetails` AS SELECT mg.packageName   AS packageName,\n               mg.icon           AS icon,\n               mg.metadataIcon  AS metadataIcon\n        FROM   product_v2 AS mg\n        JOIN (\n            SELECT   packageName, MAX(updated) AS latest\n            FROM     product_v2\n            GROUP BY packageName\n        ) AS sg\n        ON mg.packageName = sg.packageName AND mg.updated = sg.latest");
			  return;
		  case 7:
			  // From here on, the bracket covers four views: ProductIconDetails is dropped too, so
			  // all four must exist at the start of this case.
			  SQLite.execSQL(connection, "DROP VIEW PackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ClientPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW MonthlyPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ProductIconDetails");
			  // DEFAULT 1 marks every existing memory_installed row with isEnabled 1 and satisfies
			  // the non-null default rule for an added NOT NULL column.
			  SQLite.execSQL(connection, "ALTER TABLE `memory_installed` ADD COLUMN `isEnabled` INTEGER NOT NULL DEFAULT 1");
			  SQLite.execSQL(connection, "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName");
			  SQLite.execSQL(connection, "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client");
			  SQLite.execSQL(connection, "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth");
			  // Same latest-update join as before, now also returning repositoryId. That tells
			  // callers which repository the chosen icon row came from.
			  SQLite.execSQL(connection, "CREATE VIEW `ProductIconDetails` AS SELECT mg.packageName   AS packageName,\n               mg.repositoryId  AS repositoryId,\n               mg.icon           AS icon,\n               mg.metadataIcon  AS metadataIcon\n        FROM   product_v2 AS mg\n        JOIN (\n            SELECT   packageName, MAX(updated) AS latest\n            FROM     product_v2\n            GROUP BY packageName\n        ) AS sg\n        ON mg.packageName = sg.packageName AND mg.updated = sg.latest");
			  return;
		  case 8:
			  // Only the views change in this case: all four are dropped, and ProductIconDetails
			  // comes back with one extra column.
			  SQLite.execSQL(connection, "DROP VIEW PackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ClientPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW MonthlyPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ProductIconDetails");
			  SQLite.execSQL(connection, "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName");
			  SQLite.execSQL(connection, "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client");
			  SQLite.execSQL(connection, "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth");
			  // Adds label to the icon view's output. The row selection by latest updated stays as
			  // it was.
			  SQLite.execSQL(connection, "CREATE VIEW `ProductIconDetails` AS SELECT mg.packageName   AS packageName,\n               mg.label  AS label,\n               mg.repositoryId  AS repositoryId,\n               mg.icon           AS icon,\n               mg.metadataIcon  AS metadataIcon\n        FROM   product_v2 AS mg\n        JOIN (\n            SELECT   packageName, MAX(updated) AS latest\n            FROM     product_v2\n            GROUP BY packageName\n        ) AS sg\n        ON mg.packageName = sg.packageName AND mg.updated = sg.latest");
			  return;
		  case 9:
			  // The four views are dropped before repository is altered and created again
			  // afterwards with the definitions from case 8.
			  SQLite.execSQL(connection, "DROP VIEW PackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ClientPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW MonthlyPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ProductIconDetails");
			  // Both new repository columns are NOT NULL with non-null defaults. Existing
			  // repositories start with an empty lastError and lastErrorType 0.
			  SQLite.execSQL(connection, "ALTER TABLE `repository` ADD COLUMN `lastError` TEXT NOT NULL DEFAULT ''");
			  SQLite.execSQL(connection, "ALTER TABLE `repository` ADD COLUMN `lastErrorType` INTEGER NOT NULL DEFAULT 0");
			  SQLite.execSQL(connection, "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName");
			  SQLite.execSQL(connection, "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client");
			  SQLite.execSQL(connection, "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth");
			  SQLite.execSQL(connection, "CREATE VIEW `ProductIconDetails` AS SELECT mg.packageName   AS packageName,\n               mg.label  AS label,\n               mg.repositoryId  AS repositoryId,\n               mg.icon           AS icon,\n               mg.metadataIcon  AS metadataIcon\n        FROM   product_v2 AS mg\n        JOIN (\n            SELECT   packageName, MAX(updated) AS latest\n            FROM     product_v2\n            GROUP BY packageName\n        ) AS sg\n        ON mg.packageName = sg.packageName AND mg.updated = sg.latest");
			  return;
		  case 10:
			  // Drops and recreates all four views with definitions identical to case 9; no table
			  // is touched.
			  SQLite.execSQL(connection, "DROP VIEW PackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ClientPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW MonthlyPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ProductIconDetails");
			  SQLite.execSQL(connection, "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName");
			  SQLite.execSQL(connection, "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client");
			  SQLite.execSQL(connection, "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth");
			  SQLite.execSQL(connection, "CREATE VIEW `ProductIconDetails` AS SELECT mg.packageName   AS packageName,\n               mg.label  AS label,\n               mg.repositoryId  AS repositoryId,\n               mg.icon           AS icon,\n               mg.metadataIcon  AS metadataIcon\n        FROM   product_v2 AS mg\n        JOIN (\n            SELECT   packageName, MAX(updated) AS latest\n            FROM     product_v2\n            GROUP BY packageName\n        ) AS sg\n        ON mg.packageName = sg.packageName AND mg.updated = sg.latest");
			  return;
		  case 11:
			  // Same four-view bracket around a single column addition on repository.
			  SQLite.execSQL(connection, "DROP VIEW PackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ClientPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW MonthlyPackageSum");
			  SQLite.execSQL(connection, "DROP VIEW ProductIconDetails");
			  // disabledMirrors is added with the default given in the statement. Repository must
			  // not already have that column.
			  SQLite.execSQL(connection, "ALTER TABLE `repository` ADD COLUMN `disabledMirrors` BLOB NOT NULL DEFAULT []");
			  SQLite.execSQL(connection, "CREATE VIEW `PackageSum` AS SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE client = '_total'\n        GROUP BY packageName");
			  SQLite.execSQL(connection, "CREATE VIEW `ClientPackageSum` AS SELECT packageName   AS packageName,\n               client              AS client,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client");
			  SQLite.execSQL(connection, "CREATE VIEW `MonthlyPackageSum` AS SELECT packageName      AS packageName,\n               client                 AS client,\n               (isoDate / 100)  AS yearMonth,\n               SUM(count)             AS totalCount\n        FROM   download_stats\n        GROUP BY packageName, client, yearMonth");
			  SQLite.execSQL(connection, "CREATE VIEW `ProductIconDetails` AS SELECT mg.packageName   AS packageName,\n               mg.label  AS label,\n               mg.repositoryId  AS repositoryId,\n               mg.icon           AS icon,\n               mg.metadataIcon  AS metadataIcon\n        FROM   product_v2 AS mg\n        JOIN (\n            SELECT   packageName, MAX(updated) AS latest\n            FROM     product_v2\n            GROUP BY packageName\n        ) AS sg\n        ON mg.packageName = sg.packageName AND mg.updated = sg.latest");
			  return;
		  case 12:
			  // Only creates downloaded if no table of that name exists. An existing downloaded
			  // table is left with whatever columns it has.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `downloaded` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `cacheFileName` TEXT NOT NULL, `changed` INTEGER NOT NULL, `state` BLOB NOT NULL, PRIMARY KEY(`packageName`, `version`, `cacheFileName`))");
			  return;
		  case 13:
			  // This repository rebuild uses _id as its autoincrement key. The source table must
			  // therefore have an _id column for the copy to succeed.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_repository` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `mirrors` BLOB NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `entityTag` TEXT NOT NULL, `updated` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `authentication` TEXT NOT NULL)");
			  SQLite.execSQL(connection, "INSERT INTO `_new_repository` (`_id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entityTag`,`updated`,`timestamp`,`authentication`) SELECT `_id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entityTag`,`updated`,`timestamp`,`authentication` FROM `repository`");
			  SQLite.execSQL(connection, "DROP TABLE `repository`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_repository` RENAME TO `repository`");
			  // A plain, non-unique index on _id; as the primary key, _id is already unique.
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_repository__id` ON `repository` (`_id`)");
			  // product is keyed by repositoryId and packageName. Among other columns, it stores
			  // releases, signatures and compatibility as part of each row.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_product` (`repositoryId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `icon` TEXT NOT NULL, `metadataIcon` TEXT NOT NULL, `releases` BLOB NOT NULL, `categories` BLOB NOT NULL, `antiFeatures` BLOB NOT NULL, `licenses` BLOB NOT NULL, `donates` BLOB NOT NULL, `screenshots` BLOB NOT NULL, `versionCode` INTEGER NOT NULL, `suggestedVersionCode` INTEGER NOT NULL, `signatures` BLOB NOT NULL, `compatible` INTEGER NOT NULL, `author` BLOB NOT NULL, `source` TEXT NOT NULL, `web` TEXT NOT NULL, `tracker` TEXT NOT NULL, `changelog` TEXT NOT NULL, `whatsNew` TEXT NOT NULL, PRIMARY KEY(`repositoryId`, `packageName`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_product` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew`) SELECT `repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew` FROM `product`");
			  SQLite.execSQL(connection, "DROP TABLE `product`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_product` RENAME TO `product`");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_product_repositoryId` ON `product` (`repositoryId`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_product_packageName` ON `product` (`packageName`)");
			  // memory_installed is keyed by packageName alone, so each package can have only one
			  // row.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_memory_installed` (`packageName` TEXT NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `signature` TEXT NOT NULL, `isSystem` INTEGER NOT NULL, `launcherActivities` BLOB NOT NULL, PRIMARY KEY(`packageName`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_memory_installed` (`packageName`,`version`,`versionCode`,`signature`,`isSystem`,`launcherActivities`) SELECT `packageName`,`version`,`versionCode`,`signature`,`isSystem`,`launcherActivities` FROM `memory_installed`");
			  SQLite.execSQL(connection, "DROP TABLE `memory_installed`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_memory_installed` RENAME TO `memory_installed`");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_memory_installed_packageName` ON `memory_installed` (`packageName`)");
			  // Same column set and defaults as the extras rebuild in case 4, but only a single
			  // non-unique packageName index is recreated afterwards.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_extras` (`packageName` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `ignoreUpdates` INTEGER NOT NULL, `ignoredVersion` INTEGER NOT NULL, `ignoreVulns` INTEGER NOT NULL DEFAULT 0, `allowUnstable` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_extras` (`packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable`) SELECT `packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable` FROM `extras`");
			  SQLite.execSQL(connection, "DROP TABLE `extras`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_extras` RENAME TO `extras`");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_extras_packageName` ON `extras` (`packageName`)");
			  // ExodusInfo is rebuilt with its packageName primary key, and its rows are copied
			  // column for column.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_ExodusInfo` (`packageName` TEXT NOT NULL, `handle` TEXT NOT NULL, `app_name` TEXT NOT NULL, `uaid` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` TEXT NOT NULL, `source` TEXT NOT NULL, `icon_hash` TEXT NOT NULL, `apk_hash` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `report` INTEGER NOT NULL, `creator` TEXT NOT NULL, `downloads` TEXT NOT NULL, `trackers` BLOB NOT NULL, `permissions` BLOB NOT NULL, PRIMARY KEY(`packageName`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_ExodusInfo` (`packageName`,`handle`,`app_name`,`uaid`,`version_name`,`version_code`,`source`,`icon_hash`,`apk_hash`,`created`,`updated`,`report`,`creator`,`downloads`,`trackers`,`permissions`) SELECT `packageName`,`handle`,`app_name`,`uaid`,`version_name`,`version_code`,`source`,`icon_hash`,`apk_hash`,`created`,`updated`,`report`,`creator`,`downloads`,`trackers`,`permissions` FROM `ExodusInfo`");
			  SQLite.execSQL(connection, "DROP TABLE `ExodusInfo`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_ExodusInfo` RENAME TO `ExodusInfo`");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_ExodusInfo_packageName` ON `ExodusInfo` (`packageName`)");
			  // Tracker is rebuilt and keyed by key. The later index on key is non-unique, with
			  // uniqueness left to the primary key.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Tracker` (`key` INTEGER NOT NULL, `name` TEXT NOT NULL, `network_signature` TEXT NOT NULL, `code_signature` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `website` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` BLOB NOT NULL, `documentation` BLOB NOT NULL, PRIMARY KEY(`key`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_Tracker` (`key`,`name`,`network_signature`,`code_signature`,`creation_date`,`website`,`description`,`categories`,`documentation`) SELECT `key`,`name`,`network_signature`,`code_signature`,`creation_date`,`website`,`description`,`categories`,`documentation` FROM `Tracker`");
			  SQLite.execSQL(connection, "DROP TABLE `Tracker`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_Tracker` RENAME TO `Tracker`");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Tracker_key` ON `Tracker` (`key`)");
			  return;
		  default:
			  // Runs for every classId without its own case. It rebuilds release with a
			  // five-column primary key that leaves out hash. The source release table must have
			  // every column named in the copy.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_release` (`packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities` FROM `release`");
			  SQLite.execSQL(connection, "DROP TABLE `release`");
			  SQLite.execSQL(connection, "ALTER TABLE `_new_release` RENAME TO `release`");
			  // The unique index matches the five key columns. Releases that differ only in hash
			  // would collide during the copy above and stop the case.
			  SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_release_packageName_repositoryId_versionCode_signature_platforms` ON `release` (`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_release_packageName_minSdkVersion_targetSdkVersion` ON `release` (`packageName`, `minSdkVersion`, `targetSdkVersion`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_release_packageName` ON `release` (`packageName`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_release_minSdkVersion` ON `release` (`minSdkVersion`)");
			  SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_release_targetSdkVersion` ON `release` (`targetSdkVersion`)");
			  // temporary_release gets the same columns and five-column key as release, and its
			  // rows are copied the same way.
			  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_temporary_release` (`packageName` TEXT NOT NULL, `repositoryId` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL, `version` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `added` INTEGER NOT NULL, `size` INTEGER NOT NULL, `minSdkVersion` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `maxSdkVersion` INTEGER NOT NULL, `source` TEXT NOT NULL, `release` TEXT NOT NULL, `hash` TEXT NOT NULL, `hashType` TEXT NOT NULL, `signature` TEXT NOT NULL, `obbMain` TEXT NOT NULL, `obbMainHash` TEXT NOT NULL, `obbMainHashType` TEXT NOT NULL, `obbPatch` TEXT NOT NULL, `obbPatchHash` TEXT NOT NULL, `obbPatchHashType` TEXT NOT NULL, `permissions` BLOB NOT NULL, `features` BLOB NOT NULL, `platforms` BLOB NOT NULL, `incompatibilities` BLOB NOT NULL, PRIMARY KEY(`packageName`, `repositoryId`, `versionCode`, `signature`, `platforms`))");
			  SQLite.execSQL(connection, "INSERT INTO `_new_temporary_release` (`packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities` FROM `temporary_release`");
			  SQLite.execSQL(connection, "DROP TABLE `temporary_release`");
			  // After this rename, the method returns without creating any further indexes on
			  // temporary_release.
			  SQLite.execSQL(connection, "ALTER TABLE `_new_temporary_release` RENAME TO `temporary_release`");
			  return;
	  }
  }

}
