/*
 * Stages category rows per repository and package in temporary_category_v2: insert adds rows
 * through insertRows, getAll reads them all back as CategoryTemp objects and emptyTable deletes
 * them. Reads use a read-only connection with no transaction, while the delete uses a writable one
 * inside a transaction. Each statement is closed in finally whatever the outcome.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.sydatro.fdroid.data.database.entity.CategoryTemp

@Suppress("UNCHECKED_CAST")
class CategoryTempDao_Impl(private val __db: RoomDatabase) : CategoryTempDao {
    /**
     * The values for each row follow the column string's order (repositoryId, packageName, name),
     * so the two must change together.
     */
    override fun insert(vararg category: CategoryTemp) = __db.insertRows(
        "temporary_category_v2", "repositoryId,packageName,name", category.map { listOf(it.repositoryId, it.packageName, it.name) },
    )
    /**
     * The unchecked cast restores the element type that the worker's Any? return loses.
     */
    override fun getAll(): Array<CategoryTemp> = performBlocking(__db, true, false) { selectAllTempCategories(it) as Array<CategoryTemp> }
    override fun emptyTable() {
        performBlocking(__db, false, true) { deleteAllTempCategories(it) }
    }

    /**
     * Returns an Array of CategoryTemp; with no rows it is an empty array.
     */
    private fun selectAllTempCategories(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val statement = connection.prepare("SELECT * FROM temporary_category_v2")
        try {
            // Columns are found by name, so SELECT * still maps correctly if the table's columns
            // are reordered or extended.
            val repositoryIdColumn = RowReader.getColumnIndexOrThrow(statement, "repositoryId")
            val packageNameColumn = RowReader.getColumnIndexOrThrow(statement, "packageName")
            val nameColumn = RowReader.getColumnIndexOrThrow(statement, "name")
            val list = ArrayList<CategoryTemp>()
            while (statement.step()) {
                val repositoryId = statement.getLong(repositoryIdColumn)
                val packageName = statement.getText(packageNameColumn)
                val name = statement.getText(nameColumn)
                list.add(CategoryTemp(repositoryId, packageName, name))
            }
            return list.toTypedArray()
        } finally {
            statement.close()
        }
    }

    private fun deleteAllTempCategories(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val statement = connection.prepare("DELETE FROM temporary_category_v2")
        try {
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
