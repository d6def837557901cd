/*
 * Reads the anti-feature list for the filters. getAntiFeaturesDetails runs one blocking read on
 * the Room database, and selectAntiFeatureDetails steps through the query's rows, turning each
 * into an AntiFeatureDetails in row order.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.sydatro.fdroid.data.database.entity.AntiFeatureDetails

@Suppress("UNCHECKED_CAST")
class AntiFeatureDao_Impl(private val __db: RoomDatabase) : AntiFeatureDao {
    override fun getAntiFeaturesDetails(): List<AntiFeatureDetails> = performBlocking(__db, true, false) { selectAntiFeatureDetails(it) as List<AntiFeatureDetails> }

    private fun selectAntiFeatureDetails(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        // GROUP BY name keeps one row per name, so a name listed by several repositories shows
        // once. The query does not fix which repository's label, description and icon that row
        // carries.
        val statement = connection.prepare("SELECT name, label, description, icon\n        FROM antifeature\n        GROUP BY name HAVING 1\n        ORDER BY repositoryId ASC")
        try {
            val list = ArrayList<AntiFeatureDetails>()
            while (statement.step()) {
                val name = statement.getText(0)
                val label = statement.getText(1)
                val description = statement.getText(2)
                val icon = statement.getText(3)
                list.add(AntiFeatureDetails(name, label, description, icon))
            }
            return list
        } finally {
            // The statement closes in finally, whether the rows are read to the end or a read
            // throws.
            statement.close()
        }
    }
}
