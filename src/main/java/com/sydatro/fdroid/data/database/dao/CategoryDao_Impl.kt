/*
 * Lists category names and clears the category_v2 table. getAllNames runs a read-only query on a
 * blocking connection and returns names only from enabled repositories. emptyTable deletes every
 * row of category_v2 inside a write transaction, whatever the repository.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

@Suppress("UNCHECKED_CAST")
class CategoryDao_Impl(private val __db: RoomDatabase) : CategoryDao {
    override fun getAllNames(): List<String> = performBlocking(__db, true, false) { selectCategoryNames(it) as List<String> }
    override fun emptyTable() {
        // Unlike getAllNames, this ignores the enabled flag and removes rows from every
        // repository.
        performBlocking(__db, false, true) { deleteAllCategories(it) }
    }

    private fun selectCategoryNames(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        // Only names from repositories whose enabled flag is nonzero. DISTINCT merges the
        // same name across repositories, so the list carries no repository information.
        val statement = connection.prepare("SELECT DISTINCT category_v2.name\n        FROM category_v2\n        JOIN repository\n        ON category_v2.repositoryId = repository.id\n        WHERE repository.enabled != 0")
        try {
            val list = ArrayList<String>()
            while (statement.step()) {
                // The query selects a single column, so index 0 is the name, and no matching rows
                // give an empty list.
                list.add(statement.getText(0))
            }
            return list
        } finally {
            statement.close()
        }
    }

    private fun deleteAllCategories(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        val statement = connection.prepare("DELETE FROM category_v2")
        try {
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
