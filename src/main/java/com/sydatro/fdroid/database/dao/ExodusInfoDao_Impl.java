/*
 * Keeps the database handle and an upsert adapter for Exodus info rows. The adapter pairs an
 * insert adapter with an update adapter, so an upsert inserts new rows and updates existing ones.
 */
package com.sydatro.fdroid.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityUpsertionAdapter;

import com.sydatro.fdroid.database.DatabaseX_Impl;

public final class ExodusInfoDao_Impl implements ExodusInfoDao {
   public final RoomDatabase __db;

   public final EntityUpsertionAdapter __upsertionAdapterOfExodusInfo;

   public ExodusInfoDao_Impl(DatabaseX_Impl __db) {
      this.__db = __db;
      new TableInsertionAdapter(__db, 7);
      new TableDeletionOrUpdateAdapter(__db, 10);
      new TableDeletionOrUpdateAdapter(__db, 11);
      this.__upsertionAdapterOfExodusInfo = new EntityUpsertionAdapter(new TableInsertionAdapter(__db, 8), new TableDeletionOrUpdateAdapter(__db, 12));
   }
}
