/*
 * Starts the process-wide services when the app starts. It opens the settings, starts Koin with
 * the database and view-model modules, builds the WorkerManager and InstallerManager held in the
 * companion, and derives latestSyncs from the repository table. It then ties sync scheduling to
 * the interval setting. It also keeps the installed table in step with the package manager, first
 * in full and then package by package from broadcasts. The companion's properties are usable only
 * after onCreate has run.
 */
package com.sydatro.fdroid

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.databaseModule
import com.sydatro.fdroid.data.database.entity.LatestSyncs
import com.sydatro.fdroid.data.repository.InstalledRepository
import com.sydatro.fdroid.manager.installer.InstallerManager
import com.sydatro.fdroid.manager.work.WorkerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

open class NeoApp : Application(), Configuration.Provider {
    /**
     * A default WorkManager configuration, built anew at each read.
     */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // This must come first: Preferences is read later in this method and by every screen, and
        // its lateinit field throws until init has run.
        Preferences.init(this)
        // A process holds one Koin context; a second Application in the same process keeps it.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@NeoApp)
                modules(databaseModule, viewModelsModule)
            }
        }
        // wm is set before latestSyncs and the interval flow, because both run in wm.scope.
        wm = WorkerManager(this)
        installer = InstallerManager(this)
        val repositoryDao = GlobalContext.get().get<RepositoryDao>()
        // Each change to the repository list runs latestUpdates again. Eagerly starts collecting
        // at once, and readers see LatestSyncs(0L, 0L) until the first result arrives.
        latestSyncs = repositoryDao.getAllFlow().map { repositoryDao.latestUpdates() }
            .stateIn(wm.scope, SharingStarted.Eagerly, LatestSyncs(0L, 0L))
        // Scheduled now and again whenever the interval setting changes.
        Preferences.getFlow(Preferences.Key.AutoSyncInterval).onEach { wm.schedulePeriodicSync() }.launchIn(wm.scope)
        // The installed table follows the package manager: read whole now, then package by package.
        val installedRepo = GlobalContext.get().get<InstalledRepository>()
        // runBlocking holds onCreate until the whole installed table has been refreshed on the IO
        // dispatcher.
        runBlocking(Dispatchers.IO) { installedRepo.refreshAll(packageManager) }
        val packages = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }
        // The receiver is registered on the Application and never unregistered, so it lives as
        // long as the process.
        ContextCompat.registerReceiver(this, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast without a data URI is ignored. Otherwise the scheme-specific part is
                // the package name, and only that package is refreshed, in wm.scope and without
                // waiting.
                val packageName = intent.data?.schemeSpecificPart ?: return
                wm.scope.launch { installedRepo.refresh(packageManager, packageName) }
            }
        }, packages, ContextCompat.RECEIVER_EXPORTED)
    }

    companion object {
        lateinit var wm: WorkerManager
            private set

        lateinit var installer: InstallerManager
            private set

        /** The newest and the oldest sync of the enabled repositories, as the repository table changes. */
        lateinit var latestSyncs: StateFlow<LatestSyncs>
            private set
    }
}
