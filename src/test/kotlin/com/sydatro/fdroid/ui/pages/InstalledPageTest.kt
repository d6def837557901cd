/*
 * Tests the Installed page: update rows filtered by ignore settings and the blocklist, the
 * Downloads tab, and the "Update all" batch flow. Installed packages are seeded straight into
 * memory_installed with version code 0, so any stored release counts as newer. The batch test runs
 * against stub repositories served from a temporary folder, syncs them, then waits on the database
 * until downloads succeed and install tasks drain. Each test opens the page through
 * openInstalled() and checks the UI by waiting for text.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.StubRepositories
import com.sydatro.fdroid.StubRepositories.Companion.syncAndWait
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.dao.DownloadedDao
import com.sydatro.fdroid.data.database.dao.ExtrasDao
import com.sydatro.fdroid.data.database.dao.InstallTaskDao
import com.sydatro.fdroid.data.database.dao.ProductDao
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.Extras
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.entity.DownloadState
import org.junit.After
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class InstalledPageTest : AppTest() {
    @get:Rule
    val rule = createAndroidComposeRule<NeoActivity>()

    @get:Rule
    val temp = TemporaryFolder()
    /**
     * A lambda instead of the path itself, because TemporaryFolder.root throws until the rule has
     * created the folder, which happens after this initializer runs.
     */
    private val repos = StubRepositories { temp.root.toPath() }

    @After
    fun stopServers() = repos.close()

    private fun shows(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * One row per package, all with version '0', code 0, not system, and no launcher activities;
     * the vararg is spread into a single sql call.
     */
    private fun installed(vararg packages: String) = sql(*packages.map {
        "INSERT INTO memory_installed (packageName, version, versionCode, signatures, isSystem, launcherActivities) VALUES ('$it', '0', 0, '', 0, '[]')"
    }.toTypedArray())

    private fun openInstalled() {
        rule.onNodeWithText("Installed").performClick()
        // The "Installed" label is already on the navigation bar before the tap, so the page
        // counts as open only when at least three nodes carry the text.
        rule.waitUntil(5000) { rule.onAllNodesWithText("Installed").fetchSemanticsNodes().size >= 3 }
    }

    @Test
    fun anUpdateShowsUnlessItsUpdatesAreIgnoredOrItIsBlocklisted() {
        io {
            inject<RepositoryDao>().put(Repository(address = "https://one.test", enabled = true))
            inject<ProductDao>().insert(product(1, "org.a", "Alpha", 1, 1), product(1, "org.b", "Beta", 1, 1), product(1, "org.c", "Gamma", 1, 1))
            // org.b ignores its updates.
            inject<ExtrasDao>().insert(Extras("org.b", ignoreUpdates = true))
        }
        // org.c is blocklisted, which leaves only org.a as an expected update.
        Preferences[Preferences.Key.PackagesBlocklist] = setOf("org.c")
        sql(release(1, "org.a", 3, ""), release(1, "org.b", 3, ""), release(1, "org.c", 3, ""))
        installed("org.a", "org.b", "org.c")
        openInstalled()
        // All three releases are version 3 over installed code 0, yet exactly one "0 to v3" line
        // may appear: org.a's.
        shows("0 to v3")
        rule.onAllNodesWithText("0 to v3").assertCountEquals(1)
        rule.onNodeWithText("Update all").assertExists()
        // Alpha is expected on two nodes, while the ignored Beta and the blocklisted Gamma add no
        // update line.
        rule.onAllNodesWithText("Alpha").assertCountEquals(2)
    }

    @Test
    fun theDownloadsTabShowsARunningDownloadAndDropsOneOlderThanTenMinutes() {
        val now = System.currentTimeMillis()
        // The state column holds JSON tagged with the DownloadState class name, here Downloading
        // at 5 of 10; Beta's changed time is 11 × 60,000 = 660,000 ms ago, one minute past the
        // ten-minute cutoff the test name gives.
        sql("INSERT INTO downloaded (packageName, version, repositoryId, cacheFileName, changed, state, label) VALUES " +
            "('org.a', '1', 1, 'a.apk', $now, '{\"type\":\"com.sydatro.fdroid.data.entity.DownloadState.Downloading\",\"read\":5,\"total\":10}', 'Alpha'), " +
            "('org.b', '1', 1, 'b.apk', ${now - 11 * 60_000}, '{\"type\":\"com.sydatro.fdroid.data.entity.DownloadState.Downloading\",\"read\":5,\"total\":10}', 'Beta')")
        openInstalled()
        rule.onNodeWithText("Downloads").performClick()
        shows("Alpha")
        rule.onNodeWithText("Downloading").assertExists()
        // The stale download must be dropped, while the recent one shows as Downloading.
        rule.onAllNodesWithText("Beta").assertCountEquals(0)
    }

    @Test
    fun updateAllAsksThenHandsTheListedProductsToTheBatchUpdate() {
        // Serves a stub repository named "Stub repo" holding two products at version 1.
        val server = repos.serve("Stub repo", "org.a:Alpha:1", "org.b:Beta:1")
        // The fingerprint comes from the running server, so the sync accepts its index.
        io { inject<RepositoryDao>().insertOrUpdate(Repository(address = server.address(), enabled = true, fingerprint = server.fingerprint())) }
        syncAndWait()
        // Installed at code 0, both products have an update once the sync has stored version 1.
        installed("org.a", "org.b")
        openInstalled()
        shows("Update all")
        rule.onNodeWithText("Update all").performClick()
        shows("Confirm")
        rule.onNodeWithText("Confirm").performClick()
        // A longer timeout, because the downloads go over the stub server; both packages must
        // reach Success.
        rule.waitUntil(20_000) {
            io { inject<DownloadedDao>().getAll() }.filter { it.state == DownloadState.Success }.map { it.packageName }.toSet() == setOf("org.a", "org.b")
        }
        // the installer's answers are handled before the program ends
        rule.waitUntil(20_000) {
            // Each poll runs the main looper's queued callbacks, which would otherwise stay
            // pending under Robolectric, and then checks whether the install tasks have all been
            // removed.
            ShadowLooper.idleMainLooper()
            io { inject<InstallTaskDao>().getAll() }.isEmpty()
        }
    }
}
