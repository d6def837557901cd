/*
 * Stages anti-feature rows per repository in temporary_antifeature: insert adds rows through
 * insertRows, getAll reads them all back and emptyTable deletes them. Both getAll and emptyTable
 * pass a private worker to Room's performBlocking, which hands the worker the SQLiteConnection as
 * an untyped argument that it casts back. Reads use a read-only connection with no transaction,
 * and the delete runs on a writable one inside a transaction.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.sydatro.fdroid.data.database.entity.AntiFeatureTemp

@Suppress("UNCHECKED_CAST")
class AntiFeatureTempDao_Impl(private val __db: RoomDatabase) : AntiFeatureTempDao {
    /**
     * Each row's values are listed in the same order as the names in the column string, so adding
     * or moving a field means changing both together.
     */
    override fun insert(vararg antiFeature: AntiFeatureTemp) = __db.insertRows(
        "temporary_antifeature", "repositoryId,name,label,description,icon",
        antiFeature.map { listOf(it.repositoryId, it.name, it.label, it.description, it.icon) },
    )
    override fun getAll(): Array<AntiFeatureTemp> = performBlocking(__db, true, false) { selectAllTempAntiFeatures(it) as Array<AntiFeatureTemp> }
    override fun emptyTable() {
        // These flags are the opposite of getAll's, so the delete commits or rolls back as a
        // whole.
        performBlocking(__db, false, true) { deleteAllTempAntiFeatures(it) }
    }

    /**
     * Returns an Array rather than a List; with no rows it is an empty array.
     */
    private fun selectAllTempAntiFeatures(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val statement = connection.prepare("SELECT * FROM temporary_antifeature")
        try {
            // Indexes are looked up by column name on the SELECT * result, so the table's own
            // column order need not match the constructor's argument order.
            val repositoryIdColumn = RowReader.getColumnIndexOrThrow(statement, "repositoryId")
            val nameColumn = RowReader.getColumnIndexOrThrow(statement, "name")
            val labelColumn = RowReader.getColumnIndexOrThrow(statement, "label")
            val descriptionColumn = RowReader.getColumnIndexOrThrow(statement, "description")
            val iconColumn = RowReader.getColumnIndexOrThrow(statement, "icon")
            val list = ArrayList<AntiFeatureTemp>()
            while (statement.step()) {
                val repositoryId = statement.getLong(repositoryIdColumn)
                val name = statement.getText(nameColumn)
                val label = statement.getText(labelColumn)
                val description = statement.getText(descriptionColumn)
                val icon = statement.getText(iconColumn)
                list.add(AntiFeatureTemp(repositoryId, name, label, description, icon))
            }
            // toTypedArray copies the rows into a new array.
            return list.toTypedArray()
        } finally {
            statement.close()
        }
    }

    private fun deleteAllTempAntiFeatures(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val statement = connection.prepare("DELETE FROM temporary_antifeature")
        try {
            // One step runs the DELETE, which yields no rows, so step()'s result is not needed.
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
