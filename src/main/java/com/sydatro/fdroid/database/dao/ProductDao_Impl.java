/*
 * Implements ProductDao on top of Room. It reads product rows into Product objects, deletes rows
 * by id, exposes the distinct license lists as an observable flow, and wraps the interface's
 * default filtered query in a transaction. Every method works through the RoomDatabase held in
 * __db. Rows are mapped column by column, and blob columns are decoded through _Contexts helpers
 * into lists, releases, donates, screenshots and an author. The flow query is handed to
 * ProductFlowCallable, which reaches the same database through this DAO each time Room re-runs it.
 */
package com.sydatro.fdroid.database.dao;


import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import coil.util._Contexts;

import com.sydatro.fdroid.database.DatabaseX_Impl;
import com.sydatro.fdroid.database.entity.Product;
import com.sydatro.fdroid.entity.Author;
import com.sydatro.fdroid.entity.Order;
import com.sydatro.fdroid.entity.UpdateCategory;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

import kotlin.io.CloseableKt;

import kotlinx.coroutines.flow.SafeFlow;

/**
 * The adapters and the delete statement are built once in the constructor, and the methods reuse
 * them instead of creating new ones per call.
 */
public final class ProductDao_Impl implements ProductDao {
    public static final int clinit = 0;
    /**
     * Every query and transaction in this class runs on this database, and ProductFlowCallable
     * reads it through its dao reference.
     */
    public final RoomDatabase __db;
    public final TableInsertionAdapter __insertionAdapterOfProduct;
    /**
     * Shared compiled delete statement. deleteById acquires it and must release it after each use
     * so that later calls can acquire it again.
     */
    public final TableStatement __preparedStmtOfDeleteById;
    /**
     * Pairs an insertion adapter with an update adapter, which is how Room's upsertion adapter
     * works: it tries the insert first and falls back to the update when the insert hits a
     * constraint conflict.
     */
    public final EntityUpsertionAdapter __upsertionAdapterOfProduct;

    /**
     * A null database is rejected at once. The adapters and the statement are bound to this
     * database and live as long as this DAO.
     */
    public ProductDao_Impl(DatabaseX_Impl database) {
        CloseableKt.checkNotNullParameter("__db", database);
        this.__db = database;
        this.__insertionAdapterOfProduct = new TableInsertionAdapter(database, 14);
        new TableDeletionOrUpdateAdapter(database, 21);
        new TableDeletionOrUpdateAdapter(database, 22);
        this.__preparedStmtOfDeleteById = new TableStatement(database, 10);
        this.__upsertionAdapterOfProduct = new EntityUpsertionAdapter(new TableInsertionAdapter(database, 15), new TableDeletionOrUpdateAdapter(database, 23));
    }

