/*
 * Builds and fills SQLite insert statements for the app's Room tables through one adapter class,
 * where the integer classId fixed at construction picks both the SQL text and how an entity is
 * bound. Room's EntityInsertionAdapter asks createQuery for the statement text, then calls the
 * generic bind(statement, entity) for each object to insert. That generic bind switches on
 * classId, casts the object to one entity type and forwards it to a typed bind overload. Each
 * typed overload writes the entity's fields into the placeholders in the column order of the
 * matching query, storing booleans as 1 or 0 and turning lists and nested values into blobs
 * through _Contexts helpers.
 */
package com.sydatro.fdroid.database.dao;

import _COROUTINE._BOUNDARY$$ExternalSyntheticOutline0;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import coil.util._Contexts;

import com.sydatro.fdroid.database.entity.Category;
import com.sydatro.fdroid.database.entity.CategoryTemp;
import com.sydatro.fdroid.database.entity.Downloaded;
import com.sydatro.fdroid.database.entity.ExodusInfo;
import com.sydatro.fdroid.database.entity.Extras;
import com.sydatro.fdroid.database.entity.InstallTask;
import com.sydatro.fdroid.database.entity.Installed;
import com.sydatro.fdroid.database.entity.Product;
import com.sydatro.fdroid.database.entity.ProductTemp;
import com.sydatro.fdroid.database.entity.Release;
import com.sydatro.fdroid.database.entity.Repository;
import com.sydatro.fdroid.database.entity.Tracker;

import kotlin.io.CloseableKt;

/**
 * One class covers every table: the same classId drives createQuery and the generic bind, so those
 * two switches must keep the same case-to-entity pairing. If a case's SQL names one table but its
 * bind casts to another type, the insert fails or writes values into the wrong columns.
 */
public final class TableInsertionAdapter extends EntityInsertionAdapter {
    // Selects which table and entity type this shared adapter inserts.
    public final int classId;

    /**
     * The database goes to Room's base class, which uses it to compile the text from createQuery.
     * classId is final, so the SQL and the cast chosen in bind cannot drift apart over the
     * adapter's life.
     */
    public TableInsertionAdapter(RoomDatabase database, int classId) {
        super(database);
        this.classId = classId;
    }

    /**
     * Reached for classIds 1 and 2, both of which insert into the category table with the columns
     * repositoryId, packageName and label. Both switch branches run identical code, so the bound
     * values never depend on which of the two ids the adapter holds. An edit to one branch has to
     * be copied to the other to keep that true.
     */
    public final void bind(SupportSQLiteStatement statement, Category category) {
        switch (classId) {
            case 1:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", category);
                // The small integer is the 1-based placeholder position. Positions 1, 2 and 3
                // match repositoryId, packageName and label in the column list from createQuery,
                // so reordering either side shifts values into the wrong columns.
                statement.bindLong(category.repositoryId, 1);
                statement.bindString(category.packageName, 2);
                statement.bindString(category.label, 3);
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", category);
                statement.bindLong(category.repositoryId, 1);
                statement.bindString(category.packageName, 2);
                statement.bindString(category.label, 3);
                return;
        }
    }

