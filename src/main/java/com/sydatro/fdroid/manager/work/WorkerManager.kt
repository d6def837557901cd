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
import com.sydatro.fdroid.NeoApp
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.DatabaseX
import com.sydatro.fdroid.data.database.entity.Downloaded
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.InstallTask
import com.sydatro.fdroid.data.database.entity.Release
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.entity.DownloadState
import com.sydatro.fdroid.data.repository.DownloadedRepository
import com.sydatro.fdroid.data.repository.InstallsRepository
import com.sydatro.fdroid.data.index.v1.IndexV1Sync
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

private val directClient = OkHttpClient()

/**
 * An HTTP client that goes through the proxy that the preferences name, or direct without one;
 * both share one connection pool and dispatcher.
 */
internal fun httpClient(): OkHttpClient {
    val host = Preferences[Preferences.Key.ProxyHost]
    if (host.isBlank()) return directClient
    return directClient.newBuilder()
        .proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, Preferences[Preferences.Key.ProxyPort])))
        .build()
}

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
        val hours = Preferences[Preferences.Key.AutoSyncInterval].toLong()
        workManager.enqueueUniquePeriodicWork(
            SYNC_PERIODIC, ExistingPeriodicWorkPolicy.UPDATE, PeriodicWorkRequestBuilder<SyncWorker>(hours, TimeUnit.HOURS).build()
        )
    }

    private val downloads = ConcurrentHashMap<String, Job>()
    private val client get() = httpClient()

    /**
     * Downloads the newest release of the package that its repository offers and this device can
     * install, and hands it to the installer, as a job that cancel stops. Pre-releases count when
     * allowed here, by UpdateUnstable, or by the app's own allowUnstable.
     */
    fun install(packageName: String, repositoryId: Long, allowUnstable: Boolean = false): Job = scope.launch {
        val db = GlobalContext.get().get<DatabaseX>()
        val product = db.productDao.get(packageName).find { it.product.repositoryId == repositoryId } ?: return@launch
        val repository = db.repositoryDao.getAll().find { it.id == repositoryId } ?: return@launch
        val unstable = allowUnstable || Preferences[Preferences.Key.UpdateUnstable] || db.extrasDao.get(packageName)?.allowUnstable == true
        val release = product.newestRelease(unstable) ?: return@launch
        download(product, repository, release)
    }.also { job ->
        downloads[packageName] = job
        job.invokeOnCompletion { downloads.remove(packageName, job) }
    }

    /** Stops the package's running download. */
    fun cancel(packageName: String) {
        downloads[packageName]?.cancel()
    }

    /**
     * Downloads the release into the app's files, the state and progress in the downloaded table;
     * a file whose hash is not the release's is dropped, a whole one queued and installed.
     */
    private suspend fun download(product: EmbeddedProduct, repository: Repository, release: Release) {
        val downloaded = GlobalContext.get().get<DownloadedRepository>()
        val file = File(context.filesDir, "releases/${product.product.packageName}_${release.versionCode}.apk")
        file.parentFile?.mkdirs()
        var row = Downloaded(product.product.packageName, product.product.label, release.version, repository.id, file.name,
            System.currentTimeMillis(), DownloadState.Downloading(0L, release.size.takeIf { it > 0 }))
        val state = { next: DownloadState -> row = row.copy(changed = System.currentTimeMillis(), state = next); downloaded.put(row) }
        downloaded.put(row)
        try {
            val request = Request.Builder().url(repository.address.trimEnd('/') + "/" + release.release).apply {
                if (repository.authentication.isNotEmpty()) header("Authorization", repository.authentication)
            }.build()
            val digest = MessageDigest.getInstance("SHA-256")
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val total = response.body.contentLength().takeIf { it > 0 }
                response.body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var read = 0L
                        var reported = 0L
                        while (true) {
                            currentCoroutineContext().ensureActive()
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            digest.update(buffer, 0, count)
                            read += count
                            if (read - reported >= 256 * 1024) {
                                reported = read
                                state(DownloadState.Downloading(read, total))
                            }
                        }
                    }
                }
            }
            val hash = digest.digest().joinToString("") { "%02x".format(it) }
            if (!hash.equals(release.hash, ignoreCase = true)) {
                file.delete()
                state(DownloadState.Error("The file's hash $hash is not the release's ${release.hash}"))
                return
            }
            state(DownloadState.Success)
            GlobalContext.get().get<InstallsRepository>().add(
                InstallTask(product.product.packageName, repository.id, release.versionCode, release.version, product.product.label,
                    file.name, System.currentTimeMillis(), false)
            )
            NeoApp.installer.currentInstaller.value.install(product.product.packageName, file)
        } catch (e: CancellationException) {
            file.delete()
            withContext(NonCancellable) { state(DownloadState.Cancel) }
            throw e
        } catch (e: IOException) {
            file.delete()
            state(DownloadState.Error(e.message ?: e.toString()))
        }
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

/** Installs the listed products (package name, repository id) one after another, as install does for one. */
class WorkerManagerBatchUpdate(
    private val products: List<Pair<String, Long>>,
    private val wm: WorkerManager,
    private val allowUnstable: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        products.forEach { (packageName, repositoryId) -> wm.install(packageName, repositoryId, allowUnstable).join() }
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
