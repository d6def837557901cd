/*
 * Runs one read query against the ProductDao_Impl database and maps its rows. The type code chosen
 * at construction decides which columns are expected and what is returned: type 1 gives a single
 * Long, type 2 a list of Licenses, type 4 a list of IconDetails, and types 0, 3 or any other value
 * a list of full Products. Instances are given to Room's flow builder, which calls call() again
 * each time an observed table changes. The pooled RoomSQLiteQuery stays owned by the instance
 * across those calls and is released only in finalize.
 */
package com.sydatro.fdroid.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import coil.util._Contexts;

import com.sydatro.fdroid.database.entity.IconDetails;
import com.sydatro.fdroid.database.entity.Licenses;
import com.sydatro.fdroid.database.entity.Product;
import com.sydatro.fdroid.entity.Author;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.io.CloseableKt;

/**
 * Each instance pairs one pooled query with the mapping named by its type, so the query's selected
 * columns must match what that mapping reads.
 */
public final class ProductFlowCallable implements Callable {
    // Selects which query this callable runs and how its rows are mapped.
    public final int type;
    /**
     * Supplies the database through its __db field, since the callable holds no database of its
     * own.
     */
    public final ProductDao_Impl dao;
    /**
     * Pooled query owned by this instance. call() reuses it on every run and never releases it.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the query without running it. The query must already have its arguments bound,
     * because call() binds none.
     */
    public ProductFlowCallable(ProductDao_Impl productDao_Impl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.type = i;
        this.dao = productDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Returns the pooled query to Room's pool when the callable is garbage collected, and every
     * type code does the same. Releasing here rather than after each call keeps the query usable
     * for every re-query of the flow.
     */
    @Override // java.lang.Object
    public final void finalize() {
        switch (this.type) {
            case 0:
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            case 3:
                this.statement.release();
                return;
            case 4:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }

    /**
     * Type 1 reads a single number from the first column of the first row and yields 0 when the
     * result is empty. For example, one row holding 42 gives Long 42, and no rows gives 0. All
     * other types return the list built by fetch.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0:
                return fetch();
            case 1:
                Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
                try {
                    return Long.valueOf(query.moveToFirst() ? query.getLong(0) : 0L);
                } finally {
                    // Closed even when reading the value throws, while the query itself stays open
                    // for the next call.
                    query.close();
                }
            case 2:
                return fetch();
            case 3:
                return fetch();
            case 4:
                return fetch();
            default:
                return fetch();
        }
    }

    /**
     * Builds the list for the list-returning types. Types 2 and 4 read columns by position, so
     * their queries must select exactly those columns in that order. Every other type reads full
     * product rows by column name and throws if any of the 25 columns is missing.
     */
    private final ArrayList fetch() {
        switch (this.type) {
            case 2: {
                Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Column 0 is the licenses blob, and a SQL NULL there throws. Each result
                        // row becomes one Licenses wrapping the decoded list.
                        byte[] blob = query.getBlob(0);
                        CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob);
                        List licenses = _Contexts.toStringList(blob);
                        arrayList.add(new Licenses(licenses));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            case 4: {
                Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Columns are read by position: 0 is the package name, 1 the icon and 2
                        // the metadata icon. A NULL in any of them throws.
                        String packageName = query.getString(0);
                        CloseableKt.checkNotNullExpressionValue("getString(...)", packageName);
                        String icon = query.getString(1);
                        CloseableKt.checkNotNullExpressionValue("getString(...)", icon);
                        String metadataIcon = query.getString(2);
                        CloseableKt.checkNotNullExpressionValue("getString(...)", metadataIcon);
                        IconDetails details = new IconDetails();
                        details.packageName = packageName;
                        details.icon = icon;
                        details.metadataIcon = metadataIcon;
                        arrayList.add(details);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            // Every other type, including 0 and 3, breaks out of the switch to the full Product
            // mapping below.
            default:
                break;
        }
        // Maps rows exactly as ProductDao_Impl.get does, so any change to Product's columns has to
        // be made in both places.
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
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
            // Sized from the row count, so an empty result gives an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long repositoryId = query.getLong(columnIndexOrThrow);
                String string13 = query.getString(columnIndexOrThrow2);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string13);
                Product product = new Product(repositoryId, string13);
                String string14 = query.getString(columnIndexOrThrow3);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string14);
                product.label = string14;
                String string15 = query.getString(columnIndexOrThrow4);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string15);
                product.summary = string15;
                String string16 = query.getString(columnIndexOrThrow5);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string16);
                product.description = string16;
                product.added = query.getLong(columnIndexOrThrow6);
                product.updated = query.getLong(columnIndexOrThrow7);
                String string17 = query.getString(columnIndexOrThrow8);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string17);
                product.icon = string17;
                String string18 = query.getString(columnIndexOrThrow9);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string18);
                product.metadataIcon = string18;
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
                // Any nonzero integer maps to true.
                product.compatible = query.getInt(columnIndexOrThrow19) != 0;
                byte[] blob8 = query.getBlob(columnIndexOrThrow20);
                CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob8);
                Author author = _Contexts.toAuthor(blob8);
                CloseableKt.checkNotNullParameter("<set-?>", author);
                product.author = author;
                String string19 = query.getString(columnIndexOrThrow21);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string19);
                product.source = string19;
                String string20 = query.getString(columnIndexOrThrow22);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string20);
                product.web = string20;
                String string21 = query.getString(columnIndexOrThrow23);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string21);
                product.tracker = string21;
                String string22 = query.getString(columnIndexOrThrow24);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string22);
                product.changelog = string22;
                String string23 = query.getString(columnIndexOrThrow25);
                CloseableKt.checkNotNullExpressionValue("getString(...)", string23);
                product.whatsNew = string23;
                arrayList.add(product);
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here. The query stays for the next call and is released in
            // finalize.
            query.close();
        }
    }
}
