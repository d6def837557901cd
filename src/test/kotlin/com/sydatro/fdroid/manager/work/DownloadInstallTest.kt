/*
 * Drives downloads and installs end to end from the app page view model. A stub repository is
 * served and synced, AppPageVM is pointed at a package, and executeAction starts the work.
 * Progress is watched through the downloaded table, the install task table and the shadow package
 * installer's sessions, with until() polling and idling the main looper. The test plays the
 * system's side by hand: it marks a session as succeeded, and systemInstalls puts the package into
 * the shadow package manager and broadcasts it. Failure, cancel, launch, uninstall and a batch
 * update are checked the same way.
 */
package com.sydatro.fdroid.manager.work

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.NeoApp
import com.sydatro.fdroid.StubRepositories
import com.sydatro.fdroid.StubRepositories.Companion.syncAndWait
import com.sydatro.fdroid.data.database.dao.DownloadedDao
import com.sydatro.fdroid.data.database.dao.InstallTaskDao
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.entity.ActionState
import com.sydatro.fdroid.data.entity.DownloadState
import com.sydatro.fdroid.viewmodels.AppPageVM
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.RepoServer

class DownloadInstallTest : AppTest() {
    @get:Rule
    val temp = TemporaryFolder()
    private val repos = StubRepositories { temp.root.toPath() }
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val installer get() = app.packageManager.packageInstaller

    @After
    fun stopServers() = repos.close()

    /**
     * The repository is registered and synced before returning, so the app page finds the
     * products.
     */
    private fun serve(vararg apps: String): RepoServer {
        val server = repos.serve("Stub repo", *apps)
        io { inject<RepositoryDao>().insertOrUpdate(Repository(address = server.address(), enabled = true, fingerprint = server.fingerprint())) }
        syncAndWait()
        return server
    }

    /**
     * Polls every 10 ms, idling the main looper each time so posted work and flows advance, and
     * fails after 20 seconds.
     */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "waited in vain for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * The last downloaded row of the package gives its current state, or null if it has none.
     */
    private fun state(packageName: String) = io { inject<DownloadedDao>().getAll() }.lastOrNull { it.packageName == packageName }?.state

    private fun page(packageName: String): AppPageVM = inject<AppPageVM>().also { vm ->
        vm.packageName.value = packageName
        // Both values must be ready before the test reads or executes an action.
        until("the app page's state") { vm.coreAppState.value.suggestedProductRepo != null && vm.actionState.value != null }
    }

    /** Installs the package as the system would: the package manager holds it and says so. */
    private fun systemInstalls(packageName: String, version: Long, vararg launchers: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            versionName = "$version.0"
            @Suppress("DEPRECATION")
            versionCode = version.toInt()
            applicationInfo = android.content.pm.ApplicationInfo().apply { this.packageName = packageName }
        })
        // Each launcher activity gets a MAIN and LAUNCHER filter so that it can be found as the
        // app's entry point.
        launchers.forEach { activity ->
            shadowOf(app.packageManager).addActivityIfNotPresent(android.content.ComponentName(packageName, activity))
            shadowOf(app.packageManager).addIntentFilterForActivity(android.content.ComponentName(packageName, activity),
                android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // The broadcast tells the app that the package arrived.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", packageName, null)))
    }

    @Test
    fun installDownloadsChecksAndCommitsASessionThenTheAppShowsAsInstalled() {
        serve("org.a:Alpha:1,2")
        val vm = page("org.a")
        assertEquals(ActionState.Install, vm.actionState.value)
        vm.executeAction(ActionState.Install, app)
        // The session only appears after the download has finished and matched its hash.
        until("a session") { installer.allSessions.any { it.appPackageName == "org.a" } }
        assertEquals(DownloadState.Success, state("org.a"))
        // version 2 stands above the suggested one: a pre-release, which does not count
        assertEquals(listOf(1L), io { inject<InstallTaskDao>().getAll() }.map { it.versionCode })
        // the system reports the session committed once the app has committed it
        val session = installer.allSessions.single().sessionId
        // setSessionSucceeds is retried until it no longer throws, which happens once the session
        // is committed.
        until("the commit") { runCatching { shadowOf(installer).setSessionSucceeds(session) }.isSuccess }
        until("the install task to leave") { io { inject<InstallTaskDao>().getAll() }.isEmpty() }
        systemInstalls("org.a", 1, "org.a.Main")
        until("the installed app") { vm.coreAppState.value.installed?.versionCode == 1L }
        assertEquals(ActionState.Launch, vm.actionState.value)
    }

    @Test
    fun aDownloadWhoseHashDoesNotMatchStoresTheFailureAndOpensNoSession() {
        val server = serve("org.a:Alpha:1")
        // The served file no longer matches the hash in the index.
        repos.replace(server, "org.a_1.apk", "Another file".toByteArray())
        page("org.a").executeAction(ActionState.Install, app)
        until("the failure") { state("org.a") is DownloadState.Error }
        assertTrue(installer.allSessions.isEmpty())
    }

    @Test
    fun cancelStopsARunningDownload() {
        val server = serve("org.a:Alpha:1")
        // 64 MiB of zeros keeps the download running long enough to catch it midway.
        repos.replace(server, "org.a_1.apk", ByteArray(64 * 1024 * 1024))
        val vm = page("org.a")
        vm.executeAction(ActionState.Install, app)
        until("the download to run") { (state("org.a") as? DownloadState.Downloading)?.read?.let { it > 0 } == true }
        // While downloading, the action offered is a Download state, and executing it cancels.
        until("the cancel action") { vm.actionState.value is ActionState.Download }
        vm.executeAction(vm.actionState.value!!, app)
        until("the cancel") { state("org.a") == DownloadState.Cancel }
        assertTrue(installer.allSessions.isEmpty())
    }

    @Test
    fun launchStartsTheLauncherActivityAndUninstallSendsTheDeleteRequest() {
        serve("org.a:Alpha:1")
        systemInstalls("org.a", 1, "org.a.Main")
        val vm = page("org.a")
        until("the launch action") { vm.actionState.value == ActionState.Launch }
        vm.executeAction(ActionState.Launch, app)
        // Launch starts the activity registered as launcher in systemInstalls.
        assertEquals("org.a.Main", shadowOf(app).nextStartedActivity.component?.className)
        vm.executeAction(ActionState.Uninstall, app)
        val delete = shadowOf(app).nextStartedActivity
        // Uninstall asks the system through an ACTION_DELETE intent whose data is the package: URI
        // of org.a.
        assertEquals(Intent.ACTION_DELETE to "org.a", delete.action to delete.data?.schemeSpecificPart)
    }

    @Test
    fun updateAllInstallsTheListedAppsOneAfterAnother() {
        serve("org.a:Alpha:1", "org.b:Beta:1")
        val repositoryId = io { inject<RepositoryDao>().getAll() }.single().id
        // The batch is a coroutine block launched in WorkerManager's scope, and the sessions must
        // open in its list order, org.b then org.a.
        val batch = NeoApp.wm.scope.launch(block = WorkerManagerBatchUpdate(listOf("org.b" to repositoryId, "org.a" to repositoryId), NeoApp.wm, false))
        until("the batch") { batch.isCompleted }
        assertEquals(listOf("org.b", "org.a"), installer.allSessions.sortedBy { it.sessionId }.map { it.appPackageName })
        assertEquals(DownloadState.Success to DownloadState.Success, state("org.a") to state("org.b"))
    }
}
