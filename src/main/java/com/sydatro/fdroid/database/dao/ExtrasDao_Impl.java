/*
 * Reads and writes per-package extras flags. It offers a blocking upsert and a single-row lookup,
 * plus flows of all rows and of favorite package names. Both flows hand a query to
 * ExtrasFlowCallable with a kind that picks the row mapping, and rerun it whenever the extras
 * table changes. The blocking methods check that no suspending transaction is active before
 * touching the database.
 */
package com.sydatro.fdroid.database.dao;


import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;


import com.sydatro.fdroid.database.DatabaseX_Impl;
import com.sydatro.fdroid.database.entity.Extras;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SafeFlow;

public final class ExtrasDao_Impl implements ExtrasDao {
   public final RoomDatabase __db;

   public final EntityUpsertionAdapter __upsertionAdapterOfExtras;

   public ExtrasDao_Impl(DatabaseX_Impl __db) {
      this.__db = __db;
      new TableInsertionAdapter(__db, 0);
      new TableDeletionOrUpdateAdapter(__db, 0);
      new TableDeletionOrUpdateAdapter(__db, 13);
      new TableStatement(__db, 0);
      this.__upsertionAdapterOfExtras = new EntityUpsertionAdapter(new TableInsertionAdapter(__db, 9), new TableDeletionOrUpdateAdapter(__db, 14));
   }

   /**
    * Takes an untyped array and casts it, so anything other than an Extras[] throws
    * ClassCastException before a transaction starts. All rows are upserted in one transaction, so
    * a failure midway rolls back the whole batch.
    */
   public final void upsert(Object[] product) {
      Extras[] extras = (Extras[]) product;
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__upsertionAdapterOfExtras.upsert(extras);
         this.__db.setTransactionSuccessful();
      } finally {
         // Commits only if setTransactionSuccessful ran; otherwise it rolls back.
         this.__db.internalEndTransaction();
      }

   }

   /**
    * Kind 1 maps every row to an Extras list, and the flow emits a fresh list after each change to
    * extras.
    */
   public final Flow getAllFlow() {
      final String _sql = "SELECT * FROM extras";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"extras"}, new ExtrasFlowCallable(this, _statement, 1));
   }

   /**
    * Kind 2 falls to the callable's default branch. That branch reads column 0, the only column
    * selected here, into a String array, so no favorites give an empty array.
    */
   public final SafeFlow getFavoritesFlow() {
      final String _sql = "SELECT packageName FROM extras WHERE favorite != 0";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"extras"}, new ExtrasFlowCallable(this, _statement, 2));
   }

   /**
    * Returns null when no row has this package name.
    */
   public final Extras get(final String packageName) {
      final String _sql = "SELECT * FROM extras WHERE packageName = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(packageName, 1);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      Extras _result;
      try {
         int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
         int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
         int _cursorIndexOfIgnoreUpdates = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreUpdates");
         int _cursorIndexOfIgnoredVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoredVersion");
         int _cursorIndexOfIgnoreVulns = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreVulns");
         int _cursorIndexOfAllowUnstable = CursorUtil.getColumnIndexOrThrow(_cursor, "allowUnstable");
         if (_cursor.moveToFirst()) {
            String _packageName = _cursor.getString(_cursorIndexOfPackageName);
            // Booleans are stored as integers and any nonzero value reads as true, so 1 or 2 both
            // give true.
            boolean favorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            boolean ignoreUpdates = _cursor.getInt(_cursorIndexOfIgnoreUpdates) != 0;
            long ignoredVersion = _cursor.getLong(_cursorIndexOfIgnoredVersion);
            boolean ignoreVulns = _cursor.getInt(_cursorIndexOfIgnoreVulns) != 0;
            boolean allowUnstable = _cursor.getInt(_cursorIndexOfAllowUnstable) != 0;
            _result = new Extras(_packageName, favorite, ignoreUpdates, ignoredVersion, ignoreVulns, allowUnstable);
         } else {
            _result = null;
         }
      } finally {
         _cursor.close();
         // Unlike the flow queries, this one-shot statement is released right after use because
         // nothing reruns it.
         _statement.release();
      }

      return _result;
   }
}
