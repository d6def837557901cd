/*
 * Opens DatabaseX through Room in two ways. The first is an empty file, which must come out at
 * version 1304 with no repositories. The second is a file built from the stored 1105 schema with
 * rows in it, which must migrate to 1304 and keep those rows, with the columns added on the way at
 * their defaults.
 */
package com.sydatro.fdroid.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sydatro.fdroid.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class DatabaseXTest : AppTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Touching writableDatabase opens the file at once, so creation or migration run here rather
     * than at the first query.
     */
    private fun open(name: String): DatabaseX =
        Room.databaseBuilder(context, DatabaseX::class.java, name).allowMainThreadQueries().build()
            .also { it.openHelper.writableDatabase }

    @Test
    fun freshDatabaseOpensAtTheCurrentVersion() {
        val db = open("fresh.db")
        assertEquals(1304, db.openHelper.readableDatabase.version)
        assertEquals(0, db.repositoryDao.count())
        db.close()
    }

    @Test
    fun version1105UpgradesThroughTheChainAndKeepsItsRows() {
        val file = context.getDatabasePath("old.db").apply { parentFile!!.mkdirs() }
        // The schema script is run one statement at a time: lines starting with -- are dropped and
        // the rest is split on a semicolon at line end.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            javaClass.getResource("/schema-1105.sql")!!.readText().lines().filterNot { it.startsWith("--") }
                .joinToString("\n").split(";\n").filter { it.isNotBlank() }.forEach(old::execSQL)
            old.execSQL("INSERT INTO repository (id, address, mirrors, name, description, version, enabled, fingerprint, lastModified, entityTag, updated, timestamp, authentication) VALUES (3, 'https://repo.test/repo', '[\"https://mirror.test/repo\"]', 'Test', '', 21, 1, 'AB', '', '', 5, 6, '')")
            old.execSQL("INSERT INTO extras (packageName, favorite, ignoreUpdates, ignoredVersion) VALUES ('org.test.app', 1, 0, 7)")
            old.execSQL("INSERT INTO memory_installed (packageName, version, versionCode, signatures, isSystem, launcherActivities) VALUES ('org.test.app', '1.0', 10, '[]', 0, '[]')")
            // Setting the user version to 1105 is what makes Room run its migrations on the next
            // open.
            old.version = 1105
        }
        val db = open("old.db")
        assertEquals(1304, db.openHelper.readableDatabase.version)
        val repository = db.repositoryDao.getAll().single()
        assertEquals(3L, repository.id)
        assertEquals(listOf("https://mirror.test/repo"), repository.mirrors)
        assertEquals(emptyList<String>(), repository.disabledMirrors)
        assertEquals(false, repository.trusted)
        assertEquals(7L, db.extrasDao.getAll().single().ignoredVersion)
        assertEquals(true, db.installedDao.getAll().single().isEnabled)
        db.close()
    }
}
