package com.sydatro.fdroid.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import coil.util._Contexts;

import com.sydatro.fdroid.database.entity.Downloaded;
import com.sydatro.fdroid.service.worker.DownloadState;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadedFlowCallable implements Callable {
   // 0 reads every row as a list, any other value reads only the first row
   public final int kind;

   public final DownloadedDao_Impl dao;

   public final RoomSQLiteQuery statement;

   public DownloadedFlowCallable(DownloadedDao_Impl dao, RoomSQLiteQuery statement, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0: {
            // With maybeCopy false, the cursor is read directly rather than first copied into
            // memory.
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);

            ArrayList _result;
            try {
               // Column indexes are looked up by name once, so a missing column throws before any
               // row is read.
               int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
               int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
               int _cursorIndexOfCacheFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheFileName");
               int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               // Sized from the row count so the list does not grow while filling; zero rows give
               // an empty list, never null.
               _result = new ArrayList(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  String packageName = _cursor.getString(_cursorIndexOfPackageName);
                  String version = _cursor.getString(_cursorIndexOfVersion);
                  String cacheFileName = _cursor.getString(_cursorIndexOfCacheFileName);
                  long changed = _cursor.getLong(_cursorIndexOfChanged);
                  byte[] stateBlob = _cursor.getBlob(_cursorIndexOfState);
                  // The state is stored as a blob and rebuilt into a DownloadState here by that
                  // helper.
                  DownloadState state = _Contexts.toDownloadState(stateBlob);
                  _result.add(new Downloaded(packageName, version, cacheFileName, changed, state));
               }
            } finally {
               // Closed in finally so a failed decode does not leak the cursor; the statement
               // stays open for the next run.
               _cursor.close();
            }

            return _result;
         }
         default: {
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);

            Downloaded _result;
            try {
               int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
               int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
               int _cursorIndexOfCacheFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheFileName");
               int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               // Only the first row is read: an empty result yields null, and any extra rows are
               // ignored.
               if (_cursor.moveToFirst()) {
                  String packageName = _cursor.getString(_cursorIndexOfPackageName);
                  String version = _cursor.getString(_cursorIndexOfVersion);
                  String cacheFileName = _cursor.getString(_cursorIndexOfCacheFileName);
                  long changed = _cursor.getLong(_cursorIndexOfChanged);
                  byte[] stateBlob = _cursor.getBlob(_cursorIndexOfState);
                  DownloadState state = _Contexts.toDownloadState(stateBlob);
                  _result = new Downloaded(packageName, version, cacheFileName, changed, state);
               } else {
                  _result = null;
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }
      }
   }

   /**
    * The statement is not released after each call because the flow reruns it on every table
    * change. It returns to the pool only when this callable is collected.
    */
   @Override
   public final void finalize() {
      this.statement.release();
   }
}
