package com.sydatro.fdroid.data.database;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Stands for the SQL runner that R8 moved onto androidx.room.Room in the migrations:
 * androidx.sqlite.SQLite.execSQL.
 */
final class Room {
    private Room() {
    }

    static void execSQL(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }
}