    /**
     * Builds a Product from the cursor's current row and tolerates a projection that lacks
     * columns. Any column the cursor does not have (index -1) is skipped, and its field keeps the
     * value the Product constructor gave it. For example, a query selecting only packageName and
     * label yields a Product with repositoryId 0 and only label filled in. The cursor must already
     * be positioned on a row, and this method neither moves nor closes it.
     */
    public static Product __entityCursorConverter_comSydatroFdroidDatabaseEntityProduct(Cursor cursor) {
        int columnIndex = CursorUtil.getColumnIndex(cursor, "repositoryId");
        int columnIndex2 = CursorUtil.getColumnIndex(cursor, "packageName");
        int columnIndex3 = CursorUtil.getColumnIndex(cursor, "label");
        int columnIndex4 = CursorUtil.getColumnIndex(cursor, "summary");
        int columnIndex5 = CursorUtil.getColumnIndex(cursor, "description");
        int columnIndex6 = CursorUtil.getColumnIndex(cursor, "added");
        int columnIndex7 = CursorUtil.getColumnIndex(cursor, "updated");
        int columnIndex8 = CursorUtil.getColumnIndex(cursor, "icon");
        int columnIndex9 = CursorUtil.getColumnIndex(cursor, "metadataIcon");
        int columnIndex10 = CursorUtil.getColumnIndex(cursor, "releases");
        int columnIndex11 = CursorUtil.getColumnIndex(cursor, "categories");
        int columnIndex12 = CursorUtil.getColumnIndex(cursor, "antiFeatures");
        int columnIndex13 = CursorUtil.getColumnIndex(cursor, "licenses");
        int columnIndex14 = CursorUtil.getColumnIndex(cursor, "donates");
        int columnIndex15 = CursorUtil.getColumnIndex(cursor, "screenshots");
        int columnIndex16 = CursorUtil.getColumnIndex(cursor, "versionCode");
        int columnIndex17 = CursorUtil.getColumnIndex(cursor, "suggestedVersionCode");
        int columnIndex18 = CursorUtil.getColumnIndex(cursor, "signatures");
        int columnIndex19 = CursorUtil.getColumnIndex(cursor, "compatible");
        int columnIndex20 = CursorUtil.getColumnIndex(cursor, "author");
        int columnIndex21 = CursorUtil.getColumnIndex(cursor, "source");
        int columnIndex22 = CursorUtil.getColumnIndex(cursor, "web");
        int columnIndex23 = CursorUtil.getColumnIndex(cursor, "tracker");
        int columnIndex24 = CursorUtil.getColumnIndex(cursor, "changelog");
        int columnIndex25 = CursorUtil.getColumnIndex(cursor, "whatsNew");
        // The constructor needs a repositoryId, so it falls back to 0 when the column is absent.
        long repositoryId = columnIndex == -1 ? 0L : cursor.getLong(columnIndex);
        // packageName is the one column that may not be absent, because no Product can be
        // constructed without it. The method throws here instead of returning a partial object.
        if (columnIndex2 == -1) {
            throw new IllegalStateException("Missing value for a NON-NULL column 'packageName', found NULL value instead.".toString());
        }
        String string13 = cursor.getString(columnIndex2);
        // Throws when the stored value is SQL NULL, because getString returns null for it. The
        // same check guards every string and blob read below.
        CloseableKt.checkNotNullExpressionValue("getString(...)", string13);
        Product product = new Product(repositoryId, string13);
        if (columnIndex3 != -1) {
            String string14 = cursor.getString(columnIndex3);
            CloseableKt.checkNotNullExpressionValue("getString(...)", string14);
            product.label = string14;
        }
        if (columnIndex4 != -1) {
            String string15 = cursor.getString(columnIndex4);
            CloseableKt.checkNotNullExpressionValue("getString(...)", string15);
            product.summary = string15;
        }
        if (columnIndex5 != -1) {
            String string16 = cursor.getString(columnIndex5);
            CloseableKt.checkNotNullExpressionValue("getString(...)", string16);
            product.description = string16;
        }
        if (columnIndex6 != -1) {
            product.added = cursor.getLong(columnIndex6);
        }
        if (columnIndex7 != -1) {
            product.updated = cursor.getLong(columnIndex7);
        }
        if (columnIndex8 != -1) {
            String string17 = cursor.getString(columnIndex8);
            CloseableKt.checkNotNullExpressionValue("getString(...)", string17);
            product.icon = string17;
        }
        if (columnIndex9 != -1) {
            String string18 = cursor.getString(columnIndex9);
            CloseableKt.checkNotNullExpressionValue("getString(...)", string18);
            product.metadataIcon = string18;
        }
        if (columnIndex10 != -1) {
            // Blob columns hold encoded values, and _Contexts decodes each one into the field's
            // type: releases here, then string lists for categories, anti-features, licenses and
            // signatures, plus donates, screenshots and author.
            byte[] blob = cursor.getBlob(columnIndex10);
            CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob);
            product.releases = _Contexts.toReleases(blob);
        }
        if (columnIndex11 != -1) {
            byte[] blob2 = cursor.getBlob(columnIndex11);
            CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob2);
            product.categories = _Contexts.toStringList(blob2);
        }
        if (columnIndex12 != -1) {
            byte[] blob3 = cursor.getBlob(columnIndex12);
            CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob3);
            product.antiFeatures = _Contexts.toStringList(blob3);
        }
        if (columnIndex13 != -1) {
            byte[] blob4 = cursor.getBlob(columnIndex13);
            CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob4);
            product.licenses = _Contexts.toStringList(blob4);
        }
        if (columnIndex14 != -1) {
            byte[] blob5 = cursor.getBlob(columnIndex14);
            CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob5);
            product.donates = _Contexts.toDonates(blob5);
        }
        if (columnIndex15 != -1) {
            byte[] blob6 = cursor.getBlob(columnIndex15);
            CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob6);
            product.screenshots = _Contexts.toScreenshots(blob6);
        }
        if (columnIndex16 != -1) {
            product.versionCode = cursor.getLong(columnIndex16);
        }
        if (columnIndex17 != -1) {
            product.suggestedVersionCode = cursor.getLong(columnIndex17);
        }
        if (columnIndex18 != -1) {
            byte[] blob7 = cursor.getBlob(columnIndex18);
            CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob7);
            product.signatures = _Contexts.toStringList(blob7);
        }
        if (columnIndex19 != -1) {
            // Stored as an integer: 0 reads as false and any other value, such as 1, reads as
            // true.
            product.compatible = cursor.getInt(columnIndex19) != 0;
        }
        if (columnIndex20 != -1) {
            byte[] blob8 = cursor.getBlob(columnIndex20);
            CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob8);
            Author author = _Contexts.toAuthor(blob8);
            // A null decoded author is rejected before it reaches the author field.
            CloseableKt.checkNotNullParameter("<set-?>", author);
            product.author = author;
        }
        if (columnIndex21 != -1) {
            String string19 = cursor.getString(columnIndex21);
            CloseableKt.checkNotNullExpressionValue("getString(...)", string19);
            product.source = string19;
        }
        if (columnIndex22 != -1) {
            String string20 = cursor.getString(columnIndex22);
            CloseableKt.checkNotNullExpressionValue("getString(...)", string20);
            product.web = string20;
        }
        if (columnIndex23 != -1) {
            String string21 = cursor.getString(columnIndex23);
            CloseableKt.checkNotNullExpressionValue("getString(...)", string21);
            product.tracker = string21;
        }
        if (columnIndex24 != -1) {
            String string22 = cursor.getString(columnIndex24);
            CloseableKt.checkNotNullExpressionValue("getString(...)", string22);
            product.changelog = string22;
        }
        if (columnIndex25 != -1) {
            String string23 = cursor.getString(columnIndex25);
            CloseableKt.checkNotNullExpressionValue("getString(...)", string23);
            product.whatsNew = string23;
        }
        return product;
    }

    /**
     * Deletes the product rows matching id and returns how many were removed, which is 0 when none
     * match. Callers must not be inside a suspending transaction, and the assertion below enforces
     * that.
     */
    public final int deleteById(long id) {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.__preparedStmtOfDeleteById;
        // Borrows the shared compiled statement. The outer finally hands it back even when the
        // delete or the transaction fails.
        SupportSQLiteStatement acquire = statement.acquire();
        acquire.bindLong(id, 1);
        try {
            // The delete commits only if executeUpdateDelete returns. An exception skips
            // setTransactionSuccessful, so the inner finally ends the transaction without
            // committing it.
            roomDatabase.beginTransaction();
            try {
                int executeUpdateDelete = acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return executeUpdateDelete;
            } finally {
                roomDatabase.internalEndTransaction();
            }
        } finally {
            statement.release(acquire);
        }
    }

    /**
     * Returns every product row with exactly this package name, or an empty list when none match.
     * Unlike the cursor converter, it demands all 25 columns: getColumnIndexOrThrow throws if any
     * of them is missing from the result.
     */
    public final ArrayList get(String packageName) {
        CloseableKt.checkNotNullParameter("packageName", packageName);
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // Takes a pooled query with one bind slot. The finally below releases it back to the pool
        // after the cursor is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM product WHERE packageName = ?", 1);
        acquire.bindString(packageName, 1);
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        // The query runs on the calling thread, outside a transaction. The assertion above rejects
        // callers that are inside a suspending transaction.
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "repositoryId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "label");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "summary");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "added");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "updated");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "icon");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "metadataIcon");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "releases");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "categories");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "antiFeatures");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "licenses");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "donates");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "screenshots");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "versionCode");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "suggestedVersionCode");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "signatures");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "compatible");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "author");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "source");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "web");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "tracker");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "changelog");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "whatsNew");
            // The list is sized from the row count, so it does not grow while it fills.
            ArrayList arrayList = new ArrayList(query.getCount());
            // Each row is mapped the same way as in the converter, but with no absent-column
            // cases. A SQL NULL in any string or blob column still throws and aborts the whole
            // list.
            while (query.moveToNext()) {
                long repositoryId = query.getLong(columnIndexOrThrow);
                String string = query.getString(columnIndexOrThrow2);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string);
                Product product = new Product(repositoryId, string);
                String string2 = query.getString(columnIndexOrThrow3);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string2);
                product.label = string2;
                String string3 = query.getString(columnIndexOrThrow4);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string3);
                product.summary = string3;
                String string4 = query.getString(columnIndexOrThrow5);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string4);
                product.description = string4;
                product.added = query.getLong(columnIndexOrThrow6);
                product.updated = query.getLong(columnIndexOrThrow7);
                String string5 = query.getString(columnIndexOrThrow8);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string5);
                product.icon = string5;
                String string6 = query.getString(columnIndexOrThrow9);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string6);
                product.metadataIcon = string6;
                byte[] blob = query.getBlob(columnIndexOrThrow10);
                CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob);
                product.releases = _Contexts.toReleases(blob);
                byte[] blob2 = query.getBlob(columnIndexOrThrow11);
                CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob2);
                product.categories = _Contexts.toStringList(blob2);
                byte[] blob3 = query.getBlob(columnIndexOrThrow12);
                CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob3);
                product.antiFeatures = _Contexts.toStringList(blob3);
                byte[] blob4 = query.getBlob(columnIndexOrThrow13);
                CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob4);
                product.licenses = _Contexts.toStringList(blob4);
                byte[] blob5 = query.getBlob(columnIndexOrThrow14);
                CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob5);
                product.donates = _Contexts.toDonates(blob5);
                byte[] blob6 = query.getBlob(columnIndexOrThrow15);
                CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob6);
                product.screenshots = _Contexts.toScreenshots(blob6);
                product.versionCode = query.getLong(columnIndexOrThrow16);
                product.suggestedVersionCode = query.getLong(columnIndexOrThrow17);
                byte[] blob7 = query.getBlob(columnIndexOrThrow18);
                CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob7);
                product.signatures = _Contexts.toStringList(blob7);
                product.compatible = query.getInt(columnIndexOrThrow19) != 0;
                byte[] blob8 = query.getBlob(columnIndexOrThrow20);
                CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob8);
                // A null decode result throws here, before the author field is set.
                Author author = _Contexts.toAuthor(blob8);
                CloseableKt.checkNotNullParameter("<set-?>", author);
                product.author = author;
                String string7 = query.getString(columnIndexOrThrow21);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string7);
                product.source = string7;
                String string8 = query.getString(columnIndexOrThrow22);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string8);
                product.web = string8;
                String string9 = query.getString(columnIndexOrThrow23);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string9);
                product.tracker = string9;
                String string10 = query.getString(columnIndexOrThrow24);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string10);
                product.changelog = string10;
                String string11 = query.getString(columnIndexOrThrow25);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string11);
                product.whatsNew = string11;
                arrayList.add(product);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query object is released, on both success and
            // failure.
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns a flow of the distinct license lists stored in product, and Room re-queries it
     * whenever the product table changes. DISTINCT compares the stored blobs, so two rows collapse
     * only when their encoded licenses are identical. Type 2 makes ProductFlowCallable decode each
     * blob into a Licenses object, and the callable keeps the pooled query until it is finalized.
     */
    public final SafeFlow getAllLicensesFlow() {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // The false argument means each re-query runs outside a transaction, and the string array
        // names the only table whose changes trigger a re-query.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"product"}, new ProductFlowCallable(this, RoomSQLiteQuery.acquire("SELECT DISTINCT licenses FROM product", 0), 2));
    }

    /**
     * Runs a caller-built query and maps each row with the tolerant converter, so a projection of
     * only some columns still yields Products. The one requirement is that packageName is
     * selected; otherwise the first row throws IllegalStateException. Returns an empty list when
     * no rows match and closes the cursor in every case.
     */
    public final ArrayList queryObject(SimpleSQLiteQuery simpleSQLiteQuery) {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, simpleSQLiteQuery, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(__entityCursorConverter_comSydatroFdroidDatabaseEntityProduct(query));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Runs ProductDao's default filtering method inside one transaction, so all of its database
     * work happens within it. Null arguments are rejected before the transaction opens. The result
     * is committed and returned only if the default method returns normally. If it throws,
     * internalEndTransaction in the finally ends the transaction without it being marked
     * successful.
     */
    @Override // com.sydatro.fdroid.database.dao.ProductDao
    public final ArrayList queryObject(boolean installed, Set filteredOutRepos, String category, Set filteredAntiFeatures, Set filteredLicenses, Order order, int limit, UpdateCategory updateCategory, String author) {
        CloseableKt.checkNotNullParameter("filteredOutRepos", filteredOutRepos);
        CloseableKt.checkNotNullParameter("category", category);
        CloseableKt.checkNotNullParameter("filteredAntiFeatures", filteredAntiFeatures);
        CloseableKt.checkNotNullParameter("filteredLicenses", filteredLicenses);
        CloseableKt.checkNotNullParameter("order", order);
        CloseableKt.checkNotNullParameter("updateCategory", updateCategory);
        CloseableKt.checkNotNullParameter("author", author);
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.beginTransaction();
        try {
            ArrayList queryObject = ProductDao.super.queryObject(installed, filteredOutRepos, category, filteredAntiFeatures, filteredLicenses, order, limit, updateCategory, author);
            roomDatabase.setTransactionSuccessful();
            return queryObject;
        } finally {
            roomDatabase.internalEndTransaction();
        }
    }
}
