/*
 * Maps an extras query to results for Room flows in one of three shapes chosen by kind: a single
 * Extras or null, a list of every row, or an array of package names. Each run opens a cursor on
 * the DAO's database, reads it and closes it. The query object itself is kept so the flow can
 * rerun it, and it is released only in finalize. ExtrasDao_Impl passes kind 1 for getAllFlow and
 * kind 2 for getFavoritesFlow.
 */
package com.sydatro.fdroid.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;


import com.sydatro.fdroid.database.entity.Extras;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ExtrasFlowCallable implements Callable {
   // 0 reads a single row, 1 reads all rows, any other value reads the first column as package names
   public final int kind;

   public final ExtrasDao_Impl dao;

   public final RoomSQLiteQuery statement;

   public ExtrasFlowCallable(ExtrasDao_Impl dao, RoomSQLiteQuery statement, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0: {
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);

            Extras _result;
            try {
               // A missing column throws before any row is read, so a query that selects fewer
               // columns cannot use this branch.
               int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
               int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
               int _cursorIndexOfIgnoreUpdates = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreUpdates");
               int _cursorIndexOfIgnoredVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoredVersion");
               int _cursorIndexOfIgnoreVulns = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreVulns");
               int _cursorIndexOfAllowUnstable = CursorUtil.getColumnIndexOrThrow(_cursor, "allowUnstable");
               // Only the first row counts; an empty result gives null.
               if (_cursor.moveToFirst()) {
                  String packageName = _cursor.getString(_cursorIndexOfPackageName);
                  // Nonzero integers read as true, matching how SQLite stores booleans.
                  boolean favorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                  boolean ignoreUpdates = _cursor.getInt(_cursorIndexOfIgnoreUpdates) != 0;
                  long ignoredVersion = _cursor.getLong(_cursorIndexOfIgnoredVersion);
                  boolean ignoreVulns = _cursor.getInt(_cursorIndexOfIgnoreVulns) != 0;
                  boolean allowUnstable = _cursor.getInt(_cursorIndexOfAllowUnstable) != 0;
                  _result = new Extras(packageName, favorite, ignoreUpdates, ignoredVersion, ignoreVulns, allowUnstable);
               } else {
                  _result = null;
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }
         case 1: {
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);

            ArrayList _result;
            try {
               int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
               int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
               int _cursorIndexOfIgnoreUpdates = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreUpdates");
               int _cursorIndexOfIgnoredVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoredVersion");
               int _cursorIndexOfIgnoreVulns = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreVulns");
               int _cursorIndexOfAllowUnstable = CursorUtil.getColumnIndexOrThrow(_cursor, "allowUnstable");
               // Presized from the row count; zero rows give an empty list rather than null.
               _result = new ArrayList(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  String packageName = _cursor.getString(_cursorIndexOfPackageName);
                  boolean favorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                  boolean ignoreUpdates = _cursor.getInt(_cursorIndexOfIgnoreUpdates) != 0;
                  long ignoredVersion = _cursor.getLong(_cursorIndexOfIgnoredVersion);
                  boolean ignoreVulns = _cursor.getInt(_cursorIndexOfIgnoreVulns) != 0;
                  boolean allowUnstable = _cursor.getInt(_cursorIndexOfAllowUnstable) != 0;
                  _result.add(new Extras(packageName, favorite, ignoreUpdates, ignoredVersion, ignoreVulns, allowUnstable));
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }
         // Reads only column 0, so the query must select the package name first, as
         // getFavoritesFlow's query does.
         default: {
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);

            String[] _result;
            try {
               // The array length comes from getCount before iterating, so each slot is filled
               // once. For example, three favorites give length 3 with indexes 0 to 2.
               _result = new String[_cursor.getCount()];
               int _index = 0;
               while (_cursor.moveToNext()) {
                  _result[_index] = _cursor.getString(0);
                  _index++;
               }
            } finally {
               // The cursor is closed even if a read throws, while the statement is left open for
               // the next rerun.
               _cursor.close();
            }

            return _result;
         }
      }
   }

   /**
    * Release waits for collection because the flow reuses the same statement on every emission.
    * Releasing earlier would return a pooled query to Room while it is still in use.
    */
   @Override
   public final void finalize() {
      this.statement.release();
   }
}
