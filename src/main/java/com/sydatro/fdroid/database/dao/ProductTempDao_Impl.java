/*
 * Holds the Room database and the adapters that the temporary-table code uses. emptyTable runs a
 * prepared statement with no bound values inside a transaction. putTemporary runs the interface's
 * default copy logic inside one outer transaction, so a whole batch commits together.
 */
package com.sydatro.fdroid.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydatro.fdroid.database.DatabaseX_Impl;
import com.sydatro.fdroid.database.entity.Product;

import java.util.List;

import kotlin.io.CloseableKt;

public final class ProductTempDao_Impl implements ProductTempDao {
    public static final int $r8$clinit = 0;
    public final RoomDatabase __db;
    /**
     * Public so that the default putTemporary in ProductTempDao can reach it after casting.
     */
    public final TableInsertionAdapter __insertionAdapterOfCategoryTemp;
    public final TableInsertionAdapter __insertionAdapterOfProductTemp;
    public final TableStatement __preparedStmtOfEmptyTable;

    public ProductTempDao_Impl(DatabaseX_Impl database) {
        CloseableKt.checkNotNullParameter("__db", database);
        this.__db = database;
        this.__insertionAdapterOfProductTemp = new TableInsertionAdapter(database, 16);
        this.__insertionAdapterOfCategoryTemp = new TableInsertionAdapter(database, 17);
        new TableDeletionOrUpdateAdapter(database, 24);
        new TableDeletionOrUpdateAdapter(database, 25);
        this.__preparedStmtOfEmptyTable = new TableStatement(database, 11);
        new TableInsertionAdapter(database, 18);
        new TableDeletionOrUpdateAdapter(database, 26);
    }

    /**
     * If executeUpdateDelete throws, the transaction ends without being marked successful and
     * rolls back; the statement is still released for reuse.
     */
    public final void emptyTable() {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.__preparedStmtOfEmptyTable;
        SupportSQLiteStatement _tmp = statement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                _tmp.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.internalEndTransaction();
            }
        } finally {
            statement.release(_tmp);
        }
    }

    @Override
    public final void putTemporary(List<Product> list) {
        CloseableKt.checkNotNullParameter("products", list);
        RoomDatabase roomDatabase = this.__db;
        // Inner transactions nest in this one, so a failure on any product or category rolls back
        // the whole batch instead of leaving part of it stored.
        roomDatabase.beginTransaction();
        try {
            ProductTempDao.super.putTemporary(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.internalEndTransaction();
        }
    }
}
