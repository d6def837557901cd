/*
 * Each repository goes through the same steps in order: a conditional request, readSigned on the
 * downloaded jar, decoding into IndexV1, write into the temporary tables, then swap into the real
 * tables, with clearTemporary in a finally. The temporary tables are shared by every repository,
 * so one repository's write and swap must finish before the next begins, and the public sync runs
 * them one after another. A failure caught as SyncException or IOException stores its message and
 * type on the repository's row.
 */
package com.sydatro.fdroid.data.index.v1

import android.content.Context
import android.os.Build
import androidx.room.util.performBlocking
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.DatabaseX
import com.sydatro.fdroid.data.database.dao.Converters
import com.sydatro.fdroid.data.database.entity.AntiFeatureTemp
import com.sydatro.fdroid.data.database.entity.CategoryTemp
import com.sydatro.fdroid.data.database.entity.ProductTemp
import com.sydatro.fdroid.data.database.entity.Release
import com.sydatro.fdroid.data.database.entity.ReleaseTemp
import com.sydatro.fdroid.data.database.entity.RepoCategoryTemp
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.entity.Author
import com.sydatro.fdroid.data.entity.Donate
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.jsonPrimitive
import com.sydatro.fdroid.manager.work.httpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.jar.JarFile

/**
 * Syncs repositories from their index-v1.jar: fetched with the repository's sync markers, its
 * signer checked against the repository's fingerprint, its apps and packages written into the
 * temporary tables and then swapped into the real ones for that repository in one transaction.
 * A failure is stored on the repository's row and leaves the real tables as they were.
 */
class IndexV1Sync(private val context: Context, private val db: DatabaseX) {
    /**
     * type is one of the ERROR_ constants. The catch in sync writes it to lastErrorType.
     */
    private class SyncException(val type: Int, message: String) : Exception(message)

    private val client get() = httpClient()

    /** Syncs the repository with the given id, or every enabled one for -1. */
    suspend fun sync(repositoryId: Long = -1L) {
        /**
         * Any negative id selects the enabled repositories. A given id is looked up among all of
         * them, so a disabled repository still syncs when asked for by id, and an unknown id syncs
         * nothing.
         */
        val repositories = if (repositoryId < 0) db.repositoryDao.getAllEnabled() else db.repositoryDao.getAll().filter { it.id == repositoryId }
        /**
         * Each repository catches its own SyncException and IOException, so one failure does not
         * stop the rest. Any other exception leaves this loop.
         */
        repositories.forEach { sync(it) }
    }

