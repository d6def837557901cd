package com.sydatro.fdroid.data.database.dao

import androidx.sqlite.SQLiteStatement
import com.sydatro.fdroid.data.database.entity.Release
import com.sydatro.fdroid.data.entity.Author
import com.sydatro.fdroid.data.entity.Donate

// Reads a row's columns for the Kotlin DAO code: Room's statement helpers and the blob converters
// of Converters.kt. Java callers reach them as SQLiteStatementUtil and ConvertersKt.
object RowReader {
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)

    fun getColumnIndex(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndex(statement, name)

    fun toStringList(bytes: ByteArray): List<String> = bytes.toStringList()

    fun toDonates(bytes: ByteArray): List<Donate> = bytes.toDonates()

    fun toAuthor(bytes: ByteArray): Author = bytes.toAuthor()

    fun toIncompatibilities(bytes: ByteArray): List<Release.Incompatibility> = bytes.toIncompatibilities()
}
