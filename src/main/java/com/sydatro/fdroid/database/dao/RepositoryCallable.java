/*
 * Runs a prebuilt Room query over the repository table and turns the rows into Repository objects,
 * in a form that can be handed to a flow and run again on each change. The dao supplies the
 * database, and the query arrives already built and bound. queryType 0 gives a single Repository
 * or null, and any other value gives an ArrayList. Each run opens a cursor on the dao's database,
 * looks up the thirteen columns by name, builds one Repository per row and closes the cursor. The
 * query itself stays open across runs and is released only in finalize.
 */
package com.sydatro.fdroid.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import coil.util._Contexts;

import com.sydatro.fdroid.database.entity.Repository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Raw Callable, so call() returns Object: the caller casts the result to Repository or ArrayList
 * to match the queryType it passed.
 */
public final class RepositoryCallable implements Callable {
   // 0 reads a single repository, any other value reads the whole list
   private final int queryType;
   /**
    * Only its __db is read, to open cursors; no other state of the dao is touched.
    */
   private final RepositoryDao_Impl dao;
   /**
    * Owned by this callable from construction on; call() never releases it, because the same bound
    * query has to run again on every re-run.
    */
   private final RoomSQLiteQuery statement;

   /**
    * Nothing is checked here; a null dao only fails when call() reads its database.
    */
   public RepositoryCallable(RepositoryDao_Impl dao, RoomSQLiteQuery statement, int queryType) {
      this.queryType = queryType;
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public Object call() {
      // 0 goes to the single-row read; 1 and every other value end in queryList, which itself only
      // tells 1 apart from the rest.
      switch (this.queryType) {
         case 0: {
            // Opened before the try, so the finally only ever closes a cursor that exists; if the
            // query itself throws, there is nothing to close.
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);

            Repository _result;
            try {
               // Indexes are looked up by column name, not position, so the SELECT * column order
               // doesn't matter; a missing column throws before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
               int _cursorIndexOfMirrors = CursorUtil.getColumnIndexOrThrow(_cursor, "mirrors");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
               int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
               int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
               int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
               int _cursorIndexOfEntityTag = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTag");
               int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
               // Only the first row is read and any further rows are ignored; an empty result,
               // e.g. an id with no matching row, yields null.
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                  // The mirrors column holds a blob, which is turned into a list of strings for
                  // the entity.
                  byte[] _tmp = _cursor.getBlob(_cursorIndexOfMirrors);
                  List _tmpMirrors = _Contexts.toStringList(_tmp);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  int _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                  boolean _tmpEnabled;
                  // SQLite has no boolean type, so any nonzero integer counts as enabled: 1 or 2
                  // give true, 0 gives false.
                  if (_cursor.getInt(_cursorIndexOfEnabled) != 0) {
                     _tmpEnabled = true;
                  } else {
                     _tmpEnabled = false;
                  }

                  String _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
                  String _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
                  String _tmpEntityTag = _cursor.getString(_cursorIndexOfEntityTag);
                  long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  String _tmpAuthentication = _cursor.getString(_cursorIndexOfAuthentication);
                  // Argument order must match the Repository constructor; adjacent String or long
                  // parameters would swap silently if a column were put in the wrong place.
                  _result = new Repository(
                     _tmpId,
                     _tmpAddress,
                     _tmpMirrors,
                     _tmpName,
                     _tmpDescription,
                     _tmpVersion,
                     _tmpEnabled,
                     _tmpFingerprint,
                     _tmpLastModified,
                     _tmpEntityTag,
                     _tmpUpdated,
                     _tmpTimestamp,
                     _tmpAuthentication
                  );
               } else {
                  _result = null;
               }
            } finally {
               // Closed in finally so a failed column lookup or conversion does not leak the
               // cursor; the statement is left open on purpose for the next run.
               _cursor.close();
            }

            // For type 0 the caller receives a Repository or null, boxed as Object.
            return _result;
         }
         case 1:
            // Anything returned on this path is an ArrayList, possibly empty, never null.
            return this.queryList();
         default:
            return this.queryList();
      }
   }

   /**
    * Runs at some unspecified time after the callable becomes unreachable, or possibly never, so
    * the query can stay out of the pool for a long while.
    */
   @Override
   public final void finalize() {
      // the query is released once the callable is no longer used
      this.statement.release();
   }

   /**
    * Reads every row into a list sized from the cursor count; the 1 and default branches perform
    * the same read, so the two have to be kept in step when a column changes.
    */
   private ArrayList queryList() {
      switch (this.queryType) {
         case 1: {
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);

            ArrayList _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
               int _cursorIndexOfMirrors = CursorUtil.getColumnIndexOrThrow(_cursor, "mirrors");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
               int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
               int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
               int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
               int _cursorIndexOfEntityTag = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTag");
               int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
               // Presized to the row count; an empty table gives an empty list, never null.
               _result = new ArrayList(_cursor.getCount());

               // Starting from before the first row, moveToNext visits each row once in query
               // order, which for the dao's list query is ascending _id.
               while (_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                  byte[] _tmp = _cursor.getBlob(_cursorIndexOfMirrors);
                  List _tmpMirrors = _Contexts.toStringList(_tmp);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  int _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                  boolean _tmpEnabled;
                  if (_cursor.getInt(_cursorIndexOfEnabled) != 0) {
                     _tmpEnabled = true;
                  } else {
                     _tmpEnabled = false;
                  }

                  String _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
                  String _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
                  String _tmpEntityTag = _cursor.getString(_cursorIndexOfEntityTag);
                  long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  String _tmpAuthentication = _cursor.getString(_cursorIndexOfAuthentication);
                  Repository repository = new Repository(
                     _tmpId,
                     _tmpAddress,
                     _tmpMirrors,
                     _tmpName,
                     _tmpDescription,
                     _tmpVersion,
                     _tmpEnabled,
                     _tmpFingerprint,
                     _tmpLastModified,
                     _tmpEntityTag,
                     _tmpUpdated,
                     _tmpTimestamp,
                     _tmpAuthentication
                  );
                  // Rows are appended in cursor order, so the list keeps the query's ordering.
                  _result.add(repository);
               }
            } finally {
               // Closed even if building a Repository throws, in which case no partial list is
               // returned.
               _cursor.close();
            }

            return _result;
         }
         // Reached for any queryType other than 1; it reads exactly as the branch above.
         default: {
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);

            ArrayList _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
               int _cursorIndexOfMirrors = CursorUtil.getColumnIndexOrThrow(_cursor, "mirrors");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
               int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
               int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
               int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
               int _cursorIndexOfEntityTag = CursorUtil.getColumnIndexOrThrow(_cursor, "entityTag");
               int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
               _result = new ArrayList(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                  byte[] _tmp = _cursor.getBlob(_cursorIndexOfMirrors);
                  List _tmpMirrors = _Contexts.toStringList(_tmp);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  int _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                  boolean _tmpEnabled;
                  if (_cursor.getInt(_cursorIndexOfEnabled) != 0) {
                     _tmpEnabled = true;
                  } else {
                     _tmpEnabled = false;
                  }

                  String _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
                  String _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
                  String _tmpEntityTag = _cursor.getString(_cursorIndexOfEntityTag);
                  long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  String _tmpAuthentication = _cursor.getString(_cursorIndexOfAuthentication);
                  Repository repository = new Repository(
                     _tmpId,
                     _tmpAddress,
                     _tmpMirrors,
                     _tmpName,
                     _tmpDescription,
                     _tmpVersion,
                     _tmpEnabled,
                     _tmpFingerprint,
                     _tmpLastModified,
                     _tmpEntityTag,
                     _tmpUpdated,
                     _tmpTimestamp,
                     _tmpAuthentication
                  );
                  _result.add(repository);
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }
      }
   }
}