    /**
     * Room compiles and reuses this text for every insert made through the adapter. In each query
     * the count of ? placeholders equals the number of bind calls in the matching typed overload:
     * for example three for category, sixteen for ExodusInfo and twenty-five for product. Each
     * query lists its columns explicitly, so bind positions follow this list rather than the
     * table's declared column order.
     */
    @Override
    public final String createQuery() {
        switch (classId) {
            case 0:
                // OR ABORT and the plain INSERT used by other cases behave the same in SQLite,
                // because ABORT is its default conflict resolution. A constraint violation undoes
                // only the current statement and raises an error, while earlier changes in the
                // same transaction remain.
                return "INSERT OR ABORT INTO `extras` (`packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable`) VALUES (?,?,?,?,?,?)";
            case 1:
                // Cases 1 and 2 differ only in the conflict clause. Both are bound from a Category
                // with three values.
                return "INSERT OR ABORT INTO `category` (`repositoryId`,`packageName`,`label`) VALUES (?,?,?)";
            case 2:
                return "INSERT INTO `category` (`repositoryId`,`packageName`,`label`) VALUES (?,?,?)";
            case 3:
                // Cases 3, 4 and 17 all target temporary_category and bind a CategoryTemp. Case 17
                // returns exactly the same text as case 3.
                return "INSERT OR ABORT INTO `temporary_category` (`repositoryId`,`packageName`,`label`) VALUES (?,?,?)";
            case 4:
                return "INSERT INTO `temporary_category` (`repositoryId`,`packageName`,`label`) VALUES (?,?,?)";
            case 5:
                // Cases 5 and 6 take a Downloaded. The last column, state, is filled with a blob
                // rather than a plain value.
                return "INSERT OR ABORT INTO `downloaded` (`packageName`,`version`,`cacheFileName`,`changed`,`state`) VALUES (?,?,?,?,?)";
            case 6:
                return "INSERT INTO `downloaded` (`packageName`,`version`,`cacheFileName`,`changed`,`state`) VALUES (?,?,?,?,?)";
            case 7:
                // Cases 7 and 8 take an ExodusInfo. Fourteen columns are scalars, and trackers and
                // permissions at positions 15 and 16 are blobs.
                return "INSERT OR ABORT INTO `ExodusInfo` (`packageName`,`handle`,`app_name`,`uaid`,`version_name`,`version_code`,`source`,`icon_hash`,`apk_hash`,`created`,`updated`,`report`,`creator`,`downloads`,`trackers`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT INTO `ExodusInfo` (`packageName`,`handle`,`app_name`,`uaid`,`version_name`,`version_code`,`source`,`icon_hash`,`apk_hash`,`created`,`updated`,`report`,`creator`,`downloads`,`trackers`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
                // Like case 0 this inserts into extras from an Extras, but without the conflict
                // clause.
                return "INSERT INTO `extras` (`packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable`) VALUES (?,?,?,?,?,?)";
            case 10:
                // Cases 10 and 11 take an InstallTask. requireUser at position 8 is a boolean
                // stored as 1 or 0.
                return "INSERT OR ABORT INTO `InstallTask` (`packageName`,`repositoryId`,`versionCode`,`versionName`,`label`,`cacheFileName`,`added`,`requireUser`) VALUES (?,?,?,?,?,?,?,?)";
            case 11:
                return "INSERT INTO `InstallTask` (`packageName`,`repositoryId`,`versionCode`,`versionName`,`label`,`cacheFileName`,`added`,`requireUser`) VALUES (?,?,?,?,?,?,?,?)";
            case 12:
                // Cases 12 and 13 write Installed entities into the table named memory_installed.
                // launcherActivities is its only blob column.
                return "INSERT OR ABORT INTO `memory_installed` (`packageName`,`version`,`versionCode`,`signature`,`isSystem`,`launcherActivities`) VALUES (?,?,?,?,?,?)";
            case 13:
                return "INSERT INTO `memory_installed` (`packageName`,`version`,`versionCode`,`signature`,`isSystem`,`launcherActivities`) VALUES (?,?,?,?,?,?)";
            case 14:
                // Cases 14 and 15 take a Product, and cases 16 and 18 take a ProductTemp into
                // temporary_product. All four list the same twenty-five columns in the same order,
                // which is why the Product and ProductTemp overloads match line for line.
                return "INSERT OR ABORT INTO `product` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 15:
                return "INSERT INTO `product` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 16:
                return "INSERT OR ABORT INTO `temporary_product` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 17:
                return "INSERT OR ABORT INTO `temporary_category` (`repositoryId`,`packageName`,`label`) VALUES (?,?,?)";
            case 18:
                return "INSERT INTO `temporary_product` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`releases`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`versionCode`,`suggestedVersionCode`,`signatures`,`compatible`,`author`,`source`,`web`,`tracker`,`changelog`,`whatsNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 19:
                // Cases 19 and 20 take a Release with twenty-four columns. temporary_release in
                // cases 21 and 22 uses an identical column list.
                return "INSERT OR ABORT INTO `release` (`packageName`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 20:
                return "INSERT INTO `release` (`packageName`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 21:
                return "INSERT OR ABORT INTO `temporary_release` (`packageName`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 22:
                return "INSERT INTO `temporary_release` (`packageName`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 23:
                // nullif(?, 0) turns a bound 0 into NULL before it reaches _id. A Repository with
                // id 0 is inserted with a NULL _id, while one with id 7 is inserted with 7 as
                // given.
                return "INSERT OR ABORT INTO `repository` (`_id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entityTag`,`updated`,`timestamp`,`authentication`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 24:
                return "INSERT INTO `repository` (`_id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entityTag`,`updated`,`timestamp`,`authentication`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 25:
                // Case 25 and the default take a Tracker. key is a number at position 1, and
                // categories and documentation are blobs at positions 8 and 9.
                return "INSERT OR ABORT INTO `Tracker` (`key`,`name`,`network_signature`,`code_signature`,`creation_date`,`website`,`description`,`categories`,`documentation`) VALUES (?,?,?,?,?,?,?,?,?)";
            // Any classId other than 0 to 25 lands here and gets the plain Tracker insert. The
            // generic bind's default also casts to Tracker, so both halves of the adapter agree
            // for those ids.
            default:
                return "INSERT INTO `Tracker` (`key`,`name`,`network_signature`,`code_signature`,`creation_date`,`website`,`description`,`categories`,`documentation`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Serves classIds 3, 4 and 17. Only 3 and 4 have their own branch; 17 takes the default
     * branch, which runs the same three binds, so all three ids produce identical bindings. As
     * with Category, the columns are repositoryId, packageName and label at positions 1 to 3.
     */
    public final void bind(SupportSQLiteStatement statement, CategoryTemp temp) {
        switch (classId) {
            case 3:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", temp);
                // The bind order and positions here must stay in step with the temporary_category
                // column list from cases 3, 4 and 17 of createQuery.
                statement.bindLong(temp.repositoryId, 1);
                statement.bindString(temp.packageName, 2);
                statement.bindString(temp.label, 3);
                return;
            case 4:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", temp);
                statement.bindLong(temp.repositoryId, 1);
                statement.bindString(temp.packageName, 2);
                statement.bindString(temp.label, 3);
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", temp);
                statement.bindLong(temp.repositoryId, 1);
                statement.bindString(temp.packageName, 2);
                statement.bindString(temp.label, 3);
                return;
        }
    }

    /**
     * Serves classIds 5 and 6, which both insert into downloaded. Both branches do the same work,
     * so the result does not depend on which id is held.
     */
    public final void bind(SupportSQLiteStatement statement, Downloaded downloaded) {
        switch (classId) {
            case 5:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", downloaded);
                statement.bindString(downloaded.packageName, 1);
                statement.bindString(downloaded.version, 2);
                statement.bindString(downloaded.cacheFileName, 3);
                // changed is bound as a number at position 4, ahead of the state blob in the last
                // position.
                statement.bindLong(downloaded.changed, 4);
                // Unlike bindString and bindLong in this class, bindBlob takes its position as the
                // first argument. state is turned into bytes by _Contexts.toByteArray, so the
                // column holds that helper's byte form rather than a readable value.
                statement.bindBlob(5, _Contexts.toByteArray(downloaded.state));
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", downloaded);
                statement.bindString(downloaded.packageName, 1);
                statement.bindString(downloaded.version, 2);
                statement.bindString(downloaded.cacheFileName, 3);
                statement.bindLong(downloaded.changed, 4);
                statement.bindBlob(5, _Contexts.toByteArray(downloaded.state));
                return;
        }
    }

    /**
     * Serves classIds 7 and 8 for the ExodusInfo table. Every field except report, trackers and
     * permissions is bound as a string, including version_code, so its column receives text, not a
     * number.
     */
    public final void bind(SupportSQLiteStatement statement, ExodusInfo info) {
        switch (classId) {
            case 7:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", info);
                statement.bindString(info.packageName, 1);
                statement.bindString(info.handle, 2);
                statement.bindString(info.app_name, 3);
                statement.bindString(info.uaid, 4);
                statement.bindString(info.version_name, 5);
                statement.bindString(info.version_code, 6);
                statement.bindString(info.source, 7);
                statement.bindString(info.icon_hash, 8);
                statement.bindString(info.apk_hash, 9);
                statement.bindString(info.created, 10);
                statement.bindString(info.updated, 11);
                // report is the only numeric column in this entity and sits at position 12,
                // between updated and creator.
                statement.bindLong(info.report, 12);
                statement.bindString(info.creator, 13);
                statement.bindString(info.downloads, 14);
                // trackers and permissions each go through a different _Contexts converter and
                // land as blobs at positions 15 and 16. Swapping the helpers would store bytes in
                // a shape the column's other rows do not use.
                statement.bindBlob(15, _Contexts.intListToByteArray(info.trackers));
                statement.bindBlob(16, _Contexts.stringListToByteArray(info.permissions));
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", info);
                statement.bindString(info.packageName, 1);
                statement.bindString(info.handle, 2);
                statement.bindString(info.app_name, 3);
                statement.bindString(info.uaid, 4);
                statement.bindString(info.version_name, 5);
                statement.bindString(info.version_code, 6);
                statement.bindString(info.source, 7);
                statement.bindString(info.icon_hash, 8);
                statement.bindString(info.apk_hash, 9);
                statement.bindString(info.created, 10);
                statement.bindString(info.updated, 11);
                statement.bindLong(info.report, 12);
                statement.bindString(info.creator, 13);
                statement.bindString(info.downloads, 14);
                statement.bindBlob(15, _Contexts.intListToByteArray(info.trackers));
                statement.bindBlob(16, _Contexts.stringListToByteArray(info.permissions));
                return;
        }
    }

    /**
     * Serves classIds 0 and 9, which both insert into extras. The branches are identical, so OR
     * ABORT versus plain INSERT is the only difference between the two ids.
     */
    public final void bind(SupportSQLiteStatement statement, Extras extras) {
        switch (classId) {
            case 0:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", extras);
                statement.bindString(extras.packageName, 1);
                // Each boolean flag becomes 1 for true and 0 for false. For example, favorite=true
                // and ignoreUpdates=false bind 1 at position 2 and 0 at position 3, while
                // ignoredVersion is already numeric and goes in unchanged at position 4.
                statement.bindLong((long) (extras.favorite ? 1 : 0), 2);
                statement.bindLong((long) (extras.ignoreUpdates ? 1 : 0), 3);
                statement.bindLong(extras.ignoredVersion, 4);
                statement.bindLong((long) (extras.ignoreVulns ? 1 : 0), 5);
                statement.bindLong((long) (extras.allowUnstable ? 1 : 0), 6);
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", extras);
                statement.bindString(extras.packageName, 1);
                statement.bindLong((long) (extras.favorite ? 1 : 0), 2);
                statement.bindLong((long) (extras.ignoreUpdates ? 1 : 0), 3);
                statement.bindLong(extras.ignoredVersion, 4);
                statement.bindLong((long) (extras.ignoreVulns ? 1 : 0), 5);
                statement.bindLong((long) (extras.allowUnstable ? 1 : 0), 6);
                return;
        }
    }

    /**
     * Serves classIds 10 and 11 for the InstallTask table. The eight positions follow packageName,
     * repositoryId, versionCode, versionName, label, cacheFileName, added and requireUser in that
     * order.
     */
    public final void bind(SupportSQLiteStatement statement, InstallTask task) {
        switch (classId) {
            case 10:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", task);
                statement.bindString(task.packageName, 1);
                statement.bindLong(task.repositoryId, 2);
                statement.bindLong(task.versionCode, 3);
                statement.bindString(task.versionName, 4);
                statement.bindString(task.label, 5);
                statement.bindString(task.cacheFileName, 6);
                statement.bindLong(task.added, 7);
                // requireUser is stored as 1 when true and 0 when false.
                statement.bindLong((long) (task.requireUser ? 1 : 0), 8);
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", task);
                statement.bindString(task.packageName, 1);
                statement.bindLong(task.repositoryId, 2);
                statement.bindLong(task.versionCode, 3);
                statement.bindString(task.versionName, 4);
                statement.bindString(task.label, 5);
                statement.bindString(task.cacheFileName, 6);
                statement.bindLong(task.added, 7);
                statement.bindLong((long) (task.requireUser ? 1 : 0), 8);
                return;
        }
    }

    /**
     * Serves classIds 12 and 13, whose queries write into memory_installed. Both branches bind the
     * same six values.
     */
    public final void bind(SupportSQLiteStatement statement, Installed installed) {
        switch (classId) {
            case 12:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", installed);
                statement.bindString(installed.packageName, 1);
                statement.bindString(installed.version, 2);
                statement.bindLong(installed.versionCode, 3);
                statement.bindString(installed.signature, 4);
                // isSystem is stored as 1 or 0 at position 5.
                statement.bindLong((long) (installed.isSystem ? 1 : 0), 5);
                // launcherActivities is the one value needing conversion. It becomes a blob
                // through _Contexts.pairStringListToByteArray, placed at position 6.
                statement.bindBlob(6, _Contexts.pairStringListToByteArray(installed.launcherActivities));
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", installed);
                statement.bindString(installed.packageName, 1);
                statement.bindString(installed.version, 2);
                statement.bindLong(installed.versionCode, 3);
                statement.bindString(installed.signature, 4);
                statement.bindLong((long) (installed.isSystem ? 1 : 0), 5);
                statement.bindBlob(6, _Contexts.pairStringListToByteArray(installed.launcherActivities));
                return;
        }
    }

    /**
     * Serves classIds 14 and 15 for the product table. Its twenty-five positions match the column
     * list from createQuery one to one, and the ProductTemp overload repeats the same sequence for
     * temporary_product.
     */
    public final void bind(SupportSQLiteStatement statement, Product product) {
        switch (classId) {
            case 14:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", product);
                statement.bindLong(product.repositoryId, 1);
                statement.bindString(product.packageName, 2);
                statement.bindString(product.label, 3);
                statement.bindString(product.summary, 4);
                statement.bindString(product.description, 5);
                statement.bindLong(product.added, 6);
                statement.bindLong(product.updated, 7);
                statement.bindString(product.icon, 8);
                statement.bindString(product.metadataIcon, 9);
                // Positions 10 to 15 are all blobs, each produced by its own _Contexts converter.
                // Categories, antiFeatures and licenses share stringListToByteArray, while
                // releases, donates and screenshots each use a dedicated one.
                statement.bindBlob(10, _Contexts.releasesToByteArray(product.releases));
                statement.bindBlob(11, _Contexts.stringListToByteArray(product.categories));
                statement.bindBlob(12, _Contexts.stringListToByteArray(product.antiFeatures));
                statement.bindBlob(13, _Contexts.stringListToByteArray(product.licenses));
                statement.bindBlob(14, _Contexts.donatesToByteArray(product.donates));
                statement.bindBlob(15, _Contexts.screenshotsToByteArray(product.screenshots));
                // versionCode and suggestedVersionCode are plain numbers at positions 16 and 17,
                // placed between the screenshots blob and the signatures blob.
                statement.bindLong(product.versionCode, 16);
                statement.bindLong(product.suggestedVersionCode, 17);
                statement.bindBlob(18, _Contexts.stringListToByteArray(product.signatures));
                // compatible is stored as 1 or 0 at position 19. author follows as a blob at
                // position 20, and the remaining five text fields fill positions 21 to 25.
                statement.bindLong((long) (product.compatible ? 1 : 0), 19);
                statement.bindBlob(20, _Contexts.toByteArray(product.author));
                statement.bindString(product.source, 21);
                statement.bindString(product.web, 22);
                statement.bindString(product.tracker, 23);
                statement.bindString(product.changelog, 24);
                statement.bindString(product.whatsNew, 25);
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", product);
                statement.bindLong(product.repositoryId, 1);
                statement.bindString(product.packageName, 2);
                statement.bindString(product.label, 3);
                statement.bindString(product.summary, 4);
                statement.bindString(product.description, 5);
                statement.bindLong(product.added, 6);
                statement.bindLong(product.updated, 7);
                statement.bindString(product.icon, 8);
                statement.bindString(product.metadataIcon, 9);
                statement.bindBlob(10, _Contexts.releasesToByteArray(product.releases));
                statement.bindBlob(11, _Contexts.stringListToByteArray(product.categories));
                statement.bindBlob(12, _Contexts.stringListToByteArray(product.antiFeatures));
                statement.bindBlob(13, _Contexts.stringListToByteArray(product.licenses));
                statement.bindBlob(14, _Contexts.donatesToByteArray(product.donates));
                statement.bindBlob(15, _Contexts.screenshotsToByteArray(product.screenshots));
                statement.bindLong(product.versionCode, 16);
                statement.bindLong(product.suggestedVersionCode, 17);
                statement.bindBlob(18, _Contexts.stringListToByteArray(product.signatures));
                statement.bindLong((long) (product.compatible ? 1 : 0), 19);
                statement.bindBlob(20, _Contexts.toByteArray(product.author));
                statement.bindString(product.source, 21);
                statement.bindString(product.web, 22);
                statement.bindString(product.tracker, 23);
                statement.bindString(product.changelog, 24);
                statement.bindString(product.whatsNew, 25);
                return;
        }
    }

    /**
     * Serves classIds 16 and 18 for temporary_product. Id 18 has no branch of its own and uses the
     * default, which is identical to case 16. The body copies the Product overload line for line,
     * so a column change in one should be made in both.
     */
    public final void bind(SupportSQLiteStatement statement, ProductTemp temp) {
        switch (classId) {
            case 16:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", temp);
                statement.bindLong(temp.repositoryId, 1);
                statement.bindString(temp.packageName, 2);
                statement.bindString(temp.label, 3);
                statement.bindString(temp.summary, 4);
                statement.bindString(temp.description, 5);
                statement.bindLong(temp.added, 6);
                statement.bindLong(temp.updated, 7);
                statement.bindString(temp.icon, 8);
                statement.bindString(temp.metadataIcon, 9);
                // The same converters as for Product are used here, so rows in product and
                // temporary_product hold blobs in the same form.
                statement.bindBlob(10, _Contexts.releasesToByteArray(temp.releases));
                statement.bindBlob(11, _Contexts.stringListToByteArray(temp.categories));
                statement.bindBlob(12, _Contexts.stringListToByteArray(temp.antiFeatures));
                statement.bindBlob(13, _Contexts.stringListToByteArray(temp.licenses));
                statement.bindBlob(14, _Contexts.donatesToByteArray(temp.donates));
                statement.bindBlob(15, _Contexts.screenshotsToByteArray(temp.screenshots));
                statement.bindLong(temp.versionCode, 16);
                statement.bindLong(temp.suggestedVersionCode, 17);
                statement.bindBlob(18, _Contexts.stringListToByteArray(temp.signatures));
                statement.bindLong((long) (temp.compatible ? 1 : 0), 19);
                statement.bindBlob(20, _Contexts.toByteArray(temp.author));
                statement.bindString(temp.source, 21);
                statement.bindString(temp.web, 22);
                statement.bindString(temp.tracker, 23);
                statement.bindString(temp.changelog, 24);
                statement.bindString(temp.whatsNew, 25);
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", temp);
                statement.bindLong(temp.repositoryId, 1);
                statement.bindString(temp.packageName, 2);
                statement.bindString(temp.label, 3);
                statement.bindString(temp.summary, 4);
                statement.bindString(temp.description, 5);
                statement.bindLong(temp.added, 6);
                statement.bindLong(temp.updated, 7);
                statement.bindString(temp.icon, 8);
                statement.bindString(temp.metadataIcon, 9);
                statement.bindBlob(10, _Contexts.releasesToByteArray(temp.releases));
                statement.bindBlob(11, _Contexts.stringListToByteArray(temp.categories));
                statement.bindBlob(12, _Contexts.stringListToByteArray(temp.antiFeatures));
                statement.bindBlob(13, _Contexts.stringListToByteArray(temp.licenses));
                statement.bindBlob(14, _Contexts.donatesToByteArray(temp.donates));
                statement.bindBlob(15, _Contexts.screenshotsToByteArray(temp.screenshots));
                statement.bindLong(temp.versionCode, 16);
                statement.bindLong(temp.suggestedVersionCode, 17);
                statement.bindBlob(18, _Contexts.stringListToByteArray(temp.signatures));
                statement.bindLong((long) (temp.compatible ? 1 : 0), 19);
                statement.bindBlob(20, _Contexts.toByteArray(temp.author));
                statement.bindString(temp.source, 21);
                statement.bindString(temp.web, 22);
                statement.bindString(temp.tracker, 23);
                statement.bindString(temp.changelog, 24);
                statement.bindString(temp.whatsNew, 25);
                return;
        }
    }

    /**
     * Serves classIds 19 and 20 for the release table. Both branches bind the same twenty-four
     * values in the order of createQuery's release column list.
     */
    public final void bind(SupportSQLiteStatement statement, Release release) {
        switch (classId) {
            case 19:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", release);
                statement.bindString(release.packageName, 1);
                // selected is stored as 1 or 0 at position 2, before the version text and
                // versionCode number.
                statement.bindLong((long) (release.selected ? 1 : 0), 2);
                statement.bindString(release.version, 3);
                statement.bindLong(release.versionCode, 4);
                statement.bindLong(release.added, 5);
                // size and the three SDK version fields are numbers at positions 6 to 9. Source
                // through obbPatchHashType follow as text at positions 10 to 20.
                statement.bindLong(release.size, 6);
                statement.bindLong(release.minSdkVersion, 7);
                statement.bindLong(release.targetSdkVersion, 8);
                statement.bindLong(release.maxSdkVersion, 9);
                statement.bindString(release.source, 10);
                statement.bindString(release.release, 11);
                statement.bindString(release.hash, 12);
                statement.bindString(release.hashType, 13);
                statement.bindString(release.signature, 14);
                statement.bindString(release.obbMain, 15);
                statement.bindString(release.obbMainHash, 16);
                statement.bindString(release.obbMainHashType, 17);
                statement.bindString(release.obbPatch, 18);
                statement.bindString(release.obbPatchHash, 19);
                statement.bindString(release.obbPatchHashType, 20);
                // The last four positions are blobs. permissions, features and platforms share
                // stringListToByteArray, while incompatibilities uses its own converter.
                statement.bindBlob(21, _Contexts.stringListToByteArray(release.permissions));
                statement.bindBlob(22, _Contexts.stringListToByteArray(release.features));
                statement.bindBlob(23, _Contexts.stringListToByteArray(release.platforms));
                statement.bindBlob(24, _Contexts.incompatibilitiesToByteArray(release.incompatibilities));
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", release);
                statement.bindString(release.packageName, 1);
                statement.bindLong((long) (release.selected ? 1 : 0), 2);
                statement.bindString(release.version, 3);
                statement.bindLong(release.versionCode, 4);
                statement.bindLong(release.added, 5);
                statement.bindLong(release.size, 6);
                statement.bindLong(release.minSdkVersion, 7);
                statement.bindLong(release.targetSdkVersion, 8);
                statement.bindLong(release.maxSdkVersion, 9);
                statement.bindString(release.source, 10);
                statement.bindString(release.release, 11);
                statement.bindString(release.hash, 12);
                statement.bindString(release.hashType, 13);
                statement.bindString(release.signature, 14);
                statement.bindString(release.obbMain, 15);
                statement.bindString(release.obbMainHash, 16);
                statement.bindString(release.obbMainHashType, 17);
                statement.bindString(release.obbPatch, 18);
                statement.bindString(release.obbPatchHash, 19);
                statement.bindString(release.obbPatchHashType, 20);
                statement.bindBlob(21, _Contexts.stringListToByteArray(release.permissions));
                statement.bindBlob(22, _Contexts.stringListToByteArray(release.features));
                statement.bindBlob(23, _Contexts.stringListToByteArray(release.platforms));
                statement.bindBlob(24, _Contexts.incompatibilitiesToByteArray(release.incompatibilities));
                return;
        }
    }

    /**
     * Serves classIds 23 and 24 for the repository table. Both branches are identical, and the
     * only special handling sits in the query's nullif on the first position.
     */
    public final void bind(SupportSQLiteStatement statement, Repository repository) {
        switch (classId) {
            case 23:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", repository);
                // id feeds nullif(?, 0) in the query, so a Repository with id 0 is inserted with a
                // NULL _id and one with id 5 keeps 5.
                statement.bindLong(repository.id, 1);
                statement.bindString(repository.address, 2);
                // mirrors is the only blob in this entity, at position 3, made by
                // stringListToByteArray.
                statement.bindBlob(3, _Contexts.stringListToByteArray(repository.mirrors));
                statement.bindString(repository.name, 4);
                statement.bindString(repository.description, 5);
                statement.bindLong(repository.version, 6);
                // enabled is stored as 1 or 0. version, updated and timestamp stay plain numbers
                // at positions 6, 11 and 12.
                statement.bindLong((long) (repository.enabled ? 1 : 0), 7);
                statement.bindString(repository.fingerprint, 8);
                statement.bindString(repository.lastModified, 9);
                statement.bindString(repository.entityTag, 10);
                statement.bindLong(repository.updated, 11);
                statement.bindLong(repository.timestamp, 12);
                statement.bindString(repository.authentication, 13);
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", repository);
                statement.bindLong(repository.id, 1);
                statement.bindString(repository.address, 2);
                statement.bindBlob(3, _Contexts.stringListToByteArray(repository.mirrors));
                statement.bindString(repository.name, 4);
                statement.bindString(repository.description, 5);
                statement.bindLong(repository.version, 6);
                statement.bindLong((long) (repository.enabled ? 1 : 0), 7);
                statement.bindString(repository.fingerprint, 8);
                statement.bindString(repository.lastModified, 9);
                statement.bindString(repository.entityTag, 10);
                statement.bindLong(repository.updated, 11);
                statement.bindLong(repository.timestamp, 12);
                statement.bindString(repository.authentication, 13);
                return;
        }
    }

    /**
     * Serves classId 25 and, through the default branch, every id outside 0 to 25. Both branches
     * bind the same nine values.
     */
    public final void bind(SupportSQLiteStatement statement, Tracker tracker) {
        switch (classId) {
            case 25:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", tracker);
                // key is a number at position 1, followed by six text fields.
                statement.bindLong(tracker.key, 1);
                statement.bindString(tracker.name, 2);
                statement.bindString(tracker.network_signature, 3);
                statement.bindString(tracker.code_signature, 4);
                statement.bindString(tracker.creation_date, 5);
                statement.bindString(tracker.website, 6);
                statement.bindString(tracker.description, 7);
                // categories and documentation both use stringListToByteArray and fill the last
                // two positions as blobs.
                statement.bindBlob(8, _Contexts.stringListToByteArray(tracker.categories));
                statement.bindBlob(9, _Contexts.stringListToByteArray(tracker.documentation));
                return;
            default:
                CloseableKt.checkNotNullParameter("statement", statement);
                CloseableKt.checkNotNullParameter("entity", tracker);
                statement.bindLong(tracker.key, 1);
                statement.bindString(tracker.name, 2);
                statement.bindString(tracker.network_signature, 3);
                statement.bindString(tracker.code_signature, 4);
                statement.bindString(tracker.creation_date, 5);
                statement.bindString(tracker.website, 6);
                statement.bindString(tracker.description, 7);
                statement.bindBlob(8, _Contexts.stringListToByteArray(tracker.categories));
                statement.bindBlob(9, _Contexts.stringListToByteArray(tracker.documentation));
                return;
        }
    }

    /**
     * Room calls this entry point for each entity it inserts. The cast in each case decides, at
     * compile time, which typed overload runs. An object of a different type from the one the case
     * expects fails the cast with a ClassCastException before any value is bound.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // classId is final, so this local holds the same value that the typed overload will switch
        // on again.
        int classId = this.classId;
        switch (classId) {
            case 0:
                // Extras is used for both 0 and 9, matching the two extras queries.
                bind(statement, (Extras) entity);
                return;
            case 1:
                // Cases 1 and 2 both route to the Category overload.
                bind(statement, (Category) entity);
                return;
            case 2:
                bind(statement, (Category) entity);
                return;
            case 3:
                // Cases 3 and 4 both route to the CategoryTemp overload.
                bind(statement, (CategoryTemp) entity);
                return;
            case 4:
                bind(statement, (CategoryTemp) entity);
                return;
            case 5:
                // Cases 5 and 6 route to the Downloaded overload.
                bind(statement, (Downloaded) entity);
                return;
            case 6:
                bind(statement, (Downloaded) entity);
                return;
            case 7:
                // Cases 7 and 8 route to the ExodusInfo overload.
                bind(statement, (ExodusInfo) entity);
                return;
            case 8:
                bind(statement, (ExodusInfo) entity);
                return;
            case 9:
                bind(statement, (Extras) entity);
                return;
            case 10:
                // Cases 10 and 11 route to the InstallTask overload.
                bind(statement, (InstallTask) entity);
                return;
            case 11:
                bind(statement, (InstallTask) entity);
                return;
            case 12:
                // Cases 12 and 13 route to the Installed overload, feeding memory_installed.
                bind(statement, (Installed) entity);
                return;
            case 13:
                bind(statement, (Installed) entity);
                return;
            case 14:
                // Cases 14 and 15 route to the Product overload.
                bind(statement, (Product) entity);
                return;
            case 15:
                bind(statement, (Product) entity);
                return;
            case 16:
                // Cases 16 and 18 both route to the ProductTemp overload for temporary_product.
                bind(statement, (ProductTemp) entity);
                return;
            case 17:
                // Case 17 casts to CategoryTemp, matching its temporary_category query, which is
                // identical to case 3.
                bind(statement, (CategoryTemp) entity);
                return;
            case 18:
                bind(statement, (ProductTemp) entity);
                return;
            case 19:
                // Cases 19 and 20 route to the Release overload.
                bind(statement, (Release) entity);
                return;
            case 20:
                bind(statement, (Release) entity);
                return;
            case 21:
                _BOUNDARY$$ExternalSyntheticOutline0.m(entity);
                switch (classId) {
                    case 21:
                        CloseableKt.checkNotNullParameter("statement", statement);
                        CloseableKt.checkNotNullParameter("entity", null);
                        throw null;
                    default:
                        CloseableKt.checkNotNullParameter("statement", statement);
                        CloseableKt.checkNotNullParameter("entity", null);
                        throw null;
                }
            case 22:
                _BOUNDARY$$ExternalSyntheticOutline0.m(entity);
                switch (classId) {
                    case 21:
                        CloseableKt.checkNotNullParameter("statement", statement);
                        CloseableKt.checkNotNullParameter("entity", null);
                        throw null;
                    default:
                        CloseableKt.checkNotNullParameter("statement", statement);
                        CloseableKt.checkNotNullParameter("entity", null);
                        throw null;
                }
            case 23:
                // Cases 23 and 24 route to the Repository overload, whose first value passes
                // through the query's nullif.
                bind(statement, (Repository) entity);
                return;
            case 24:
                bind(statement, (Repository) entity);
                return;
            case 25:
                // Case 25 and the default both route to the Tracker overload.
                bind(statement, (Tracker) entity);
                return;
            // Any id outside 0 to 25 is bound as a Tracker, matching the default query in
            // createQuery.
            default:
                bind(statement, (Tracker) entity);
                return;
        }
    }
}
