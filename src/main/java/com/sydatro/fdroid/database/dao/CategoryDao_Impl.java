/*
 * Gives category access on a Room database. It offers a flow of distinct category labels from
 * enabled repositories, and a blocking delete of one repository's categories. The constructor
 * builds the shared delete statement once. deleteById borrows that statement and hands it back on
 * every call, so repeated calls reuse one compiled statement through Room's statement sharing.
 */
package com.sydatro.fdroid.database.dao;


import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkSpecDao_Impl$21;

import com.sydatro.fdroid.database.DatabaseX_Impl;

import kotlinx.coroutines.flow.SafeFlow;

public final class CategoryDao_Impl implements CategoryDao {
   /**
    * Shared database handle; both the flow and the delete run against it.
    */
   public final RoomDatabase __db;

   public final TableInsertionAdapter __insertionAdapterOfCategory;

   public final TableStatement __preparedStmtOfDeleteById;

   public CategoryDao_Impl(DatabaseX_Impl __db) {
      this.__db = __db;
      this.__insertionAdapterOfCategory = new TableInsertionAdapter(__db, 1);
      new TableDeletionOrUpdateAdapter(__db, 1);
      new TableDeletionOrUpdateAdapter(__db, 2);
      this.__preparedStmtOfDeleteById = new TableStatement(__db, 1);
      new TableInsertionAdapter(__db, 2);
      new TableDeletionOrUpdateAdapter(__db, 3);
   }

   /**
    * Both table names are passed to the flow, so it emits again whenever category or repository
    * changes. Listing repository means that toggling a repository's enabled flag also refreshes
    * the label list.
    */
   public final SafeFlow getAllNamesFlow() {
      final String _sql = "SELECT DISTINCT category.label\n        FROM category AS category\n        JOIN repository AS repository\n        ON category.repositoryId = repository._id\n        WHERE repository.enabled != 0";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"category", "repository"}, new WorkSpecDao_Impl$21(this, _statement, 1));
   }

   /**
    * Deletes every category row whose repositoryId equals repoId, in its own transaction, and
    * returns the affected row count. For example, repoId 5 with three categories returns 3, and an
    * id with no categories returns 0.
    */
   public final int deleteById(final long repoId) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
      // The single placeholder is index 1.
      _stmt.bindLong(1, repoId);

      int _result;
      try {
         this.__db.beginTransaction();
         try {
            _result = _stmt.executeUpdateDelete();
            // Without this mark, internalEndTransaction rolls the delete back.
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.internalEndTransaction();
         }
      } finally {
         // Released in finally so the shared statement is returned even when the delete throws.
         this.__preparedStmtOfDeleteById.release(_stmt);
      }

      return _result;
   }
}
