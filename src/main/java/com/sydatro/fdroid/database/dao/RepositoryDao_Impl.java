/*
 * Gives Room access to the repository table: blocking reads of one row or all rows, flows that
 * re-emit when the table changes, bulk insert and delete by id. Blocking reads acquire a pooled
 * query, bind it, map each cursor row into a Repository the same way RepositoryCallable does, and
 * release both cursor and query in finally. Flow reads instead hand the bound query to a
 * RepositoryCallable, which Room re-runs whenever the repository table changes. The two writes run
 * inside a transaction that is marked successful only after the statement or adapter call returns,
 * and adapters for update and upsert are built alongside.
 */
package com.sydatro.fdroid.database.dao;


import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import coil.util._Contexts;

import com.sydatro.fdroid.database.DatabaseX_Impl;
import com.sydatro.fdroid.database.entity.Repository;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SafeFlow;

public final class RepositoryDao_Impl implements RepositoryDao {
   /**
    * Public so RepositoryCallable can open its cursors on the same database.
    */
   public final RoomDatabase __db;
   public final TableInsertionAdapter __insertionAdapterOfRepository;
   public final TrackerDao_Impl$2 __updateAdapterOfRepository;
   /**
    * Acquired and released around each deleteById call instead of being rebuilt every time.
    */
   public final TableStatement __preparedStmtOfDeleteById;
   public final EntityUpsertionAdapter __upsertionAdapterOfRepository;

   /**
    * Every adapter and the delete statement are created against the one database passed in here.
    */
   public RepositoryDao_Impl(DatabaseX_Impl database) {
      this.__db = database;
      this.__insertionAdapterOfRepository = new TableInsertionAdapter(database, 23);
      new TrackerDao_Impl$2(database, 4);
      this.__updateAdapterOfRepository = new TrackerDao_Impl$2(database, 5);
      this.__preparedStmtOfDeleteById = new TableStatement(database, 13);
      // Room's upsertion adapter pairs an insert adapter with an update adapter: it inserts a row
      // and falls back to updating it when the insert hits a unique-key conflict.
      this.__upsertionAdapterOfRepository = new EntityUpsertionAdapter(
         new TableInsertionAdapter(database, 24), new TrackerDao_Impl$2(database, 6)
      );
   }

   @Override
   public void deleteById(long id) {
      // Blocking writes must not run while a suspending transaction is open; Room throws here if
      // one is.
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
      // Binding is one-based, so index 1 is the sole placeholder; deleting an id that has no row
      // changes nothing and does not throw.
      _stmt.bindLong(1, id);

      try {
         // If executeUpdateDelete throws, setTransactionSuccessful is skipped and ending the
         // transaction rolls the delete back.
         this.__db.beginTransaction();

         try {
            // The affected-row count it returns is not used.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.internalEndTransaction();
         }
      } finally {
         // Released in the outer finally so the statement goes back even when starting the
         // transaction fails.
         this.__preparedStmtOfDeleteById.release(_stmt);
      }
   }

   @Override
   public ArrayList getAll() {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      // No arguments, since the query has no placeholders; ordering by _id gives a stable order,
      // e.g. stored ids 3, 1, 2 come back as 1, 2, 3.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM repository ORDER BY _id ASC", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _sql, false);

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
         // Presized to the row count; an empty table returns an empty list.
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
            // Any nonzero stored value reads as enabled.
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
         // Cursor first, then the pooled query, both in finally so a failing row conversion still
         // frees them.
         _cursor.close();
         _sql.release();
      }

      return _result;
   }

   @Override
   public SafeFlow getFlow(long repoId) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      // Not released here: the callable keeps it for every re-run of the flow and frees it only in
      // its finalize.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM repository WHERE _id = ?", 1);
      _sql.bindLong(1, repoId);
      // Watches the repository table outside a transaction; each change re-runs the callable,
      // which with type 0 emits the matching Repository, or null once that row is deleted.
      return CoroutinesRoom.createFlow(
         this.__db, false, new String[]{"repository"}, new RepositoryCallable(this, _sql, 0)
      );
   }

   @Override
   public void insert(Object[] repositories) {
      // Callers must pass an array whose runtime type is Repository[]; any other array type throws
      // ClassCastException here, before a transaction starts.
      Repository[] repositoryArray = (Repository[])repositories;
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // All rows go in within one transaction, so a failure on any of them leaves none of them
         // inserted.
         this.__insertionAdapterOfRepository.insert(repositoryArray);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.internalEndTransaction();
      }
   }

   @Override
   public Repository get(long repoId) {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM repository WHERE _id = ?", 1);
      // For example, get(7) binds 7 to the placeholder and reads the row whose _id is 7.
      _sql.bindLong(1, repoId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _sql, false);

      Repository _result;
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
         // No row, e.g. an id that was deleted, gives null rather than an exception.
         if (_cursor.moveToFirst()) {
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
         _cursor.close();
         _sql.release();
      }

      return _result;
   }

   @Override
   public Flow getAllFlow() {
      TreeMap queryPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM repository ORDER BY _id ASC", 0);
      // Type 1 makes the callable read the whole table into a list on each change, ordered by
      // ascending _id.
      return CoroutinesRoom.createFlow(
         this.__db, false, new String[]{"repository"}, new RepositoryCallable(this, _sql, 1)
      );
   }
}
