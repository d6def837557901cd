package com.sydatro.fdroid.manager.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.sydatro.fdroid.data.database.DatabaseX
import com.sydatro.fdroid.data.index.v1.IndexV1Sync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit

/**
 * The app's background work: repository syncs through WorkManager (one-time works tagged
 * [TAG_SYNC_ONETIME], the periodic one named [SYNC_PERIODIC]) and the scope that batch jobs run in.
 */
class WorkerManager(private val context: Context) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val workManager get() = WorkManager.getInstance(context)

    /** Syncs the repository with the given id, or every enabled one. */
    fun sync(repositoryId: Long = -1L) {
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SyncWorker>().addTag(TAG_SYNC_ONETIME).setInputData(workDataOf(ARG_REPOSITORY to repositoryId)).build()
        )
    }

    fun schedulePeriodicSync() {
        workManager.enqueueUniquePeriodicWork(
            SYNC_PERIODIC, ExistingPeriodicWorkPolicy.KEEP, PeriodicWorkRequestBuilder<SyncWorker>(12, TimeUnit.HOURS).build()
        )
    }

    /** True while a one-time sync waits or runs. */
    val syncing: Flow<Boolean>
        get() = workManager.getWorkInfosByTagFlow(TAG_SYNC_ONETIME)
            .map { works -> works.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING } }

    companion object {
        const val TAG_SYNC_ONETIME = "batch_sync_onetime"
        const val SYNC_PERIODIC = "batch_sync_periodic"
        const val ARG_REPOSITORY = "repository"
    }
}

class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // The database and the network are read off the worker's own dispatcher.
        withContext(Dispatchers.IO) {
            IndexV1Sync(applicationContext, GlobalContext.get().get<DatabaseX>()).sync(inputData.getLong(WorkerManager.ARG_REPOSITORY, -1L))
        }
        return Result.success()
    }
}