    private suspend fun sync(repository: Repository) {
        try {
            // trimEnd keeps exactly one slash before the file name, whether or not the address
            // ends in '/'.
            val request = Request.Builder().url(repository.address.trimEnd('/') + "/index-v1.jar").apply {
                // The stored ETag and Last-Modified, which swap sets after a good sync, let the
                // server answer 304. An empty marker sends no header.
                if (repository.entityTag.isNotEmpty()) header("If-None-Match", repository.entityTag)
                if (repository.lastModified.isNotEmpty()) header("If-Modified-Since", repository.lastModified)
                if (repository.authentication.isNotEmpty()) header("Authorization", repository.authentication)
            }.build()
            client.newCall(request).execute().use { response ->
                // Not modified since the markers were stored: only a stored error is cleared.
                if (response.code == 304) {
                    // A 304 writes the row only when an error is stored, so updated and the
                    // markers stay as they were.
                    if (repository.lastError.isNotEmpty() || repository.lastErrorType != 0) {
                        db.repositoryDao.put(repository.copy(lastError = "", lastErrorType = 0))
                    }
                    return
                }
                // Any other code outside 200..299 becomes ERROR_HTTP. A 404, for example, gives a
                // message starting with "HTTP 404".
                if (!response.isSuccessful) throw SyncException(ERROR_HTTP, "HTTP ${response.code} ${response.message}")
                // The jar goes to a cache file for JarFile to open. The finally below deletes it
                // on every path.
                val file = File.createTempFile("index-v1", ".jar", context.cacheDir)
                try {
                    file.outputStream().use { response.body.byteStream().copyTo(it) }
                    val (text, fingerprint) = readSigned(file)
                    // The stored fingerprint is brought to readSigned's form: "ab:cd 12" becomes
                    // "ABCD12".
                    val expected = repository.fingerprint.uppercase().filter { it.isLetterOrDigit() }
                    // An empty stored fingerprint accepts any signer, and the preference skips the
                    // comparison entirely.
                    if (!Preferences[Preferences.Key.DisableSignatureCheck] && expected.isNotEmpty() && expected != fingerprint) {
                        throw SyncException(ERROR_SIGNATURE, "The index is signed by $fingerprint, not by $expected")
                    }
                    val index = try {
                        IndexV1.json.decodeFromString(IndexV1.serializer(), text)
                    } catch (e: SerializationException) {
                        throw SyncException(ERROR_PARSE, e.message ?: "The index cannot be read")
                    } catch (e: IllegalArgumentException) {
                        throw SyncException(ERROR_PARSE, e.message ?: "The index cannot be read")
                    }
                    write(repository, index)
                    // A stored fingerprint is kept. An empty one is replaced by the signer just
                    // read, so later syncs are compared against it. A missing Last-Modified or
                    // ETag header stores an empty marker.
                    swap(repository.copy(fingerprint = expected.ifEmpty { fingerprint }), index.repo,
                        response.header("Last-Modified").orEmpty(), response.header("ETag").orEmpty())
                } finally {
                    file.delete()
                }
            }
        } catch (e: SyncException) {
            // repository is the row as read before the request, so put writes its other fields
            // back along with the error.
            db.repositoryDao.put(repository.copy(lastError = e.message.orEmpty(), lastErrorType = e.type))
        } catch (e: IOException) {
            // Network failures and errors while copying the body are stored as ERROR_HTTP. An
            // exception without a message falls back to its toString.
            db.repositoryDao.put(repository.copy(lastError = e.message ?: e.toString(), lastErrorType = ERROR_HTTP))
        } finally {
            // Runs after the 304 return and after failures too, so the temporary tables are empty
            // after each attempt.
            clearTemporary()
        }
    }

    /** The index's text and the SHA-256 fingerprint of its signer's certificate (empty when unsigned). */
    private fun readSigned(file: File): Pair<String, String> = JarFile(file, true).use { jar ->
        val entry = jar.getJarEntry("index-v1.json") ?: throw SyncException(ERROR_PARSE, "The jar holds no index-v1.json")
        // The signature is checked while the entry is read, so it is read whole first.
        val text = jar.getInputStream(entry).use { it.readBytes() }.decodeToString()
        // codeSigners is null for an unsigned entry. The first certificate of the first signer's
        // path is the one hashed.
        val certificate = entry.codeSigners?.firstOrNull()?.signerCertPath?.certificates?.firstOrNull()
        // Each digest byte becomes two uppercase hex digits with no separator, so 0x0A 0xFF gives
        // "0AFF" and a whole fingerprint is 64 characters.
        val fingerprint = certificate?.let { cert ->
            MessageDigest.getInstance("SHA-256").digest(cert.encoded).joinToString("") { "%02X".format(it) }
        }
        // An unsigned index fails unless the check is disabled; then the fingerprint comes back
        // empty.
        if (fingerprint == null && !Preferences[Preferences.Key.DisableSignatureCheck]) {
            throw SyncException(ERROR_SIGNATURE, "The index is not signed")
        }
        text to fingerprint.orEmpty()
    }

    private fun clearTemporary() {
        db.productTempDao.emptyTable()
        db.releaseTempDao.emptyTable()
        db.categoryTempDao.emptyTable()
        db.repoCategoryTempDao.emptyTable()
        db.antiFeatureTempDao.emptyTable()
    }

