/*
 * Fills two enabled repositories with four product rows, four releases, one category, one
 * favourite and one installed package. It then runs ProductDao's query builder and readers over
 * them. The query tests map each result to packageName@repositoryId, so the repository chosen for
 * a package shows. When a package sits in both repositories, the product query gives it once, from
 * the repository with the higher release.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.entity.Donate
import com.sydatro.fdroid.data.entity.Order
import com.sydatro.fdroid.data.entity.Section
import com.sydatro.fdroid.data.entity.UpdateCategory
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class ProductDaoTest : AppTest() {
    private val dao get() = inject<ProductDao>()

    @Before
    fun rows() {
        io {
            inject<RepositoryDao>().put(Repository(address = "https://one.test", enabled = true), Repository(address = "https://two.test", enabled = true))
            inject<ExtrasDao>().insert(com.sydatro.fdroid.data.database.entity.Extras("org.b", favorite = true))
        }
        io {
            dao.insert(product(1, "org.a", "Alpha", 10, 10, author = "Ann"), product(1, "org.b", "Beta", 30, 40),
                product(1, "org.c", "Gamma", 20, 20, anti = listOf("Ads", "KnownVuln")), product(2, "org.c", "Gamma two", 20, 25))
        }
        // org.c is installed at version code 4, below both of its releases (5 and 9), so it shows
        // as installed and as an update.
        sql(release(1, "org.a", 3), release(1, "org.c", 5), release(2, "org.c", 9), release(1, "org.b", 2),
            "INSERT INTO category_v2 VALUES (1, 'org.a', 'Games')",
            "INSERT INTO memory_installed (packageName, version, versionCode, signatures, isSystem, launcherActivities) VALUES ('org.c', '1', 4, 'AA', 0, '[]')")
    }

    private fun query(section: Section = Section.All, order: Order = Order.NAME, ascending: Boolean = true, category: String = "All",
                      anti: Set<String> = emptySet(), repos: Set<Long> = emptySet(), installed: Boolean = false, updates: Boolean = false) =
        io {
            // The other arguments of buildProductQuery are held fixed for every case below.
            dao.queryObject(dao.buildProductQuery(installed, updates, section, repos, category, anti, emptySet(), order, ascending, 0, UpdateCategory.ALL, "", 0, 0))
        }.map { "${it.product.packageName}@${it.product.repositoryId}" }

    @Test
    fun buildProductQueryKeepsTheBestRankedEntryAndAppliesSectionsFiltersAndOrders() {
        // org.c ranks by its highest release: repository 2 (9) over repository 1 (5)
        assertEquals(listOf("org.a@1", "org.b@1", "org.c@2"), query())
        // Repository 2 in repos is left out, so org.c falls back to its repository 1 entry; no
        // product carries Tracking.
        assertEquals(listOf("org.a@1", "org.b@1", "org.c@1"), query(repos = setOf(2L), anti = setOf("Tracking")))
        // The order matches the fifth product() argument, descending: 40 for org.b, 25 for org.c
        // in repository 2, 10 for org.a.
        assertEquals(listOf("org.b@1", "org.c@2", "org.a@1"), query(order = Order.LAST_UPDATE, ascending = false))
        assertEquals(emptyList<String>(), query(section = Section.NONE))
        assertEquals(listOf("org.b@1"), query(section = Section.FAVORITE))
        assertEquals(listOf("org.a@1"), query(category = "Games"))
        // With repository 2 out and Ads excluded, org.c has no entry left.
        assertEquals(listOf("org.a@1", "org.b@1"), query(repos = setOf(2L), anti = setOf("Ads")))
        assertEquals(listOf("org.c@2"), query(installed = true))
        // org.c is the only installed package, and its releases stand above version code 4.
        assertEquals(listOf("org.c@2"), query(updates = true))
        assertEquals(listOf("org.c"), io { dao.queryUpdates(emptySet(), "All", emptySet(), emptySet(), Order.NAME, UpdateCategory.ALL, "") }.map { it.product.packageName })
    }

    @Test
    fun readsByPackageAuthorAndRepositoryWithTheirReleases() {
        val c = io { dao.get("org.c") }
        assertEquals(listOf(1L, 2L), c.map { it.product.repositoryId }.sorted())
        // One product row holds the releases of the package from both repositories, 5 and 9.
        assertEquals(setOf(5L, 9L), c[0].releases.map { it.versionCode }.toSet())
        assertEquals(listOf(Donate.Liberapay("x")), c[0].product.donates)
        assertEquals(c.map { it.product.label }, io { dao.getFlow("org.c").first() }.map { it.product.label })
        // A part of the author name, An, finds Ann.
        assertEquals(listOf("org.a"), io { dao.getAuthorList("An") }.map { it.product.packageName })
        assertEquals(listOf("Alpha", "Beta", "Gamma"), io { dao.productsForRepository(1) }.map { it.product.label })
        // org.c is installed and carries KnownVuln in repository 1.
        assertEquals(listOf("org.c"), io { dao.getVulnerableInstalled(1) }.map { it.product.packageName })
        // The icon detail of org.c comes from its repository 2 entry, as in the product query.
        assertEquals("Gamma two", io { dao.getIconDetailsMap() }["org.c"]!!.label)
        assertEquals(listOf("Alpha", "Beta", "Gamma two"), io { dao.getIconDetails() }.map { it.label })
        // A single licence list comes back for all four products.
        assertEquals(listOf(listOf("GPL-3.0")), io { dao.getAllLicenses() }.map { it.licenses })
        // upsert replaces org.a's row in repository 1 rather than adding a second one.
        io { dao.upsert(product(1, "org.a", "Alpha 2", 10, 50)) }
        assertEquals("Alpha 2", io { dao.get("org.a") }.single().product.label)
        io { dao.emptyTable() }
        assertEquals(emptyList<String>(), query())
    }

    @Test
    fun aRawQueryReadsOnlyTheColumnsItSelectsButNeedsThePackageName() {
        val products = io { dao.queryObject(SimpleSQLiteQuery("SELECT packageName, repositoryId FROM product_v2 WHERE packageName = ?", arrayOf("org.a"))) }
        // Columns that are not selected come back empty, yet the releases are still attached by
        // package name.
        assertEquals("", products.single().product.label)
        assertEquals(1, products.single().releases.size)
        // a product cannot be read without its package name
        assertEquals(true, runCatching { io { dao.queryObject(SimpleSQLiteQuery("SELECT repositoryId FROM product_v2")) } }.isFailure)
    }
}
