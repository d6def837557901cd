package com.sydatro.fdroid

import android.app.Application
import androidx.work.Configuration
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.databaseModule
import com.sydatro.fdroid.data.database.entity.LatestSyncs
import com.sydatro.fdroid.manager.installer.InstallerManager
import com.sydatro.fdroid.manager.work.WorkerManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

open class NeoApp : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        Preferences.init(this)
        // A process holds one Koin context; a second Application in the same process keeps it.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@NeoApp)
                modules(databaseModule, viewModelsModule)
            }
        }
        wm = WorkerManager(this)
        installer = InstallerManager(this)
        val repositoryDao = GlobalContext.get().get<RepositoryDao>()
        latestSyncs = repositoryDao.getAllFlow().map { repositoryDao.latestUpdates() }
            .stateIn(wm.scope, SharingStarted.Eagerly, LatestSyncs(0L, 0L))
        wm.schedulePeriodicSync()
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
