package com.sydatro.fdroid.data.database.dao

import androidx.sqlite.SQLiteStatement
import com.sydatro.fdroid.data.database.entity.Release
import com.sydatro.fdroid.data.entity.Author
import com.sydatro.fdroid.data.entity.Donate

// Stands for the Room statement helpers and the column converters that R8 moved into
// androidx.tracing.Trace (Kotlin callers), coil3.util.LifecyclesKt and
// androidx.core.util.Preconditions (Java callers).
object Trace {
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)

    fun getColumnIndex(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndex(statement, name)

    fun columnIndexOf(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndex(statement, name)

    fun toStringList(bytes: ByteArray): List<String> = bytes.toStringList()

    fun toDonates(bytes: ByteArray): List<Donate> = bytes.toDonates()

    fun toAuthor(bytes: ByteArray): Author = bytes.toAuthor()

    fun toIncompatibilities(bytes: ByteArray): List<Release.Incompatibility> = bytes.toIncompatibilities()
}

object LifecyclesKt {
    @JvmStatic fun toStringList(bytes: ByteArray): List<String> = bytes.toStringList()

    @JvmStatic fun toDonates(bytes: ByteArray): List<Donate> = bytes.toDonates()

    @JvmStatic fun toAuthor(bytes: ByteArray): Author = bytes.toAuthor()

    @JvmStatic fun toIncompatibilities(bytes: ByteArray): List<Release.Incompatibility> = bytes.toIncompatibilities()

    @JvmStatic fun toPairStringList(bytes: ByteArray): List<Pair<String, String>> = bytes.toPairStringList()
}

object Preconditions {
    @JvmStatic fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
