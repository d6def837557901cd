/*
 * Wraps one of the DAO's two relationship fetchers as a one-argument function over a captured
 * connection. classId 0 fills a progress map in place, and any other value fills a tag map in
 * place.
 */
package androidx.work.impl.model

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.work.Data

class WorkSpecDao_ImplExternalSyntheticLambda26(
    val dao: WorkSpecDao_Impl,
    val connection: SQLiteConnection,
    val classId: Int,
) : Function1<Any?, Any?> {
    // classId 0 fetches the progress relationship, any other value the tag relationship
    override fun invoke(p: Any?): Unit {
        when (classId) {
            0 -> {
                // The unchecked cast makes the caller responsible for passing a map of the
                // matching value type.
                dao.__fetchRelationshipWorkProgressAsandroidxWorkData(connection, p as ArrayMap<String, ArrayList<Data>>)
            }
            else -> {
                dao.__fetchRelationshipWorkTagAsjavaLangString(connection, p as ArrayMap<String, ArrayList<String>>)
            }
        }
    }
}
