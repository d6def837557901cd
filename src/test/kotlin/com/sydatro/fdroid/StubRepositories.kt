package com.sydatro.fdroid

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.sydatro.fdroid.manager.work.WorkerManager
import stubs.RepoServer
import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest

/**
 * Repositories served by the stand-in server of stubs/, each from a folder of its own under root,
 * and the syncs that read them.
 */
class StubRepositories(private val root: () -> Path) {
    private val servers = mutableListOf<Pair<RepoServer, Path>>()

    /** Serves a new repository holding the apps, each given as "package:label:versionCode,versionCode,...". */
    fun serve(name: String, vararg apps: String): RepoServer {
        val folder = Files.createTempDirectory(root(), "repo")
        publish(folder, name, *apps)
        return RepoServer.start(folder).also { servers += it to folder }
    }

    /** Replaces the index of a served repository. */
    fun publish(server: RepoServer, name: String, vararg apps: String) = publish(servers.first { it.first == server }.second, name, *apps)

    private fun publish(folder: Path, name: String, vararg apps: String) {
        val parsed = apps.map { it.split(":") }
        val appsJson = parsed.joinToString(",") { (pkg, label) ->
            """{"packageName":"$pkg","name":"$label","summary":"About $label","categories":["Games"],"added":1,"lastUpdated":2,"suggestedVersionCode":"1"}"""
        }
        val packagesJson = parsed.joinToString(",") { (pkg, _, codes) ->
            "\"$pkg\":[" + codes.split(",").joinToString(",") { code ->
                val apk = "${pkg}_$code.apk"
                val bytes = "APK of $pkg $code".toByteArray()
                Files.write(folder.resolve(apk), bytes)
                """{"packageName":"$pkg","versionName":"$code.0","versionCode":$code,"apkName":"$apk","hash":"${sha256(bytes)}","hashType":"sha256","size":${bytes.size},"minSdkVersion":21,"targetSdkVersion":34}"""
            } + "]"
        }
        Files.writeString(folder.resolve("index-v1.json"),
            """{"repo":{"timestamp":1,"version":21,"name":"$name","description":"Served by the stub"},"apps":[$appsJson],"packages":{$packagesJson}}""")
    }

    /** Replaces a file that a served repository holds. */
    fun replace(server: RepoServer, name: String, bytes: ByteArray) {
        Files.write(servers.first { it.first == server }.second.resolve(name), bytes)
    }

    fun close() = servers.forEach { it.first.close() }

    companion object {
        fun sha256(bytes: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

        /** Starts a sync of one repository (or of every enabled one) and waits until its work has ended. */
        fun syncAndWait(repositoryId: Long = -1L) {
            NeoApp.wm.sync(repositoryId)
            val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
            val end = System.currentTimeMillis() + 30_000
            while (!workManager.getWorkInfosByTag(WorkerManager.TAG_SYNC_ONETIME).get().all { it.state.isFinished }) {
                check(System.currentTimeMillis() < end) { "the sync did not end" }
                Thread.sleep(20)
            }
        }
    }
}
