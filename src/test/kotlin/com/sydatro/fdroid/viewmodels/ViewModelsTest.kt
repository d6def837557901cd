/*
 * Tests that the dependency container builds every view model, and that the app page and
 * repository view models derive their flows from rows written straight into the database. Each
 * test writes rows through DAOs or raw SQL and hands a view model its key through a mutable value.
 * Plain flows are then checked through their first emission. StateFlow state is polled with await
 * until a condition holds, because it only updates as the main looper runs.
 */
package com.sydatro.fdroid.viewmodels

import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.data.database.dao.ExtrasDao
import com.sydatro.fdroid.data.database.dao.ProductDao
import com.sydatro.fdroid.data.database.dao.RBLogDao
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.ClientPackageSum
import com.sydatro.fdroid.data.database.entity.Extras
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.database.entity.RBLog
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.utils.extension.text.getIsoDateOfMonthsAgo
import com.sydatro.fdroid.utils.extension.text.isoDateToInt
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper

class ViewModelsTest : AppTest() {
    /**
     * Fetches T from the global Koin context by its reified type.
     */
    private inline fun <reified T : Any> viewModel(): T = GlobalContext.get().get()

    /** A view model's state runs on the main thread: let it run until the value is there. */
    private fun <T> StateFlow<T>.await(done: (T) -> Boolean): T {
        // 500 rounds with a 10 ms sleep each cap the wait at roughly five seconds.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done(value)) return value
            Thread.sleep(10)
        }
        // On timeout the last value is returned, so the caller's assertion fails on the real state
        // instead of hanging.
        return value
    }

    @Test
    fun theStartResolvesEveryViewModel() {
        val resolved = listOf(viewModel<MainVM>(), viewModel<LatestVM>(), viewModel<ExploreVM>(), viewModel<SearchVM>(),
            viewModel<InstalledVM>(), viewModel<PrefsVM>(), viewModel<AppPageVM>(), viewModel<RepoPageVM>())
        // Counting distinct classes checks that each of the eight lookups returned an instance of
        // its own class.
        assertEquals(8, resolved.map { it::class }.distinct().size)
    }

    @Test
    fun appPageFlowsReadTheRowsOfItsPackage() {
        // Dates become integers whose hundreds give the month: 20000101 / 100 is 200001, the first
        // month expected below.
        val today = isoDateToInt(getIsoDateOfMonthsAgo(0))
        io {
            inject<RepositoryDao>().put(Repository(address = "https://one.test", enabled = true))
            inject<ProductDao>().insert(Product(1, "org.a").apply { label = "A" })
            inject<ExtrasDao>().insert(Extras("org.a", favorite = true))
            inject<RBLogDao>().upsert(RBLog("h", "r", "u", "org.a", 3, "3.0", "t", "c", 1, true, null))
        }
        // The old 20000101 total of 100 is left out of downloadStats, which expects 8, yet it
        // still adds month 200001 to monthlyDownloads.
        sql("INSERT INTO memory_installed VALUES ('org.a', '1.0', 1, '[]', 0, '[]', 1)",
            "INSERT INTO download_stats VALUES ('org.a', $today, '_total', 's', 8), ('org.a', $today, 'web', 's', 5), ('org.a', $today, 'app', 's', 3), ('org.a', 20000101, '_total', 's', 100)")
        val vm = viewModel<AppPageVM>()
        vm.packageName.value = "org.a"
        assertEquals(true, io { vm.productExists.first() })
        assertEquals(true, io { vm.extras.first() }!!.favorite)
        assertEquals("A", io { vm.products.first() }.single().product.label)
        assertEquals("3.0", io { vm.rbLogVersion.first() })
        assertEquals(DownloadStats(8, listOf("app", "web"), listOf(ClientPackageSum("org.a", "web", 5), ClientPackageSum("org.a", "app", 3))),
            io { vm.downloadStats.first() })
        assertEquals(listOf(200001, today / 100), io { vm.monthlyDownloads.first() }.map { it.yearMonth })
        // The suggested repository arrives later than the installed row, so the check waits for
        // it.
        val state = vm.coreAppState.await { it.suggestedProductRepo != null }
        assertEquals("1.0" to "https://one.test", state.installed?.version to state.suggestedProductRepo?.second?.address)
    }

    @Test
    fun repositoryPagesSplitAndUpdateTheRepositories() {
        io { inject<RepositoryDao>().put(Repository(address = "https://on.test", enabled = true), Repository(address = "https://off.test")) }
        val prefs = viewModel<PrefsVM>()
        val repos = prefs.reposState.await { it.enabledRepos.isNotEmpty() }
        assertEquals(listOf("https://on.test") to listOf("https://off.test"), repos.enabledRepos.map { it.address } to repos.disabledRepo.map { it.address })
        val page = viewModel<RepoPageVM>()
        // Id 2 is expected to be off.test, the second repository put.
        page.repoId.value = 2
        val off = page.repo.await { it != null }!!
        // The update must reach both this page and the PrefsVM split, which then holds two enabled
        // repositories.
        page.updateRepo(off.copy(enabled = true))
        assertEquals(true, page.repo.await { it?.enabled == true }?.enabled)
        assertEquals(2, prefs.reposState.await { it.enabledRepos.size == 2 }.enabledRepos.size)
    }
}
