/*
 * Runs real syncs against stub servers. Each test serves a repository index from a temporary
 * folder and registers it with the server's address and fingerprint. It then calls syncAndWait and
 * reads the result back from the DAOs. The cases cover a first fill, an unchanged index, a changed
 * index that must not touch another repository's products, a fingerprint that does not match and
 * an HTTP 404, with errors kept in the repository row's lastError and lastErrorType.
 */
package com.sydatro.fdroid.data.index.v1

import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.StubRepositories
import com.sydatro.fdroid.StubRepositories.Companion.syncAndWait
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.dao.CategoryDao
import com.sydatro.fdroid.data.database.dao.ProductDao
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.viewmodels.LatestVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.shadows.ShadowLooper

class IndexV1SyncTest : AppTest() {
    @get:Rule
    val temp = TemporaryFolder()
    /**
     * The root is passed as a lambda because the TemporaryFolder rule only creates its folder once
     * the test starts.
     */
    private val repos = StubRepositories { temp.root.toPath() }

    @After
    fun stopServers() = repos.close()

    /**
     * The id comes from the database, so the row is read back by address.
     */
    private fun add(address: String, fingerprint: String): Repository = io {
        inject<RepositoryDao>().insertOrUpdate(Repository(address = address, enabled = true, fingerprint = fingerprint))
        inject<RepositoryDao>().getAll().first { it.address == address }
    }

    private fun repository(id: Long) = io { inject<RepositoryDao>().getAll().first { it.id == id } }

    /**
     * An empty author string lists every product, each turned into packageName@repositoryId:label
     * and sorted.
     */
    private fun products() = io { inject<ProductDao>().getAuthorList("") }
        .map { "${it.product.packageName}@${it.product.repositoryId}:${it.product.label}" }.sorted()

    @Test
    fun aFirstSyncFillsProductsReleasesAndCategoriesThatTheLatestListShows() {
        val server = repos.serve("Stub repo", "org.a:Alpha:1,2", "org.b:Beta:1")
        val repository = add(server.address(), server.fingerprint())
        syncAndWait()
        val latest = inject<LatestVM>()
        // LatestVM fills its list asynchronously, so the main looper is idled until both products
        // show, for at most 500 rounds.
        repeat(500) { if (latest.products.value.size < 2) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        assertEquals(listOf("Alpha", "Beta"), latest.products.value.map { it.label }.sorted())
        assertEquals(2, io { inject<ProductDao>().get("org.a") }.single().releases.size)
        // The stub index files every app under Games.
        assertEquals(listOf("Games"), io { inject<CategoryDao>().getAllNames() })
        val synced = repository(repository.id)
        assertEquals("Stub repo" to "", synced.name to synced.lastError)
        assertTrue(synced.entityTag.isNotEmpty())
    }

    @Test
    fun aSecondSyncWithAnUnchangedIndexWritesNothing() {
        val server = repos.serve("Stub repo", "org.a:Alpha:1")
        val repository = add(server.address(), server.fingerprint())
        syncAndWait()
        val updated = repository(repository.id).updated
        // The label is changed locally; since the second sync finds the index unchanged, the edit
        // survives and updated keeps its value.
        sql("UPDATE product_v2 SET label = 'Changed here'")
        syncAndWait()
        assertEquals(listOf("org.a@${repository.id}:Changed here"), products())
        assertEquals(updated, repository(repository.id).updated)
    }

    @Test
    fun anUnchangedIndexAfterAFailedSyncClearsTheStoredError() {
        val server = repos.serve("Stub repo", "org.a:Alpha:1")
        val repository = add(server.address(), server.fingerprint())
        syncAndWait()
        // An error is planted by hand; the next sync must reset it to empty and 0 even though the
        // index has nothing new.
        sql("UPDATE repository SET lastError = 'HTTP 503', lastErrorType = ${IndexV1Sync.ERROR_HTTP}")
        syncAndWait()
        assertEquals("" to 0, repository(repository.id).let { it.lastError to it.lastErrorType })
    }

    @Test
    fun aChangedIndexReplacesTheRepositorysProductsAndKeepsTheOtherRepositorys() {
        val first = repos.serve("First", "org.a:Alpha:1", "org.b:Beta:1")
        val second = repos.serve("Second", "org.c:Gamma:1")
        val one = add(first.address(), first.fingerprint())
        val two = add(second.address(), second.fingerprint())
        syncAndWait()
        // org.b leaves repository one, org.d joins it, and org.a gets a new label and a second
        // release; only repository one is synced.
        repos.publish(first, "First", "org.a:Alpha 2:1,2", "org.d:Delta:1")
        syncAndWait(one.id)
        assertEquals(listOf("org.a@${one.id}:Alpha 2", "org.c@${two.id}:Gamma", "org.d@${one.id}:Delta"), products())
        assertEquals(2, io { inject<ProductDao>().get("org.a") }.single().releases.size)
    }

    @Test
    fun anIndexSignedByAnotherKeyStoresAnErrorAndWithTheCheckOffItSyncs() {
        val server = repos.serve("Stub repo", "org.a:Alpha:1")
        val other = repos.serve("Other", "org.x:X:1")
        // The fingerprint of the other server cannot match the index of this one.
        val repository = add(server.address(), other.fingerprint())
        syncAndWait()
        assertEquals(IndexV1Sync.ERROR_SIGNATURE, repository(repository.id).lastErrorType)
        assertEquals(emptyList<String>(), products())
        // With the check off, the same index now syncs and the error is cleared.
        Preferences[Preferences.Key.DisableSignatureCheck] = true
        syncAndWait()
        assertEquals(listOf("org.a@${repository.id}:Alpha"), products())
        assertEquals("", repository(repository.id).lastError)
    }

    @Test
    fun aServerThatAnswers404StoresTheErrorOnTheRepository() {
        val server = repos.serve("Stub repo", "org.a:Alpha:1")
        // The stub does not serve this path, so the index request answers 404.
        val repository = add(server.address() + "/missing", server.fingerprint())
        syncAndWait()
        val failed = repository(repository.id)
        assertEquals(IndexV1Sync.ERROR_HTTP, failed.lastErrorType)
        assertTrue(failed.lastError, failed.lastError.contains("404"))
    }
}
