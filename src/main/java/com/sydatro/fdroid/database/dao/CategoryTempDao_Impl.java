/*
 * Clears the temporary_category table in a single blocking transaction. The delete statement is
 * prepared once in the constructor and shared through Room's statement cache.
 */
package com.sydatro.fdroid.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydatro.fdroid.database.DatabaseX_Impl;

public final class CategoryTempDao_Impl implements CategoryTempDao {
   public final RoomDatabase __db;

   public final TableStatement __preparedStmtOfEmptyTable;

   public CategoryTempDao_Impl(DatabaseX_Impl __db) {
      this.__db = __db;
      new TableInsertionAdapter(__db, 3);
      new TableDeletionOrUpdateAdapter(__db, 4);
      new TableDeletionOrUpdateAdapter(__db, 5);
      this.__preparedStmtOfEmptyTable = new TableStatement(__db, 2);
      new TableInsertionAdapter(__db, 4);
      new TableDeletionOrUpdateAdapter(__db, 6);
   }

   /**
    * Reports no row count; emptying a table that is already empty succeeds and changes nothing.
    */
   public final void emptyTable() {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfEmptyTable.acquire();

      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            // Without this mark, ending the transaction rolls back the delete.
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.internalEndTransaction();
         }
      } finally {
         // Handing the statement back here lets the next call reuse it, even after a failed
         // delete.
         this.__preparedStmtOfEmptyTable.release(_stmt);
      }

   }
}
