/*
 * Exercises ExtrasDao through flags set on existing rows, a flag set on a missing row, an upsert
 * through a callback and a full-row upsert, then reads back each row and the favourites.
 */
package com.sydatro.fdroid.data.database.dao

import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.data.database.entity.Extras
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExtrasDaoTest : AppTest() {
    private val dao get() = inject<ExtrasDao>()

    @Test
    fun flagsFavouritesAndUpserts() {
        io {
            dao.insert(Extras("org.a"), Extras("org.b", ignoredVersion = 5))
            dao.setFavorite("org.a", true)
            dao.setIgnoreVulns("org.b", true)
            dao.setIgnoreUpdates("org.b", true)
            dao.setAllowUnstable("org.a", true)
            // a package without a row is not written by a flag
            dao.setFavorite("org.none", true)
            dao.upsertExtra("org.c") { old -> upsert((old ?: Extras("org.c")).copy(favorite = true)) }
            // This upsert replaces the whole row, so the ignore flags set on org.b above are gone
            // and only ignoredVersion 6 remains.
            dao.upsert(Extras("org.b", ignoredVersion = 6))
        }
        assertEquals(Extras("org.a", favorite = true, allowUnstable = true), io { dao.get("org.a") })
        assertEquals(Extras("org.b", ignoredVersion = 6), io { dao.get("org.b") })
        assertNull(io { dao.get("org.none") })
        assertEquals(listOf("org.a", "org.c"), io { dao.getFavorites() }.sorted())
        // Three rows: org.a, org.b and org.c; org.none was never created.
        assertEquals(3, io { dao.getAll() }.size)
    }
}
