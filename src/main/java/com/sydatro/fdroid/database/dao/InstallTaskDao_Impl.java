/*
 * Room-style data access for install task rows, backed by one RoomDatabase. delete removes rows
 * for a package through a reusable prepared statement inside a transaction. get reads the oldest
 * task stored for a cache file name and maps the eight columns of the installtask table into an
 * InstallTask. Both methods assert they are not inside a suspending transaction before touching
 * the database. Both hand their pooled statement or query back in a finally block, so it can be
 * reused after the call.
 */
package com.sydatro.fdroid.database.dao;


import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;


import com.sydatro.fdroid.database.DatabaseX_Impl;
import com.sydatro.fdroid.database.entity.InstallTask;

import java.util.TreeMap;

import kotlin.io.CloseableKt;

public final class InstallTaskDao_Impl implements InstallTaskDao {
    public static final int $r8$clinit = 0;
    /**
     * Database that every method here reads from or writes to; set once in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Compiled delete statement shared across calls; a caller acquires it before binding and
     * releases it afterwards, and never keeps it.
     */
    public final TableStatement __preparedStmtOfDelete;
    public final EntityUpsertionAdapter __upsertionAdapterOfInstallTask;

    public InstallTaskDao_Impl(DatabaseX_Impl database) {
        CloseableKt.checkNotNullParameter("__db", database);
        this.__db = database;
        new TableInsertionAdapter(database, 10);
        new TableDeletionOrUpdateAdapter(database, 15);
        new TableDeletionOrUpdateAdapter(database, 16);
        this.__preparedStmtOfDelete = new TableStatement(database, 6);
        new TableStatement(database, 7);
        // Pairs an insertion adapter with an update adapter, so an upsert can fall back to
        // updating when inserting a row hits a unique conflict.
        this.__upsertionAdapterOfInstallTask = new EntityUpsertionAdapter(new TableInsertionAdapter(database, 11), new TableDeletionOrUpdateAdapter(database, 17));
    }

    /**
     * Deletes through the shared prepared statement, binding packageName to its first placeholder;
     * the statement's SQL is fixed when the constructor builds it.
     */
    public final void delete(String packageName) {
        CloseableKt.checkNotNullParameter("packageName", packageName);
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.__preparedStmtOfDelete;
        SupportSQLiteStatement _tmp = statement.acquire();
        _tmp.bindString(packageName, 1);
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and ending the
            // transaction rolls the delete back.
            roomDatabase.beginTransaction();
            try {
                _tmp.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.internalEndTransaction();
            }
        } finally {
            // Returns the statement to its shared slot, so the next delete reuses the compiled
            // SQL.
            statement.release(_tmp);
        }
    }

    /**
     * Returns the earliest-added task whose cacheFileName equals fileName, or null when none
     * matches. With rows added at 100 and 250 for the same file, ORDER BY added ASC puts 100
     * first, and only that row is read.
     */
    public final InstallTask get(String fileName) {
        CloseableKt.checkNotNullParameter("fileName", fileName);
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // Pooled query with one bind slot; it is released in finally so the pool can hand it out
        // again.
        RoomSQLiteQuery roomSqlite = RoomSQLiteQuery.acquire("SELECT * FROM `installtask` WHERE cacheFileName = ? ORDER BY added ASC", 1);
        roomSqlite.bindString(fileName, 1);
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, roomSqlite, false);
        try {
            // Column positions are looked up by name rather than assumed, so a change in column
            // order does not shift values; a missing column throws.
            int column = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int column2 = CursorUtil.getColumnIndexOrThrow(query, "repositoryId");
            int column3 = CursorUtil.getColumnIndexOrThrow(query, "versionCode");
            int column4 = CursorUtil.getColumnIndexOrThrow(query, "versionName");
            int column5 = CursorUtil.getColumnIndexOrThrow(query, "label");
            int column6 = CursorUtil.getColumnIndexOrThrow(query, "cacheFileName");
            int column7 = CursorUtil.getColumnIndexOrThrow(query, "added");
            int column8 = CursorUtil.getColumnIndexOrThrow(query, "requireUser");
            InstallTask _result = null;
            // When moveToFirst returns false the result is empty, and _result stays null.
            if (query.moveToFirst()) {
                String text = query.getString(column);
                CloseableKt.checkNotNullExpressionValue("getString(...)", text);
                long repositoryId = query.getLong(column2);
                long versionCode = query.getLong(column3);
                String text2 = query.getString(column4);
                CloseableKt.checkNotNullExpressionValue("getString(...)", text2);
                String text3 = query.getString(column5);
                CloseableKt.checkNotNullExpressionValue("getString(...)", text3);
                String text4 = query.getString(column6);
                CloseableKt.checkNotNullExpressionValue("getString(...)", text4);
                // requireUser is stored as an integer: 1 becomes true and 0 becomes false, and any
                // nonzero value counts as true.
                InstallTask installTask = new InstallTask(text, repositoryId, versionCode, text2, text3, text4, query.getLong(column7), query.getInt(column8) != 0);
                _result = installTask;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on both the success and the
            // exception path.
            query.close();
            roomSqlite.release();
        }
    }
}
