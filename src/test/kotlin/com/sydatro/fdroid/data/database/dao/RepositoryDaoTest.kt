/*
 * Writes three repositories through insertOrUpdate and put, then checks each of RepositoryDao's
 * readers and clearers against them.
 */
package com.sydatro.fdroid.data.database.dao

import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.data.database.entity.LatestSyncs
import com.sydatro.fdroid.data.database.entity.Repository
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test

class RepositoryDaoTest : AppTest() {
    private val dao get() = inject<RepositoryDao>()

    @Test
    fun insertOrUpdateMatchesByAddressAndPutByIdThenTheQueriesReadThem() {
        io {
            dao.insertOrUpdate(Repository(id = 40, address = "https://a.test", name = "A", enabled = true, updated = 100, lastErrorType = 2, mirrors = listOf("https://m.test")))
            dao.insertOrUpdate(Repository(address = "https://b.test", name = "B", updated = 7))
            val a = dao.getAll().first { it.address == "https://a.test" }
            // the caller's id is dropped for a new address; a known address keeps its row
            dao.insertOrUpdate(a.copy(id = 0, name = "A2", enabled = true, updated = 250, entityTag = "tag"))
            dao.put(Repository(address = "https://c.test", name = "C", enabled = true, updated = 300))
            // put with an existing row's id updates that row in place.
            dao.put(dao.getAll().first { it.name == "B" }.copy(name = "B2"))
        }
        val all = io { dao.getAll() }
        // Rows come back in id order: A2, B2, C.
        assertEquals(listOf("A2", "B2", "C"), all.map { it.name })
        val a = all[0]
        // The id 40 given at the first insert was not kept; the row got 1.
        assertEquals(1L, a.id)
        assertEquals(listOf("https://m.test"), a.mirrors)
        assertEquals(2, a.lastErrorType)
        // B was inserted without enabled = true, so it is the one disabled id.
        assertEquals(listOf(a.id, all[2].id), io { dao.getAllEnabled() }.map { it.id })
        assertEquals(listOf(all[1].id), io { dao.getDisabledIds() })
        // The two largest update times come back in order, 300 of C and 250 of A2, while B's 7 is
        // left out.
        assertEquals(LatestSyncs(300, 250), io { dao.latestUpdates() })
        assertEquals(all.associateBy { it.id }, io { dao.getAllMap() })
        assertEquals(all, io { dao.getAllFlow().first() })
        io { dao.forgetLastModifications() }
        // forgetLastModifications clears the stored entity tag.
        assertEquals("", io { dao.getAll() }[0].entityTag)
        assertEquals(3, io { dao.count() })
        io { dao.emptyTable() }
        assertEquals(0, io { dao.count() })
        // an empty table still gives one row of sync times
        assertEquals(LatestSyncs(0, 0), io { dao.latestUpdates() })
    }
}