    private fun write(repository: Repository, index: IndexV1) {
        // Clearing first means swap copies only the rows this index produces.
        clearTemporary()
        val id = repository.id
        val abis = Build.SUPPORTED_ABIS.toSet()
        index.apps.forEach { app ->
            val text = app.localized["en-US"] ?: app.localized.values.firstOrNull() ?: Localized()
            // The English localization is preferred, then any other, then an empty one. The label
            // falls back from the app name to the localized name to the package name. An empty
            // license is dropped, and only non-empty donation fields become Donate entries. A
            // suggestedVersionCode that is not a number becomes 0.
            db.productTempDao.insert(
                ProductTemp(
                    id, app.packageName, app.name.ifEmpty { text.name }.ifEmpty { app.packageName },
                    app.summary.ifEmpty { text.summary }, app.description.ifEmpty { text.description }, app.added,
                    app.lastUpdated, app.icon, text.icon, app.categories, app.antiFeatures, listOf(app.license).filter { it.isNotEmpty() },
                    listOfNotNull(
                        app.donate.takeIf { it.isNotEmpty() }?.let { Donate.Regular(it) },
                        app.bitcoin.takeIf { it.isNotEmpty() }?.let { Donate.Bitcoin(it) },
                        app.litecoin.takeIf { it.isNotEmpty() }?.let { Donate.Litecoin(it) },
                        app.liberapay.takeIf { it.isNotEmpty() }?.let { Donate.Liberapay(it) },
                        app.openCollective.takeIf { it.isNotEmpty() }?.let { Donate.OpenCollective(it) },
                    ),
                    text.phoneScreenshots, app.suggestedVersionCode.toLongOrNull() ?: 0L,
                    Author(app.authorName, app.authorEmail, app.authorWebSite), app.sourceCode, app.webSite, text.video,
                    app.translation, app.issueTracker, app.changelog, text.whatsNew,
                )
            )
            db.categoryTempDao.insert(*app.categories.map { CategoryTemp(id, app.packageName, it) }.toTypedArray())
            val packages = index.packages[app.packageName].orEmpty()
            val suggested = app.suggestedVersionCode.toLongOrNull() ?: 0L
            // The releases signed as the suggested one (or the newest one) are the selected ones.
            val signer = (packages.find { it.versionCode == suggested } ?: packages.maxByOrNull { it.versionCode })?.signer.orEmpty()
            // With device SDK 34: minSdkVersion 35 adds MinSdk, and maxSdkVersion 33 adds MaxSdk
            // while 34 or 0 does not. Native code matching none of the device ABIs adds Platform,
            // and an empty list never does. Each feature the device lacks adds a Feature. A
            // release is compatible only with no incompatibilities.
            db.releaseTempDao.insert(*packages.map { apk ->
                val incompatibilities = listOfNotNull(
                    Release.Incompatibility.MinSdk.takeIf { apk.minSdkVersion > Build.VERSION.SDK_INT },
                    Release.Incompatibility.MaxSdk.takeIf { apk.maxSdkVersion in 1 until Build.VERSION.SDK_INT },
                    Release.Incompatibility.Platform.takeIf { apk.nativecode.isNotEmpty() && apk.nativecode.none { it in abis } },
                ) + apk.features.filter { !context.packageManager.hasSystemFeature(it) }.map { Release.Incompatibility.Feature(it) }
                // Say suggested version 100 is signed by S1. A release signed by S2 is then not
                // selected, and release 101 gets Beta while 100 and 99 get none. With no suggested
                // version parsed, no release is Beta. OBB hash types are "sha256" only where a
                // file is named. Permissions take the first entry of each usesPermission array. A
                // KnownVuln anti-feature marks every release of the app.
                ReleaseTemp(
                    app.packageName, id, signer.isEmpty() || apk.signer == signer, apk.versionName, apk.versionCode, apk.added,
                    apk.size, apk.minSdkVersion, apk.targetSdkVersion, apk.maxSdkVersion, apk.srcname, apk.apkName, apk.hash,
                    apk.hashType, apk.signer, apk.obbMainFile, apk.obbMainFileSha256, "sha256".takeIf { apk.obbMainFile.isNotEmpty() }.orEmpty(),
                    apk.obbPatchFile, apk.obbPatchFileSha256, "sha256".takeIf { apk.obbPatchFile.isNotEmpty() }.orEmpty(),
                    apk.usesPermission.mapNotNull { it.firstOrNull()?.jsonPrimitive?.content }, apk.features, apk.nativecode,
                    incompatibilities, incompatibilities.isEmpty(),
                    // Releases newer than the suggested version are the pre-releases.
                    if (suggested > 0 && apk.versionCode > suggested) listOf("Beta") else emptyList(),
                    "KnownVuln" in app.antiFeatures,
                )
            }.toTypedArray())
        }
        // index-v1 names categories and anti-features only by their names.
        db.repoCategoryTempDao.insert(*index.apps.flatMap { it.categories }.distinct().map { RepoCategoryTemp(id, it, it, "") }.toTypedArray())
        // distinct keeps one row per name across all apps of this repository.
        db.antiFeatureTempDao.insert(*index.apps.flatMap { it.antiFeatures }.distinct().map { AntiFeatureTemp(id, it, it, "", "") }.toTypedArray())
    }

