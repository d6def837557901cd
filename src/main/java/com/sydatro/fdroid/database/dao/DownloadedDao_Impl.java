/*
 * Holds the prepared deletes and the upsert adapter for the downloaded table, and
 * DownloadedFlowCallable reads rows through its database handle. __preparedStmtOfDelete matches on
 * package name, version and cache file name together. __preparedStmtOfEmptyTable removes every
 * row.
 */
package com.sydatro.fdroid.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityUpsertionAdapter;

import com.sydatro.fdroid.database.DatabaseX_Impl;

public final class DownloadedDao_Impl implements DownloadedDao {
   public final RoomDatabase __db;

   public final TableStatement __preparedStmtOfDelete;

   public final TableStatement __preparedStmtOfEmptyTable;

   /**
    * Pairs an insert adapter with an update adapter, which Room's upsert uses to insert a row or
    * to update it when the insert hits a conflict.
    */
   public final EntityUpsertionAdapter __upsertionAdapterOfDownloaded;

   public DownloadedDao_Impl(DatabaseX_Impl __db) {
      this.__db = __db;
      new TableInsertionAdapter(__db, 5);
      new TableDeletionOrUpdateAdapter(__db, 7);
      new TableDeletionOrUpdateAdapter(__db, 8);
      this.__preparedStmtOfDelete = new TableStatement(__db, 3);
      new TableStatement(__db, 4);
      this.__preparedStmtOfEmptyTable = new TableStatement(__db, 5);
      this.__upsertionAdapterOfDownloaded = new EntityUpsertionAdapter(new TableInsertionAdapter(__db, 6), new TableDeletionOrUpdateAdapter(__db, 9));
   }
}
