package com.sydatro.fdroid.database.dao;

import androidx.room.RoomDatabase;
import androidx.work.impl.StartStopTokens;

import com.sydatro.fdroid.database.DatabaseX_Impl;

/**
 * Access to the downloaded table with upsert and delete statements.
 */
public final class DownloadedDao_Impl implements DownloadedDao {
   public final RoomDatabase __db;

   public final ExtrasDao_Impl$4 __preparedStmtOfDelete;

   public final ExtrasDao_Impl$4 __preparedStmtOfEmptyTable;

   public final StartStopTokens __upsertionAdapterOfDownloaded;

   public DownloadedDao_Impl(DatabaseX_Impl __db) {
      this.__db = __db;
      new ExtrasDao_Impl$1(__db, 5);
      new ExtrasDao_Impl$2(__db, 7);
      new ExtrasDao_Impl$2(__db, 8);
      this.__preparedStmtOfDelete = new ExtrasDao_Impl$4(__db, 3);
      // This delete-by-package statement is built but not kept.
      new ExtrasDao_Impl$4(__db, 4);
      this.__preparedStmtOfEmptyTable = new ExtrasDao_Impl$4(__db, 5);
      // The upsert pairs an insert adapter with an update adapter.
      this.__upsertionAdapterOfDownloaded = new StartStopTokens(new ExtrasDao_Impl$1(__db, 6), new ExtrasDao_Impl$2(__db, 9));
   }
}
