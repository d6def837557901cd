/*
 * Runs Room delete and update statements for several tables from one adapter class, where the
 * integer classId fixed at construction picks both the SQL text and how an entity's fields fill
 * it. Room's base class takes the statement text from createQuery and, for each entity, calls
 * bind(statement, Object). That method casts the entity according to classId and forwards it to a
 * typed bind overload. Each overload switches on classId again: it binds only the key columns for
 * a DELETE, or every column followed by the key columns again for UPDATE and UPDATE OR REPLACE.
 * Ids 0 to 28 are listed, and every other value falls to the default branches, which serve release
 * updates.
 */
package com.sydatro.fdroid.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import coil.util._Contexts;

import com.sydatro.fdroid.database.DatabaseX_Impl;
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

import kotlin.io.CloseableKt;

// Delete/update adapter shared by several tables; classId picks the statement and the entity type.
public final class TableDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Assigned once and never changed, so one instance always issues one statement. Ids come in
     * groups of three per table, in the order delete, UPDATE OR REPLACE, UPDATE: 1 to 3 for
     * category and 21 to 23 for product, for example. Extras is the exception, with its delete at
     * 0 and its updates at 13 and 14. createQuery and both levels of bind must agree on every id.
     * If a query were renumbered without its bind branch, the statement would receive the wrong
     * number of values or the fields of the wrong entity.
     */
    public final int classId;

    /**
     * Each instance serves one statement kind. A DAO that needs both a delete and an update on one
     * table therefore needs one instance for each id, all built on the same database.
     */
    public TableDeletionOrUpdateAdapter(DatabaseX_Impl database, int i) {
        // Room builds the SQL when a statement is first acquired, not in this constructor.
        // createQuery therefore reads classId only after it has been assigned below.
        super(database);
        this.classId = i;
    }

    /**
     * Binds a category row for ids 1 to 3. The delete needs the three key columns once, and both
     * update forms need the same three values twice, first for SET and then for WHERE. Through
     * bind(Object), this overload only ever receives ids 1, 2 and 3.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Category category) {
        switch (this.classId) {
            case 1:
                // Both argument checks run before the first value is bound, in every branch of
                // every typed overload in this class.
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", category);
                // In these calls, bindLong and bindString take the value first and the 1-based
                // placeholder position second, while bindBlob takes the position first. The
                // positions follow the DELETE text of createQuery case 1: ?1 is repositoryId, ?2
                // is packageName, ?3 is label. A category with repositoryId 7, packageName "a.b"
                // and label "Games" removes only rows holding all three of those values.
                supportSQLiteStatement.bindLong(category.repositoryId, 1);
                supportSQLiteStatement.bindString(category.packageName, 2);
                supportSQLiteStatement.bindString(category.label, 3);
                return;
            // Serves the UPDATE OR REPLACE form. Under SQLite's REPLACE conflict rule, a row that
            // would break a uniqueness constraint after the update is deleted, and the update goes
            // ahead instead of failing.
            case 2:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", category);
                // Positions 1 to 3 fill SET, and 4 to 6 repeat the same fields for WHERE. Every
                // column of category is also a key here, so with repositoryId 7, packageName "a.b"
                // and label "Games" the bound values are 7, "a.b", "Games", 7, "a.b", "Games". A
                // matched row is written back with the values it already holds.
                supportSQLiteStatement.bindLong(category.repositoryId, 1);
                supportSQLiteStatement.bindString(category.packageName, 2);
                supportSQLiteStatement.bindString(category.label, 3);
                supportSQLiteStatement.bindLong(category.repositoryId, 4);
                supportSQLiteStatement.bindString(category.packageName, 5);
                supportSQLiteStatement.bindString(category.label, 6);
                return;
            // Through bind(Object), this branch receives id 3, the plain UPDATE. It binds the same
            // six values as id 2, because the two statements differ only in how SQLite handles a
            // constraint conflict.
            default:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", category);
                supportSQLiteStatement.bindLong(category.repositoryId, 1);
                supportSQLiteStatement.bindString(category.packageName, 2);
                supportSQLiteStatement.bindString(category.label, 3);
                supportSQLiteStatement.bindLong(category.repositoryId, 4);
                supportSQLiteStatement.bindString(category.packageName, 5);
                supportSQLiteStatement.bindString(category.label, 6);
                return;
        }
    }

    /**
     * Room calls this when it prepares the statement, and it may reuse that statement for later
     * entities, so the text depends on classId alone. The ? marks are filled by the matching bind
     * branch from left to right: SET placeholders first, then WHERE placeholders. Each branch
     * binds every placeholder of its query, so no position keeps a value from an earlier entity on
     * a reused statement.
     */
    @Override
    public final String createQuery() {
        switch (this.classId) {
            // Deletes extras by packageName alone, so the Extras branch for id 0 binds a single
            // value. The update forms for this table sit apart, at ids 13 and 14.
            case 0:
                return "DELETE FROM `extras` WHERE `packageName` = ?";
            case 1:
                return "DELETE FROM `category` WHERE `repositoryId` = ? AND `packageName` = ? AND `label` = ?";
            // With UPDATE OR REPLACE, SQLite deletes any row that conflicts on a unique key and
            // then completes the update. The plain UPDATE at id 3 aborts on such a conflict
            // instead.
            case 2:
                return "UPDATE OR REPLACE `category` SET `repositoryId` = ?,`packageName` = ?,`label` = ? WHERE `repositoryId` = ? AND `packageName` = ? AND `label` = ?";
            case 3:
                return "UPDATE `category` SET `repositoryId` = ?,`packageName` = ?,`label` = ? WHERE `repositoryId` = ? AND `packageName` = ? AND `label` = ?";
            // Ids 4 to 6 mirror 1 to 3 on temporary_category, with the same three key columns.
            // They are bound from a CategoryTemp entity rather than a Category.
            case 4:
                return "DELETE FROM `temporary_category` WHERE `repositoryId` = ? AND `packageName` = ? AND `label` = ?";
            case 5:
                return "UPDATE OR REPLACE `temporary_category` SET `repositoryId` = ?,`packageName` = ?,`label` = ? WHERE `repositoryId` = ? AND `packageName` = ? AND `label` = ?";
            case 6:
                return "UPDATE `temporary_category` SET `repositoryId` = ?,`packageName` = ?,`label` = ? WHERE `repositoryId` = ? AND `packageName` = ? AND `label` = ?";
            // Downloaded rows are matched on packageName, version and cacheFileName together. The
            // update forms at 8 and 9 also write changed and state, which makes five SET values
            // plus three WHERE values, eight in all.
            case 7:
                return "DELETE FROM `downloaded` WHERE `packageName` = ? AND `version` = ? AND `cacheFileName` = ?";
            case 8:
                return "UPDATE OR REPLACE `downloaded` SET `packageName` = ?,`version` = ?,`cacheFileName` = ?,`changed` = ?,`state` = ? WHERE `packageName` = ? AND `version` = ? AND `cacheFileName` = ?";
            case 9:
                return "UPDATE `downloaded` SET `packageName` = ?,`version` = ?,`cacheFileName` = ?,`changed` = ?,`state` = ? WHERE `packageName` = ? AND `version` = ? AND `cacheFileName` = ?";
            // ExodusInfo is matched on packageName alone. Its update forms at 11 and 12 set
            // sixteen columns and repeat packageName in WHERE, giving seventeen placeholders.
            case 10:
                return "DELETE FROM `ExodusInfo` WHERE `packageName` = ?";
            case 11:
                return "UPDATE OR REPLACE `ExodusInfo` SET `packageName` = ?,`handle` = ?,`app_name` = ?,`uaid` = ?,`version_name` = ?,`version_code` = ?,`source` = ?,`icon_hash` = ?,`apk_hash` = ?,`created` = ?,`updated` = ?,`report` = ?,`creator` = ?,`downloads` = ?,`trackers` = ?,`permissions` = ? WHERE `packageName` = ?";
            case 12:
                return "UPDATE `ExodusInfo` SET `packageName` = ?,`handle` = ?,`app_name` = ?,`uaid` = ?,`version_name` = ?,`version_code` = ?,`source` = ?,`icon_hash` = ?,`apk_hash` = ?,`created` = ?,`updated` = ?,`report` = ?,`creator` = ?,`downloads` = ?,`trackers` = ?,`permissions` = ? WHERE `packageName` = ?";
            // The extras updates set six columns and match on packageName, which makes seven
            // placeholders. Id 13 resolves conflicts by REPLACE and id 14 by SQLite's default.
            case 13:
                return "UPDATE OR REPLACE `extras` SET `packageName` = ?,`favorite` = ?,`ignoreUpdates` = ?,`ignoredVersion` = ?,`ignoreVulns` = ?,`allowUnstable` = ? WHERE `packageName` = ?";
            case 14:
                return "UPDATE `extras` SET `packageName` = ?,`favorite` = ?,`ignoreUpdates` = ?,`ignoredVersion` = ?,`ignoreVulns` = ?,`allowUnstable` = ? WHERE `packageName` = ?";
            // InstallTask rows are matched on packageName, repositoryId and versionCode. The
            // update forms at 16 and 17 set eight columns, so eleven values are bound in all.
            case 15:
                return "DELETE FROM `InstallTask` WHERE `packageName` = ? AND `repositoryId` = ? AND `versionCode` = ?";
            case 16:
                return "UPDATE OR REPLACE `InstallTask` SET `packageName` = ?,`repositoryId` = ?,`versionCode` = ?,`versionName` = ?,`label` = ?,`cacheFileName` = ?,`added` = ?,`requireUser` = ? WHERE `packageName` = ? AND `repositoryId` = ? AND `versionCode` = ?";
            case 17:
                return "UPDATE `InstallTask` SET `packageName` = ?,`repositoryId` = ?,`versionCode` = ?,`versionName` = ?,`label` = ?,`cacheFileName` = ?,`added` = ?,`requireUser` = ? WHERE `packageName` = ? AND `repositoryId` = ? AND `versionCode` = ?";
            // Ids 18 to 20 act on memory_installed, matched on packageName. They are bound from an
            // Installed entity.
            case 18:
                return "DELETE FROM `memory_installed` WHERE `packageName` = ?";
            case 19:
                return "UPDATE OR REPLACE `memory_installed` SET `packageName` = ?,`version` = ?,`versionCode` = ?,`signature` = ?,`isSystem` = ?,`launcherActivities` = ? WHERE `packageName` = ?";
            case 20:
                return "UPDATE `memory_installed` SET `packageName` = ?,`version` = ?,`versionCode` = ?,`signature` = ?,`isSystem` = ?,`launcherActivities` = ? WHERE `packageName` = ?";
            // Product rows are matched on repositoryId and packageName. The update forms at 22 and
            // 23 set twenty-five columns and add the two keys, so twenty-seven positions are
            // filled.
            case 21:
                return "DELETE FROM `product` WHERE `repositoryId` = ? AND `packageName` = ?";
            case 22:
                return "UPDATE OR REPLACE `product` SET `repositoryId` = ?,`packageName` = ?,`label` = ?,`summary` = ?,`description` = ?,`added` = ?,`updated` = ?,`icon` = ?,`metadataIcon` = ?,`releases` = ?,`categories` = ?,`antiFeatures` = ?,`licenses` = ?,`donates` = ?,`screenshots` = ?,`versionCode` = ?,`suggestedVersionCode` = ?,`signatures` = ?,`compatible` = ?,`author` = ?,`source` = ?,`web` = ?,`tracker` = ?,`changelog` = ?,`whatsNew` = ? WHERE `repositoryId` = ? AND `packageName` = ?";
            case 23:
                return "UPDATE `product` SET `repositoryId` = ?,`packageName` = ?,`label` = ?,`summary` = ?,`description` = ?,`added` = ?,`updated` = ?,`icon` = ?,`metadataIcon` = ?,`releases` = ?,`categories` = ?,`antiFeatures` = ?,`licenses` = ?,`donates` = ?,`screenshots` = ?,`versionCode` = ?,`suggestedVersionCode` = ?,`signatures` = ?,`compatible` = ?,`author` = ?,`source` = ?,`web` = ?,`tracker` = ?,`changelog` = ?,`whatsNew` = ? WHERE `repositoryId` = ? AND `packageName` = ?";
            // Ids 24 to 26 repeat the product statements against temporary_product with identical
            // column lists. This lets bind(ProductTemp) use the same position layout as
            // bind(Product).
            case 24:
                return "DELETE FROM `temporary_product` WHERE `repositoryId` = ? AND `packageName` = ?";
            case 25:
                return "UPDATE OR REPLACE `temporary_product` SET `repositoryId` = ?,`packageName` = ?,`label` = ?,`summary` = ?,`description` = ?,`added` = ?,`updated` = ?,`icon` = ?,`metadataIcon` = ?,`releases` = ?,`categories` = ?,`antiFeatures` = ?,`licenses` = ?,`donates` = ?,`screenshots` = ?,`versionCode` = ?,`suggestedVersionCode` = ?,`signatures` = ?,`compatible` = ?,`author` = ?,`source` = ?,`web` = ?,`tracker` = ?,`changelog` = ?,`whatsNew` = ? WHERE `repositoryId` = ? AND `packageName` = ?";
            case 26:
                return "UPDATE `temporary_product` SET `repositoryId` = ?,`packageName` = ?,`label` = ?,`summary` = ?,`description` = ?,`added` = ?,`updated` = ?,`icon` = ?,`metadataIcon` = ?,`releases` = ?,`categories` = ?,`antiFeatures` = ?,`licenses` = ?,`donates` = ?,`screenshots` = ?,`versionCode` = ?,`suggestedVersionCode` = ?,`signatures` = ?,`compatible` = ?,`author` = ?,`source` = ?,`web` = ?,`tracker` = ?,`changelog` = ?,`whatsNew` = ? WHERE `repositoryId` = ? AND `packageName` = ?";
            // Release rows are matched on packageName, versionCode and signature. The update forms
            // set twenty-four columns and add the three keys, for twenty-seven positions.
            case 27:
                return "DELETE FROM `release` WHERE `packageName` = ? AND `versionCode` = ? AND `signature` = ?";
            case 28:
                return "UPDATE OR REPLACE `release` SET `packageName` = ?,`selected` = ?,`version` = ?,`versionCode` = ?,`added` = ?,`size` = ?,`minSdkVersion` = ?,`targetSdkVersion` = ?,`maxSdkVersion` = ?,`source` = ?,`release` = ?,`hash` = ?,`hashType` = ?,`signature` = ?,`obbMain` = ?,`obbMainHash` = ?,`obbMainHashType` = ?,`obbPatch` = ?,`obbPatchHash` = ?,`obbPatchHashType` = ?,`permissions` = ?,`features` = ?,`platforms` = ?,`incompatibilities` = ? WHERE `packageName` = ? AND `versionCode` = ? AND `signature` = ?";
            // Covers id 29 and also every classId outside 0 to 28. Such an instance issues the
            // plain release UPDATE, and bind(Object) treats its entities as Release.
            default:
                return "UPDATE `release` SET `packageName` = ?,`selected` = ?,`version` = ?,`versionCode` = ?,`added` = ?,`size` = ?,`minSdkVersion` = ?,`targetSdkVersion` = ?,`maxSdkVersion` = ?,`source` = ?,`release` = ?,`hash` = ?,`hashType` = ?,`signature` = ?,`obbMain` = ?,`obbMainHash` = ?,`obbMainHashType` = ?,`obbPatch` = ?,`obbPatchHash` = ?,`obbPatchHashType` = ?,`permissions` = ?,`features` = ?,`platforms` = ?,`incompatibilities` = ? WHERE `packageName` = ? AND `versionCode` = ? AND `signature` = ?";
        }
    }

    /**
     * Binds a temporary_category row for ids 4 to 6 with the same layout as bind(Category). Three
     * key values are bound for the delete, and the same three are bound twice for either update
     * form.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, CategoryTemp categoryTemp) {
        switch (this.classId) {
            case 4:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", categoryTemp);
                // Matches createQuery case 4: repositoryId at ?1, packageName at ?2 and label at
                // ?3, all taken from the CategoryTemp.
                supportSQLiteStatement.bindLong(categoryTemp.repositoryId, 1);
                supportSQLiteStatement.bindString(categoryTemp.packageName, 2);
                supportSQLiteStatement.bindString(categoryTemp.label, 3);
                return;
            case 5:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", categoryTemp);
                // For UPDATE OR REPLACE on temporary_category, positions 4 to 6 copy 1 to 3. The
                // WHERE clause therefore finds the row by the very values being written.
                supportSQLiteStatement.bindLong(categoryTemp.repositoryId, 1);
                supportSQLiteStatement.bindString(categoryTemp.packageName, 2);
                supportSQLiteStatement.bindString(categoryTemp.label, 3);
                supportSQLiteStatement.bindLong(categoryTemp.repositoryId, 4);
                supportSQLiteStatement.bindString(categoryTemp.packageName, 5);
                supportSQLiteStatement.bindString(categoryTemp.label, 6);
                return;
            // Through bind(Object), this branch receives id 6, the plain UPDATE on
            // temporary_category. It needs the same six values as id 5.
            default:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", categoryTemp);
                supportSQLiteStatement.bindLong(categoryTemp.repositoryId, 1);
                supportSQLiteStatement.bindString(categoryTemp.packageName, 2);
                supportSQLiteStatement.bindString(categoryTemp.label, 3);
                supportSQLiteStatement.bindLong(categoryTemp.repositoryId, 4);
                supportSQLiteStatement.bindString(categoryTemp.packageName, 5);
                supportSQLiteStatement.bindString(categoryTemp.label, 6);
                return;
        }
    }

    /**
     * Binds a downloaded row for ids 7 to 9. The delete takes the three key strings, and the
     * updates take all five columns and then the keys again.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Downloaded downloaded) {
        switch (this.classId) {
            case 7:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", downloaded);
                // The delete text of case 7 expects packageName, version and cacheFileName in that
                // order. A row is removed only when all three match.
                supportSQLiteStatement.bindString(downloaded.packageName, 1);
                supportSQLiteStatement.bindString(downloaded.version, 2);
                supportSQLiteStatement.bindString(downloaded.cacheFileName, 3);
                return;
            case 8: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", downloaded);
                // packageName, version and cacheFileName are read once into locals. Positions 6 to
                // 8 then reuse exactly the values bound at 1 to 3, which keeps SET and WHERE in
                // step.
                String packageName = downloaded.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                String version = downloaded.version;
                supportSQLiteStatement.bindString(version, 2);
                String cacheFileName = downloaded.cacheFileName;
                supportSQLiteStatement.bindString(cacheFileName, 3);
                // changed is bound as a long at position 4, between the three key strings and the
                // state blob.
                supportSQLiteStatement.bindLong(downloaded.changed, 4);
                // state is not bound directly. _Contexts.toByteArray turns it into bytes that go
                // in as a blob at position 5.
                supportSQLiteStatement.bindBlob(5, _Contexts.toByteArray(downloaded.state));
                // Positions 6 to 8 fill the WHERE keys. For packageName "a.b", version "1.0" and
                // cacheFileName "f" the bound values run "a.b", "1.0", "f", changed, state bytes,
                // "a.b", "1.0", "f".
                supportSQLiteStatement.bindString(packageName, 6);
                supportSQLiteStatement.bindString(version, 7);
                supportSQLiteStatement.bindString(cacheFileName, 8);
                return;
            }
            // Through bind(Object), this branch receives id 9, the plain UPDATE. It needs the same
            // eight values as id 8.
            default: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", downloaded);
                String packageName = downloaded.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                String version = downloaded.version;
                supportSQLiteStatement.bindString(version, 2);
                String cacheFileName = downloaded.cacheFileName;
                supportSQLiteStatement.bindString(cacheFileName, 3);
                supportSQLiteStatement.bindLong(downloaded.changed, 4);
                supportSQLiteStatement.bindBlob(5, _Contexts.toByteArray(downloaded.state));
                supportSQLiteStatement.bindString(packageName, 6);
                supportSQLiteStatement.bindString(version, 7);
                supportSQLiteStatement.bindString(cacheFileName, 8);
                return;
            }
        }
    }

    /**
     * Binds an ExodusInfo row for ids 10 to 12. The delete needs only packageName, while the
     * updates need sixteen column values followed by packageName again.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ExodusInfo exodusInfo) {
        switch (this.classId) {
            case 10:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", exodusInfo);
                // The delete text of case 10 has one placeholder, so packageName alone is bound.
                supportSQLiteStatement.bindString(exodusInfo.packageName, 1);
                return;
            case 11: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", exodusInfo);
                // packageName is held in a local so that the same value fills position 1 in SET
                // and position 17 in WHERE.
                String packageName = exodusInfo.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                supportSQLiteStatement.bindString(exodusInfo.handle, 2);
                supportSQLiteStatement.bindString(exodusInfo.app_name, 3);
                supportSQLiteStatement.bindString(exodusInfo.uaid, 4);
                supportSQLiteStatement.bindString(exodusInfo.version_name, 5);
                // version_code is bound with bindString, like the fields around it. Each field
                // goes in through the bind call matching its Java type, so report at position 12
                // is the only long in this block.
                supportSQLiteStatement.bindString(exodusInfo.version_code, 6);
                supportSQLiteStatement.bindString(exodusInfo.source, 7);
                supportSQLiteStatement.bindString(exodusInfo.icon_hash, 8);
                supportSQLiteStatement.bindString(exodusInfo.apk_hash, 9);
                supportSQLiteStatement.bindString(exodusInfo.created, 10);
                supportSQLiteStatement.bindString(exodusInfo.updated, 11);
                supportSQLiteStatement.bindLong(exodusInfo.report, 12);
                supportSQLiteStatement.bindString(exodusInfo.creator, 13);
                supportSQLiteStatement.bindString(exodusInfo.downloads, 14);
                // trackers and permissions are lists and go in as blobs at positions 15 and 16.
                // Separate _Contexts helpers handle int lists and string lists.
                supportSQLiteStatement.bindBlob(15, _Contexts.intListToByteArray(exodusInfo.trackers));
                supportSQLiteStatement.bindBlob(16, _Contexts.stringListToByteArray(exodusInfo.permissions));
                // Position 17 is the single WHERE placeholder. It receives the packageName bound
                // at position 1.
                supportSQLiteStatement.bindString(packageName, 17);
                return;
            }
            // Through bind(Object), this branch receives id 12, the plain UPDATE. It needs the
            // same seventeen values as id 11.
            default: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", exodusInfo);
                String packageName = exodusInfo.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                supportSQLiteStatement.bindString(exodusInfo.handle, 2);
                supportSQLiteStatement.bindString(exodusInfo.app_name, 3);
                supportSQLiteStatement.bindString(exodusInfo.uaid, 4);
                supportSQLiteStatement.bindString(exodusInfo.version_name, 5);
                supportSQLiteStatement.bindString(exodusInfo.version_code, 6);
                supportSQLiteStatement.bindString(exodusInfo.source, 7);
                supportSQLiteStatement.bindString(exodusInfo.icon_hash, 8);
                supportSQLiteStatement.bindString(exodusInfo.apk_hash, 9);
                supportSQLiteStatement.bindString(exodusInfo.created, 10);
                supportSQLiteStatement.bindString(exodusInfo.updated, 11);
                supportSQLiteStatement.bindLong(exodusInfo.report, 12);
                supportSQLiteStatement.bindString(exodusInfo.creator, 13);
                supportSQLiteStatement.bindString(exodusInfo.downloads, 14);
                supportSQLiteStatement.bindBlob(15, _Contexts.intListToByteArray(exodusInfo.trackers));
                supportSQLiteStatement.bindBlob(16, _Contexts.stringListToByteArray(exodusInfo.permissions));
                supportSQLiteStatement.bindString(packageName, 17);
                return;
            }
        }
    }

    /**
     * Binds an extras row for id 0, the delete, and for ids 13 and 14, the updates. This is the
     * only overload whose delete id is not adjacent to its update ids.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Extras extras) {
        switch (this.classId) {
            case 0:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", extras);
                // The delete of case 0 has a single placeholder, filled with packageName.
                supportSQLiteStatement.bindString(extras.packageName, 1);
                return;
            case 13: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", extras);
                String packageName = extras.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                // The boolean flags are stored as the integers 1 and 0. With favorite true,
                // ignoreUpdates false, ignoredVersion 42, ignoreVulns false and allowUnstable
                // true, positions 2 to 6 receive 1, 0, 42, 0, 1.
                supportSQLiteStatement.bindLong(extras.favorite ? 1L : 0L, 2);
                supportSQLiteStatement.bindLong(extras.ignoreUpdates ? 1L : 0L, 3);
                supportSQLiteStatement.bindLong(extras.ignoredVersion, 4);
                supportSQLiteStatement.bindLong(extras.ignoreVulns ? 1L : 0L, 5);
                supportSQLiteStatement.bindLong(extras.allowUnstable ? 1L : 0L, 6);
                // Position 7 is the WHERE key and repeats the packageName bound at position 1.
                supportSQLiteStatement.bindString(packageName, 7);
                return;
            }
            // Through bind(Object), this branch receives id 14, the plain UPDATE on extras. It
            // binds the same seven values as id 13.
            default: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", extras);
                String packageName = extras.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                supportSQLiteStatement.bindLong(extras.favorite ? 1L : 0L, 2);
                supportSQLiteStatement.bindLong(extras.ignoreUpdates ? 1L : 0L, 3);
                supportSQLiteStatement.bindLong(extras.ignoredVersion, 4);
                supportSQLiteStatement.bindLong(extras.ignoreVulns ? 1L : 0L, 5);
                supportSQLiteStatement.bindLong(extras.allowUnstable ? 1L : 0L, 6);
                supportSQLiteStatement.bindString(packageName, 7);
                return;
            }
        }
    }

    /**
     * Binds an InstallTask row for ids 15 to 17. The delete takes the three key values, and the
     * updates take eight column values and then those keys again.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, InstallTask installTask) {
        switch (this.classId) {
            case 15:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", installTask);
                // The delete text of case 15 orders its keys as packageName, repositoryId,
                // versionCode, so one string is followed by two longs.
                supportSQLiteStatement.bindString(installTask.packageName, 1);
                supportSQLiteStatement.bindLong(installTask.repositoryId, 2);
                supportSQLiteStatement.bindLong(installTask.versionCode, 3);
                return;
            case 16: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", installTask);
                // The three key fields are kept in locals so that positions 9 to 11 receive
                // exactly the values written at positions 1 to 3.
                String packageName = installTask.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                long repositoryId = installTask.repositoryId;
                supportSQLiteStatement.bindLong(repositoryId, 2);
                long versionCode = installTask.versionCode;
                supportSQLiteStatement.bindLong(versionCode, 3);
                supportSQLiteStatement.bindString(installTask.versionName, 4);
                supportSQLiteStatement.bindString(installTask.label, 5);
                supportSQLiteStatement.bindString(installTask.cacheFileName, 6);
                // added is bound as a long, and requireUser becomes 1 for true and 0 for false at
                // position 8.
                supportSQLiteStatement.bindLong(installTask.added, 7);
                supportSQLiteStatement.bindLong(installTask.requireUser ? 1L : 0L, 8);
                // Positions 9 to 11 fill the WHERE keys. For packageName "a.b", repositoryId 3 and
                // versionCode 10, the values are "a.b", 3, 10, and they match the first three
                // positions.
                supportSQLiteStatement.bindString(packageName, 9);
                supportSQLiteStatement.bindLong(repositoryId, 10);
                supportSQLiteStatement.bindLong(versionCode, 11);
                return;
            }
            // Through bind(Object), this branch receives id 17, the plain UPDATE. It needs the
            // same eleven values as id 16.
            default: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", installTask);
                String packageName = installTask.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                long repositoryId = installTask.repositoryId;
                supportSQLiteStatement.bindLong(repositoryId, 2);
                long versionCode = installTask.versionCode;
                supportSQLiteStatement.bindLong(versionCode, 3);
                supportSQLiteStatement.bindString(installTask.versionName, 4);
                supportSQLiteStatement.bindString(installTask.label, 5);
                supportSQLiteStatement.bindString(installTask.cacheFileName, 6);
                supportSQLiteStatement.bindLong(installTask.added, 7);
                supportSQLiteStatement.bindLong(installTask.requireUser ? 1L : 0L, 8);
                supportSQLiteStatement.bindString(packageName, 9);
                supportSQLiteStatement.bindLong(repositoryId, 10);
                supportSQLiteStatement.bindLong(versionCode, 11);
                return;
            }
        }
    }

    /**
     * Binds an Installed entity into memory_installed for ids 18 to 20. The delete is keyed on
     * packageName, and the updates write six columns plus that key.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Installed installed) {
        switch (this.classId) {
            case 18:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", installed);
                // The delete of case 18 has a single placeholder, filled with packageName.
                supportSQLiteStatement.bindString(installed.packageName, 1);
                return;
            case 19: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", installed);
                String packageName = installed.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                supportSQLiteStatement.bindString(installed.version, 2);
                // versionCode is bound as a long and signature as a string, following the column
                // order of the SET list.
                supportSQLiteStatement.bindLong(installed.versionCode, 3);
                supportSQLiteStatement.bindString(installed.signature, 4);
                // isSystem is stored as 1 or 0 at position 5.
                supportSQLiteStatement.bindLong(installed.isSystem ? 1L : 0L, 5);
                // launcherActivities is converted to bytes by _Contexts.pairStringListToByteArray
                // and bound as a blob at position 6.
                supportSQLiteStatement.bindBlob(6, _Contexts.pairStringListToByteArray(installed.launcherActivities));
                // Position 7 is the WHERE key. It reuses the packageName local bound at position
                // 1.
                supportSQLiteStatement.bindString(packageName, 7);
                return;
            }
            // Through bind(Object), this branch receives id 20, the plain UPDATE. It needs the
            // same seven values as id 19.
            default: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", installed);
                String packageName = installed.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                supportSQLiteStatement.bindString(installed.version, 2);
                supportSQLiteStatement.bindLong(installed.versionCode, 3);
                supportSQLiteStatement.bindString(installed.signature, 4);
                supportSQLiteStatement.bindLong(installed.isSystem ? 1L : 0L, 5);
                supportSQLiteStatement.bindBlob(6, _Contexts.pairStringListToByteArray(installed.launcherActivities));
                supportSQLiteStatement.bindString(packageName, 7);
                return;
            }
        }
    }

    /**
     * Binds a product row for ids 21 to 23. The delete takes repositoryId and packageName, and the
     * updates take twenty-five column values and then those two keys.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Product product) {
        switch (this.classId) {
            case 21:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", product);
                // Here repositoryId comes first and packageName second, the reverse of tables like
                // InstallTask. This order follows the WHERE clause of createQuery case 21.
                supportSQLiteStatement.bindLong(product.repositoryId, 1);
                supportSQLiteStatement.bindString(product.packageName, 2);
                return;
            case 22: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", product);
                // The SET values start with repositoryId at position 1 and packageName at position
                // 2. They are followed by the text fields label, summary and description.
                supportSQLiteStatement.bindLong(product.repositoryId, 1);
                String packageName = product.packageName;
                supportSQLiteStatement.bindString(packageName, 2);
                supportSQLiteStatement.bindString(product.label, 3);
                supportSQLiteStatement.bindString(product.summary, 4);
                supportSQLiteStatement.bindString(product.description, 5);
                // added and updated are bound as longs at positions 6 and 7.
                supportSQLiteStatement.bindLong(product.added, 6);
                supportSQLiteStatement.bindLong(product.updated, 7);
                supportSQLiteStatement.bindString(product.icon, 8);
                supportSQLiteStatement.bindString(product.metadataIcon, 9);
                // Positions 10 to 15 are all blobs: releases, categories, antiFeatures, licenses,
                // donates and screenshots. Each is converted by the _Contexts helper for its own
                // type, and string lists share stringListToByteArray.
                supportSQLiteStatement.bindBlob(10, _Contexts.releasesToByteArray(product.releases));
                supportSQLiteStatement.bindBlob(11, _Contexts.stringListToByteArray(product.categories));
                supportSQLiteStatement.bindBlob(12, _Contexts.stringListToByteArray(product.antiFeatures));
                supportSQLiteStatement.bindBlob(13, _Contexts.stringListToByteArray(product.licenses));
                supportSQLiteStatement.bindBlob(14, _Contexts.donatesToByteArray(product.donates));
                supportSQLiteStatement.bindBlob(15, _Contexts.screenshotsToByteArray(product.screenshots));
                // versionCode and suggestedVersionCode go in as longs at positions 16 and 17,
                // ahead of signatures.
                supportSQLiteStatement.bindLong(product.versionCode, 16);
                supportSQLiteStatement.bindLong(product.suggestedVersionCode, 17);
                supportSQLiteStatement.bindBlob(18, _Contexts.stringListToByteArray(product.signatures));
                // compatible is stored as 1 or 0 at position 19, and the author object follows as
                // a blob at position 20.
                supportSQLiteStatement.bindLong(product.compatible ? 1L : 0L, 19);
                supportSQLiteStatement.bindBlob(20, _Contexts.toByteArray(product.author));
                // The text fields source, web, tracker, changelog and whatsNew fill positions 21
                // to 25 in the order of the SET list.
                supportSQLiteStatement.bindString(product.source, 21);
                supportSQLiteStatement.bindString(product.web, 22);
                supportSQLiteStatement.bindString(product.tracker, 23);
                supportSQLiteStatement.bindString(product.changelog, 24);
                supportSQLiteStatement.bindString(product.whatsNew, 25);
                // Position 26 reads product.repositoryId again rather than a local, while position
                // 27 reuses the packageName local. Both equal the values bound at positions 1 and
                // 2.
                supportSQLiteStatement.bindLong(product.repositoryId, 26);
                supportSQLiteStatement.bindString(packageName, 27);
                return;
            }
            // Through bind(Object), this branch receives id 23, the plain UPDATE on product. It
            // needs the same twenty-seven values as id 22.
            default: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", product);
                supportSQLiteStatement.bindLong(product.repositoryId, 1);
                String packageName = product.packageName;
                supportSQLiteStatement.bindString(packageName, 2);
                supportSQLiteStatement.bindString(product.label, 3);
                supportSQLiteStatement.bindString(product.summary, 4);
                supportSQLiteStatement.bindString(product.description, 5);
                supportSQLiteStatement.bindLong(product.added, 6);
                supportSQLiteStatement.bindLong(product.updated, 7);
                supportSQLiteStatement.bindString(product.icon, 8);
                supportSQLiteStatement.bindString(product.metadataIcon, 9);
                supportSQLiteStatement.bindBlob(10, _Contexts.releasesToByteArray(product.releases));
                supportSQLiteStatement.bindBlob(11, _Contexts.stringListToByteArray(product.categories));
                supportSQLiteStatement.bindBlob(12, _Contexts.stringListToByteArray(product.antiFeatures));
                supportSQLiteStatement.bindBlob(13, _Contexts.stringListToByteArray(product.licenses));
                supportSQLiteStatement.bindBlob(14, _Contexts.donatesToByteArray(product.donates));
                supportSQLiteStatement.bindBlob(15, _Contexts.screenshotsToByteArray(product.screenshots));
                supportSQLiteStatement.bindLong(product.versionCode, 16);
                supportSQLiteStatement.bindLong(product.suggestedVersionCode, 17);
                supportSQLiteStatement.bindBlob(18, _Contexts.stringListToByteArray(product.signatures));
                supportSQLiteStatement.bindLong(product.compatible ? 1L : 0L, 19);
                supportSQLiteStatement.bindBlob(20, _Contexts.toByteArray(product.author));
                supportSQLiteStatement.bindString(product.source, 21);
                supportSQLiteStatement.bindString(product.web, 22);
                supportSQLiteStatement.bindString(product.tracker, 23);
                supportSQLiteStatement.bindString(product.changelog, 24);
                supportSQLiteStatement.bindString(product.whatsNew, 25);
                supportSQLiteStatement.bindLong(product.repositoryId, 26);
                supportSQLiteStatement.bindString(packageName, 27);
                return;
            }
        }
    }

    /**
     * Binds temporary_product rows for ids 24 to 26. It matches bind(Product) position for
     * position, because the temporary_product statements use the same column lists as the product
     * statements.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ProductTemp productTemp) {
        switch (this.classId) {
            case 24:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", productTemp);
                // The delete of case 24 binds repositoryId then packageName, the two WHERE keys of
                // temporary_product.
                supportSQLiteStatement.bindLong(productTemp.repositoryId, 1);
                supportSQLiteStatement.bindString(productTemp.packageName, 2);
                return;
            case 25: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", productTemp);
                // The layout runs as in the product update: SET values at positions 1 to 25, then
                // repositoryId and packageName again at 26 and 27.
                supportSQLiteStatement.bindLong(productTemp.repositoryId, 1);
                String packageName = productTemp.packageName;
                supportSQLiteStatement.bindString(packageName, 2);
                supportSQLiteStatement.bindString(productTemp.label, 3);
                supportSQLiteStatement.bindString(productTemp.summary, 4);
                supportSQLiteStatement.bindString(productTemp.description, 5);
                supportSQLiteStatement.bindLong(productTemp.added, 6);
                supportSQLiteStatement.bindLong(productTemp.updated, 7);
                supportSQLiteStatement.bindString(productTemp.icon, 8);
                supportSQLiteStatement.bindString(productTemp.metadataIcon, 9);
                // The blob positions 10 to 15, 18 and 20 go through the same _Contexts helpers as
                // in bind(Product). Rows in the two tables are therefore written with the same
                // conversions.
                supportSQLiteStatement.bindBlob(10, _Contexts.releasesToByteArray(productTemp.releases));
                supportSQLiteStatement.bindBlob(11, _Contexts.stringListToByteArray(productTemp.categories));
                supportSQLiteStatement.bindBlob(12, _Contexts.stringListToByteArray(productTemp.antiFeatures));
                supportSQLiteStatement.bindBlob(13, _Contexts.stringListToByteArray(productTemp.licenses));
                supportSQLiteStatement.bindBlob(14, _Contexts.donatesToByteArray(productTemp.donates));
                supportSQLiteStatement.bindBlob(15, _Contexts.screenshotsToByteArray(productTemp.screenshots));
                supportSQLiteStatement.bindLong(productTemp.versionCode, 16);
                supportSQLiteStatement.bindLong(productTemp.suggestedVersionCode, 17);
                supportSQLiteStatement.bindBlob(18, _Contexts.stringListToByteArray(productTemp.signatures));
                supportSQLiteStatement.bindLong(productTemp.compatible ? 1L : 0L, 19);
                supportSQLiteStatement.bindBlob(20, _Contexts.toByteArray(productTemp.author));
                supportSQLiteStatement.bindString(productTemp.source, 21);
                supportSQLiteStatement.bindString(productTemp.web, 22);
                supportSQLiteStatement.bindString(productTemp.tracker, 23);
                supportSQLiteStatement.bindString(productTemp.changelog, 24);
                supportSQLiteStatement.bindString(productTemp.whatsNew, 25);
                // Positions 26 and 27 fill the WHERE keys of temporary_product, with the same
                // values as positions 1 and 2.
                supportSQLiteStatement.bindLong(productTemp.repositoryId, 26);
                supportSQLiteStatement.bindString(packageName, 27);
                return;
            }
            // Through bind(Object), this branch receives id 26, the plain UPDATE on
            // temporary_product.
            default: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", productTemp);
                supportSQLiteStatement.bindLong(productTemp.repositoryId, 1);
                String packageName = productTemp.packageName;
                supportSQLiteStatement.bindString(packageName, 2);
                supportSQLiteStatement.bindString(productTemp.label, 3);
                supportSQLiteStatement.bindString(productTemp.summary, 4);
                supportSQLiteStatement.bindString(productTemp.description, 5);
                supportSQLiteStatement.bindLong(productTemp.added, 6);
                supportSQLiteStatement.bindLong(productTemp.updated, 7);
                supportSQLiteStatement.bindString(productTemp.icon, 8);
                supportSQLiteStatement.bindString(productTemp.metadataIcon, 9);
                supportSQLiteStatement.bindBlob(10, _Contexts.releasesToByteArray(productTemp.releases));
                supportSQLiteStatement.bindBlob(11, _Contexts.stringListToByteArray(productTemp.categories));
                supportSQLiteStatement.bindBlob(12, _Contexts.stringListToByteArray(productTemp.antiFeatures));
                supportSQLiteStatement.bindBlob(13, _Contexts.stringListToByteArray(productTemp.licenses));
                supportSQLiteStatement.bindBlob(14, _Contexts.donatesToByteArray(productTemp.donates));
                supportSQLiteStatement.bindBlob(15, _Contexts.screenshotsToByteArray(productTemp.screenshots));
                supportSQLiteStatement.bindLong(productTemp.versionCode, 16);
                supportSQLiteStatement.bindLong(productTemp.suggestedVersionCode, 17);
                supportSQLiteStatement.bindBlob(18, _Contexts.stringListToByteArray(productTemp.signatures));
                supportSQLiteStatement.bindLong(productTemp.compatible ? 1L : 0L, 19);
                supportSQLiteStatement.bindBlob(20, _Contexts.toByteArray(productTemp.author));
                supportSQLiteStatement.bindString(productTemp.source, 21);
                supportSQLiteStatement.bindString(productTemp.web, 22);
                supportSQLiteStatement.bindString(productTemp.tracker, 23);
                supportSQLiteStatement.bindString(productTemp.changelog, 24);
                supportSQLiteStatement.bindString(productTemp.whatsNew, 25);
                supportSQLiteStatement.bindLong(productTemp.repositoryId, 26);
                supportSQLiteStatement.bindString(packageName, 27);
                return;
            }
        }
    }

    /**
     * Binds a release row for ids 27 and 28 and for every other id that reaches the default
     * branch. The delete takes three keys, and the updates take twenty-four columns and then those
     * keys again.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Release release) {
        switch (this.classId) {
            case 27:
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", release);
                // The delete of case 27 orders its keys as packageName, versionCode, signature: a
                // string, a long, then a string.
                supportSQLiteStatement.bindString(release.packageName, 1);
                supportSQLiteStatement.bindLong(release.versionCode, 2);
                supportSQLiteStatement.bindString(release.signature, 3);
                return;
            case 28: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", release);
                // packageName, versionCode and signature are read into locals as the SET list
                // reaches them. Positions 25 to 27 then repeat the same values for WHERE.
                String packageName = release.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                // selected is stored as 1 or 0 at position 2, ahead of the version string.
                supportSQLiteStatement.bindLong(release.selected ? 1L : 0L, 2);
                supportSQLiteStatement.bindString(release.version, 3);
                long versionCode = release.versionCode;
                supportSQLiteStatement.bindLong(versionCode, 4);
                supportSQLiteStatement.bindLong(release.added, 5);
                // size and the three SDK versions (min, target and max) are bound as longs at
                // positions 6 to 9.
                supportSQLiteStatement.bindLong(release.size, 6);
                supportSQLiteStatement.bindLong(release.minSdkVersion, 7);
                supportSQLiteStatement.bindLong(release.targetSdkVersion, 8);
                supportSQLiteStatement.bindLong(release.maxSdkVersion, 9);
                supportSQLiteStatement.bindString(release.source, 10);
                supportSQLiteStatement.bindString(release.release, 11);
                supportSQLiteStatement.bindString(release.hash, 12);
                supportSQLiteStatement.bindString(release.hashType, 13);
                // signature sits at position 14 in SET, in the middle of the hash and obb fields.
                // It is kept in a local for reuse at position 27.
                String signature = release.signature;
                supportSQLiteStatement.bindString(signature, 14);
                supportSQLiteStatement.bindString(release.obbMain, 15);
                supportSQLiteStatement.bindString(release.obbMainHash, 16);
                supportSQLiteStatement.bindString(release.obbMainHashType, 17);
                supportSQLiteStatement.bindString(release.obbPatch, 18);
                supportSQLiteStatement.bindString(release.obbPatchHash, 19);
                supportSQLiteStatement.bindString(release.obbPatchHashType, 20);
                // permissions, features and platforms are string lists stored as blobs at
                // positions 21 to 23. incompatibilities has its own helper at position 24.
                supportSQLiteStatement.bindBlob(21, _Contexts.stringListToByteArray(release.permissions));
                supportSQLiteStatement.bindBlob(22, _Contexts.stringListToByteArray(release.features));
                supportSQLiteStatement.bindBlob(23, _Contexts.stringListToByteArray(release.platforms));
                supportSQLiteStatement.bindBlob(24, _Contexts.incompatibilitiesToByteArray(release.incompatibilities));
                // Positions 25 to 27 fill the WHERE keys. For packageName "a.b", versionCode 120
                // and signature "s", the statement targets the single combination "a.b", 120, "s".
                supportSQLiteStatement.bindString(packageName, 25);
                supportSQLiteStatement.bindLong(versionCode, 26);
                supportSQLiteStatement.bindString(signature, 27);
                return;
            }
            // Serves id 29 and any classId outside 0 to 28, because bind(Object) sends those ids
            // here with the entity cast to Release. It binds the same twenty-seven values as id
            // 28.
            default: {
                CloseableKt.checkNotNullParameter("statement", supportSQLiteStatement);
                CloseableKt.checkNotNullParameter("entity", release);
                String packageName = release.packageName;
                supportSQLiteStatement.bindString(packageName, 1);
                supportSQLiteStatement.bindLong(release.selected ? 1L : 0L, 2);
                supportSQLiteStatement.bindString(release.version, 3);
                long versionCode = release.versionCode;
                supportSQLiteStatement.bindLong(versionCode, 4);
                supportSQLiteStatement.bindLong(release.added, 5);
                supportSQLiteStatement.bindLong(release.size, 6);
                supportSQLiteStatement.bindLong(release.minSdkVersion, 7);
                supportSQLiteStatement.bindLong(release.targetSdkVersion, 8);
                supportSQLiteStatement.bindLong(release.maxSdkVersion, 9);
                supportSQLiteStatement.bindString(release.source, 10);
                supportSQLiteStatement.bindString(release.release, 11);
                supportSQLiteStatement.bindString(release.hash, 12);
                supportSQLiteStatement.bindString(release.hashType, 13);
                String signature = release.signature;
                supportSQLiteStatement.bindString(signature, 14);
                supportSQLiteStatement.bindString(release.obbMain, 15);
                supportSQLiteStatement.bindString(release.obbMainHash, 16);
                supportSQLiteStatement.bindString(release.obbMainHashType, 17);
                supportSQLiteStatement.bindString(release.obbPatch, 18);
                supportSQLiteStatement.bindString(release.obbPatchHash, 19);
                supportSQLiteStatement.bindString(release.obbPatchHashType, 20);
                supportSQLiteStatement.bindBlob(21, _Contexts.stringListToByteArray(release.permissions));
                supportSQLiteStatement.bindBlob(22, _Contexts.stringListToByteArray(release.features));
                supportSQLiteStatement.bindBlob(23, _Contexts.stringListToByteArray(release.platforms));
                supportSQLiteStatement.bindBlob(24, _Contexts.incompatibilitiesToByteArray(release.incompatibilities));
                supportSQLiteStatement.bindString(packageName, 25);
                supportSQLiteStatement.bindLong(versionCode, 26);
                supportSQLiteStatement.bindString(signature, 27);
                return;
            }
        }
    }

    /**
     * Room's entry point for each entity. It picks the typed overload from classId alone, so the
     * entity must be of the type that classId belongs to, or the cast throws ClassCastException.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        switch (this.classId) {
            // Id 0 is the extras delete. Extras entities are cast here and again at ids 13 and 14.
            case 0:
                bind(supportSQLiteStatement, (Extras) entity);
                return;
            // Ids 1 to 3 all forward Category entities. The typed overload then chooses three or
            // six values by classId.
            case 1:
                bind(supportSQLiteStatement, (Category) entity);
                return;
            case 2:
                bind(supportSQLiteStatement, (Category) entity);
                return;
            case 3:
                bind(supportSQLiteStatement, (Category) entity);
                return;
            // Ids 4 to 6 cast to CategoryTemp for the temporary_category statements.
            case 4:
                bind(supportSQLiteStatement, (CategoryTemp) entity);
                return;
            case 5:
                bind(supportSQLiteStatement, (CategoryTemp) entity);
                return;
            case 6:
                bind(supportSQLiteStatement, (CategoryTemp) entity);
                return;
            // Ids 7 to 9 cast to Downloaded. The typed overload binds three values for 7 and eight
            // for the others.
            case 7:
                bind(supportSQLiteStatement, (Downloaded) entity);
                return;
            case 8:
                bind(supportSQLiteStatement, (Downloaded) entity);
                return;
            case 9:
                bind(supportSQLiteStatement, (Downloaded) entity);
                return;
            // Ids 10 to 12 cast to ExodusInfo. The typed overload binds one value for the delete
            // and seventeen for either update.
            case 10:
                bind(supportSQLiteStatement, (ExodusInfo) entity);
                return;
            case 11:
                bind(supportSQLiteStatement, (ExodusInfo) entity);
                return;
            case 12:
                bind(supportSQLiteStatement, (ExodusInfo) entity);
                return;
            // Ids 13 and 14 cast to Extras. Id 0 also reaches the same overload, from the top of
            // this switch.
            case 13:
                bind(supportSQLiteStatement, (Extras) entity);
                return;
            case 14:
                bind(supportSQLiteStatement, (Extras) entity);
                return;
            // Ids 15 to 17 cast to InstallTask for the delete and the two update forms.
            case 15:
                bind(supportSQLiteStatement, (InstallTask) entity);
                return;
            case 16:
                bind(supportSQLiteStatement, (InstallTask) entity);
                return;
            case 17:
                bind(supportSQLiteStatement, (InstallTask) entity);
                return;
            // Ids 18 to 20 cast to Installed, which the typed overload binds against
            // memory_installed.
            case 18:
                bind(supportSQLiteStatement, (Installed) entity);
                return;
            case 19:
                bind(supportSQLiteStatement, (Installed) entity);
                return;
            case 20:
                bind(supportSQLiteStatement, (Installed) entity);
                return;
            // Ids 21 to 23 cast to Product. The typed overload binds two values for the delete and
            // twenty-seven for the updates.
            case 21:
                bind(supportSQLiteStatement, (Product) entity);
                return;
            case 22:
                bind(supportSQLiteStatement, (Product) entity);
                return;
            case 23:
                bind(supportSQLiteStatement, (Product) entity);
                return;
            // Ids 24 to 26 cast to ProductTemp for the temporary_product statements.
            case 24:
                bind(supportSQLiteStatement, (ProductTemp) entity);
                return;
            case 25:
                bind(supportSQLiteStatement, (ProductTemp) entity);
                return;
            case 26:
                bind(supportSQLiteStatement, (ProductTemp) entity);
                return;
            // Ids 27 and 28 cast to Release, for the delete and UPDATE OR REPLACE on release.
            case 27:
                bind(supportSQLiteStatement, (Release) entity);
                return;
            case 28:
                bind(supportSQLiteStatement, (Release) entity);
                return;
            // Covers id 29 and every other unlisted classId. The entity is cast to Release to
            // match the release UPDATE that createQuery returns for those ids.
            default:
                bind(supportSQLiteStatement, (Release) entity);
                return;
        }
    }
}
