/*
 * Maps rows of a pooled Room query into Installed objects for InstalledDao_Impl. classId chooses
 * the shape of the result: 0 returns the first row as one Installed or null, and any other value
 * returns every row in an ArrayList. Both branches look up the same six columns by name and turn
 * the launcherActivities blob into a list with _Contexts.toPairStringList. The query is not
 * released after each call, so the callable can run again for each re-query; it goes back to the
 * pool only in finalize.
 */
package com.sydatro.fdroid.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import coil.util._Contexts;

import com.sydatro.fdroid.database.entity.Installed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.io.CloseableKt;

public final class InstalledFlowCallable implements Callable {
    /**
     * Branch selector: 0 gives a single row, and any other value gives the full list.
     */
    public final int classId;
    public final InstalledDao_Impl this$0;
    /**
     * Shared by every call(); it must not be released until this object is finalized.
     */
    public final RoomSQLiteQuery $_statement;

    public InstalledFlowCallable(InstalledDao_Impl installedDao_Impl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.classId = i;
        this.this$0 = installedDao_Impl;
        this.$_statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.classId) {
            case 0:
                // Only the cursor is closed here; the query stays bound so later calls can reuse
                // it.
                Cursor cursorQuery = DBUtil.query(this.this$0.__db, this.$_statement, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "packageName");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "version");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "versionCode");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "signature");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSystem");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "launcherActivities");
                    Installed _result = null;
                    // Reads just the first row: extra rows are ignored, and an empty result yields
                    // null.
                    if (cursorQuery.moveToFirst()) {
                        String string = cursorQuery.getString(columnIndexOrThrow);
                        CloseableKt.checkNotNullExpressionValue("getString(...)", string);
                        String string2 = cursorQuery.getString(columnIndexOrThrow2);
                        CloseableKt.checkNotNullExpressionValue("getString(...)", string2);
                        long versionCode = cursorQuery.getLong(columnIndexOrThrow3);
                        String string3 = cursorQuery.getString(columnIndexOrThrow4);
                        CloseableKt.checkNotNullExpressionValue("getString(...)", string3);
                        // Stored as an integer; any nonzero value marks a system package.
                        boolean isSystem = cursorQuery.getInt(columnIndexOrThrow5) != 0;
                        byte[] blob = cursorQuery.getBlob(columnIndexOrThrow6);
                        CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob);
                        List launcherActivities = _Contexts.toPairStringList(blob);
                        Installed installed = new Installed(string, string2, versionCode, string3, isSystem, launcherActivities);
                        _result = installed;
                    }
                    return _result;
                } finally {
                    cursorQuery.close();
                }
            default:
                Cursor cursorQuery2 = DBUtil.query(this.this$0.__db, this.$_statement, false);
                try {
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "packageName");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "version");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "versionCode");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "signature");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "isSystem");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "launcherActivities");
                    // Presized to the row count, so three matching rows allocate capacity three
                    // and no resize happens while the list fills.
                    ArrayList arrayList = new ArrayList(cursorQuery2.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits every row
                    // starting with the first and stops after the last.
                    while (cursorQuery2.moveToNext()) {
                        String string4 = cursorQuery2.getString(columnIndexOrThrow7);
                        CloseableKt.checkNotNullExpressionValue("getString(...)", string4);
                        String string5 = cursorQuery2.getString(columnIndexOrThrow8);
                        CloseableKt.checkNotNullExpressionValue("getString(...)", string5);
                        long versionCode2 = cursorQuery2.getLong(columnIndexOrThrow9);
                        String string6 = cursorQuery2.getString(columnIndexOrThrow10);
                        CloseableKt.checkNotNullExpressionValue("getString(...)", string6);
                        boolean isSystem2 = cursorQuery2.getInt(columnIndexOrThrow11) != 0;
                        byte[] blob2 = cursorQuery2.getBlob(columnIndexOrThrow12);
                        CloseableKt.checkNotNullExpressionValue("getBlob(...)", blob2);
                        List launcherActivities2 = _Contexts.toPairStringList(blob2);
                        Installed _item = new Installed(string4, string5, versionCode2, string6, isSystem2, launcherActivities2);
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    cursorQuery2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (this.classId) {
            case 0:
                this.$_statement.release();
                return;
            default:
                this.$_statement.release();
                return;
        }
    }
}
