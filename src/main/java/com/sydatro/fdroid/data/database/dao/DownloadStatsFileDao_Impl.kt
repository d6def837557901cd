/*
 * Reads and clears the metadata of the download-statistics files. getLastModifiedDates runs a
 * blocking read that maps the name of each successfully fetched file to its last-modified text.
 * emptyTable runs a blocking write that deletes every row of the table.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

@Suppress("UNCHECKED_CAST")
class DownloadStatsFileDao_Impl(private val __db: RoomDatabase) : DownloadStatsFileDao {
    override fun getLastModifiedDates(): Map<String, String> = performBlocking(__db, true, false) { selectSuccessfulFileLastModified(it) as Map<String, String> }
    override fun emptyTable() {
        performBlocking(__db, false, true) { deleteAllDownloadStatsFileMeta(it) }
    }

    private fun selectSuccessfulFileLastModified(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val statement = connection.prepare("SELECT fileName, lastModified FROM ds_file_meta_data WHERE fetchSuccess = 1")
        val map: MutableMap<String, String>
        try {
            val fileNameColumn = RowReader.getColumnIndexOrThrow(statement, "fileName")
            val lastModifiedColumn = RowReader.getColumnIndexOrThrow(statement, "lastModified")
            map = LinkedHashMap()
            while (statement.step()) {
                val fileName = statement.getText(fileNameColumn)
                // A NULL lastModified throws rather than entering the map, because the map's
                // values are non-null. The whole query then fails.
                if (statement.isNull(lastModifiedColumn)) {
                    throw IllegalStateException("The column(s) of the map value object of type '[@MapColumn(\"lastModified\")] String' are NULL but the map's value type argument expect it to be NON-NULL")
                }
                val lastModified = statement.getText(lastModifiedColumn)
                // The first row for a file name wins and later duplicates are skipped. The
                // LinkedHashMap keeps the rows' order.
                if (!map.containsKey(fileName)) {
                    map[fileName] = lastModified
                }
            }
        } finally {
            statement.close()
        }
        return map
    }

    private fun deleteAllDownloadStatsFileMeta(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val statement = connection.prepare("DELETE FROM ds_file_meta_data")
        try {
            statement.step()
        } finally {
            statement.close()
        }
        // Unit is only the block's result, and emptyTable ignores it.
        return Unit
    }
}