    /** Replaces the repository's rows with the temporary ones and stores what the sync learned, in one transaction. */
    private fun swap(repository: Repository, repo: Repo, lastModified: String, entityTag: String) {
        // Runs as one writable transaction: if a statement throws, none of the deletes, copies or
        // the repository update persists.
        performBlocking(db, false, true) { connection ->
            for ((table, columns) in TABLES) {
                connection.prepare("DELETE FROM `$table` WHERE repositoryId = ?").use { it.bindLong(1, repository.id); it.step() }
                connection.prepare("INSERT INTO `$table` ($columns) SELECT $columns FROM `temporary_$table` WHERE repositoryId = ?").use {
                    it.bindLong(1, repository.id)
                    it.step()
                }
            }
            // Writes what the index says about the repository, the markers from this response and
            // the current time, and clears any stored error.
            connection.prepare(
                "UPDATE repository SET name = ?, description = ?, version = ?, timestamp = ?, fingerprint = ?, mirrors = ?, " +
                    "lastModified = ?, entityTag = ?, updated = ?, lastError = '', lastErrorType = 0 WHERE id = ?"
            ).use {
                // An index without a name keeps the stored one. Description and mirrors are
                // replaced even when empty.
                it.bindText(1, repo.name.ifEmpty { repository.name })
                it.bindText(2, repo.description)
                it.bindLong(3, repo.version.toLong())
                it.bindLong(4, repo.timestamp)
                it.bindText(5, repository.fingerprint)
                it.bindText(6, Converters.stringListToString(repo.mirrors))
                it.bindText(7, lastModified)
                it.bindText(8, entityTag)
                it.bindLong(9, System.currentTimeMillis())
                it.bindLong(10, repository.id)
                it.step()
            }
        }
    }

    /**
     * These codes are stored in lastErrorType. 0 stands for no error, which the 304 path and swap
     * write.
     */
    companion object {
        const val ERROR_HTTP = 1
        const val ERROR_SIGNATURE = 2
        const val ERROR_PARSE = 3

        /** Each real table whose rows a sync replaces, beside temporary_<table>, with the columns it copies. */
        private val TABLES = listOf(
            "product_v2" to "repositoryId,packageName,label,summary,description,added,updated,icon,metadataIcon,categories,antiFeatures,licenses,donates,screenshots,suggestedVersionCode,author,source,web,video,tracker,changelog,whatsNew,translation",
            "release" to "packageName,repositoryId,selected,version,versionCode,added,size,minSdkVersion,targetSdkVersion,maxSdkVersion,source,release,hash,hashType,signature,obbMain,obbMainHash,obbMainHashType,obbPatch,obbPatchHash,obbPatchHashType,permissions,features,platforms,incompatibilities,isCompatible,releaseChannels",
            "category_v2" to "repositoryId,packageName,name",
            "repo_category" to "repositoryId,name,label,icon",
            "antifeature" to "repositoryId,name,label,description,icon",
        )
    }
}
