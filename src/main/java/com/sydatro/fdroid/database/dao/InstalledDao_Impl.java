/*
 * Writes and observes rows of the memory_installed table through Room. upsert inserts or updates a
 * batch of Installed records in one transaction. getAllFlow returns a Flow that re-reads the whole
 * table through InstalledFlowCallable's list branch each time Room reports that the table changed.
 */
package com.sydatro.fdroid.database.dao;


import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityUpsertionAdapter;

import com.sydatro.fdroid.database.DatabaseX_Impl;
import com.sydatro.fdroid.database.entity.Installed;

import java.util.TreeMap;

import kotlin.io.CloseableKt;

import kotlinx.coroutines.flow.Flow;

public final class InstalledDao_Impl implements InstalledDao {
    public static final int $r8$clinit = 0;
    public final RoomDatabase __db;
    public final TableStatement __preparedStmtOfDelete;
    public final TableStatement __preparedStmtOfEmptyTable;
    public final EntityUpsertionAdapter __upsertionAdapterOfInstalled;

    public InstalledDao_Impl(DatabaseX_Impl database) {
        CloseableKt.checkNotNullParameter("__db", database);
        this.__db = database;
        new TableInsertionAdapter(database, 12);
        new TableDeletionOrUpdateAdapter(database, 18);
        new TableDeletionOrUpdateAdapter(database, 19);
        this.__preparedStmtOfDelete = new TableStatement(database, 8);
        this.__preparedStmtOfEmptyTable = new TableStatement(database, 9);
        this.__upsertionAdapterOfInstalled = new EntityUpsertionAdapter(new TableInsertionAdapter(database, 13), new TableDeletionOrUpdateAdapter(database, 20));
    }

    /**
     * The array must be an Installed[] at runtime; any other array type fails the cast before the
     * transaction opens. The rows commit together or not at all, because setTransactionSuccessful
     * is reached only after every upsert succeeds.
     */
    public final void upsert(Object[] installedArr) {
        Installed[] installeds = (Installed[]) installedArr;
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.__upsertionAdapterOfInstalled.upsert(installeds);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.internalEndTransaction();
        }
    }

    public final Flow getAllFlow() {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        String query = "SELECT * FROM memory_installed";
        RoomSQLiteQuery roomSqlite = RoomSQLiteQuery.acquire(query, 0);
        // Passing 1 selects the callable's list branch; passing 0 would map only the first row.
        InstalledFlowCallable callable = new InstalledFlowCallable(this, roomSqlite, 1);
        RoomDatabase roomDatabase = this.__db;
        // Room watches this table name and re-runs the callable whenever the table is invalidated,
        // so the name must match the FROM clause.
        String[] strArr = {"memory_installed"};
        return CoroutinesRoom.createFlow(roomDatabase, false, strArr, callable);
    }
}
