/*
 * Supplies the SQL for Room's shared delete statements, one per kind, so a DAO gets a reusable
 * statement by constructing this with a number. Room calls createQuery when the statement is first
 * compiled, and the DAOs' acquire and release calls then reuse it.
 */
package com.sydatro.fdroid.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.sydatro.fdroid.database.DatabaseX_Impl;

public final class TableStatement extends SharedSQLiteStatement {
   // Selects which delete statement this instance prepares
   public final int kind;

   public TableStatement(DatabaseX_Impl __db, int kind) {
      super(__db);
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      switch (this.kind) {
         case 0:
            return "DELETE FROM extras WHERE packageName = ?";
         case 1:
            return "DELETE FROM category WHERE repositoryId = ?";
         case 2:
            return "DELETE FROM temporary_category";
         case 3:
            return "DELETE FROM downloaded WHERE packageName = ? AND version = ? AND cacheFileName = ?";
         case 4:
            return "DELETE FROM downloaded WHERE packageName = ?";
         case 5:
            return "DELETE FROM downloaded";
         case 6:
            return "DELETE FROM `installtask` WHERE packageName = ?";
         case 7:
            return "DELETE FROM `installtask`";
         case 8:
            return "DELETE FROM memory_installed WHERE packageName = ?";
         case 9:
            return "DELETE FROM memory_installed";
         case 10:
            return "DELETE FROM product WHERE repositoryId = ?";
         case 11:
            return "DELETE FROM temporary_product";
         case 12:
            return "DELETE FROM temporary_release";
         default:
            return "DELETE FROM repository WHERE _id = ?";
      }
   }
}
