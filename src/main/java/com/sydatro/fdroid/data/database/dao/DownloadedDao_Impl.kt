/*
 * Stores and reads rows of the downloaded table, one Downloaded record per row, with the download
 * state kept as a JSON blob. getAll and getAllFlow share one reader: getAll runs it once through
 * performBlocking, and getAllFlow wraps it in createFlow so it re-runs whenever the downloaded
 * table is invalidated. upsert writes through insertRows, and emptyTable deletes every row in a
 * write transaction.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.sydatro.fdroid.data.database.entity.Downloaded

@Suppress("UNCHECKED_CAST")
class DownloadedDao_Impl(private val __db: RoomDatabase) : DownloadedDao {
    override fun getAll(): List<Downloaded> = performBlocking(__db, true, false) { selectAllDownloaded(it) as List<Downloaded> }
    /**
     * The false argument means no transaction, and the flow emits a fresh list after each change
     * to downloaded.
     */
    override fun getAllFlow(): Flow<List<Downloaded>> = createFlow(__db, false, arrayOf("downloaded")) { selectAllDownloaded(it) as List<Downloaded> }
    /**
     * The value list follows the column string, which puts label last. toByteArray(DownloadState)
     * turns the state into bytes so it can be stored in a blob column.
     */
    override fun upsert(vararg downloaded: Downloaded) = __db.insertRows(
        "downloaded", "packageName,version,repositoryId,cacheFileName,changed,state,label",
        downloaded.map { listOf(it.packageName, it.version, it.repositoryId, it.cacheFileName, it.changed, toByteArray(it.state), it.label) },
    )
    override fun emptyTable() {
        performBlocking(__db, false, true) { deleteAllDownloaded(it) }
    }

    private fun selectAllDownloaded(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val statement = connection.prepare("SELECT * FROM downloaded")
        val list: ArrayList<Downloaded>
        try {
            // Columns are looked up by name, so the insert order, with label last, need not match
            // the Downloaded constructor, which takes label second.
            val packageNameColumn = RowReader.getColumnIndexOrThrow(statement, "packageName")
            val labelColumn = RowReader.getColumnIndexOrThrow(statement, "label")
            val versionColumn = RowReader.getColumnIndexOrThrow(statement, "version")
            val repositoryIdColumn = RowReader.getColumnIndexOrThrow(statement, "repositoryId")
            val cacheFileNameColumn = RowReader.getColumnIndexOrThrow(statement, "cacheFileName")
            val changedColumn = RowReader.getColumnIndexOrThrow(statement, "changed")
            val stateColumn = RowReader.getColumnIndexOrThrow(statement, "state")
            list = ArrayList()
            while (statement.step()) {
                val packageName = statement.getText(packageNameColumn)
                val label = statement.getText(labelColumn)
                val version = statement.getText(versionColumn)
                val repositoryId = statement.getLong(repositoryIdColumn)
                val cacheFileName = statement.getText(cacheFileNameColumn)
                val changed = statement.getLong(changedColumn)
                val state = statement.getBlob(stateColumn).toDownloadState()
                list.add(Downloaded(packageName, label, version, repositoryId, cacheFileName, changed, state))
            }
        } finally {
            statement.close()
        }
        return list
    }

    private fun deleteAllDownloaded(arg: Any?): Any? {
        // Every classId outside 0 to 28 reaches this DELETE, so a new branch must be given
        // an explicit case before it can be reached.
        val connection = arg as SQLiteConnection
        val statement = connection.prepare("DELETE FROM downloaded")
        try {
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
