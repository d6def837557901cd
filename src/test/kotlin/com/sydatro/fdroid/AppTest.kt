package com.sydatro.fdroid

import com.sydatro.fdroid.data.database.DatabaseX
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.entity.Author
import com.sydatro.fdroid.data.entity.Donate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.sydatro.fdroid.data.content.Preferences
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A test on the program as NeoApp starts it: its Koin context, its database. Robolectric makes a
 * new NeoApp for every test, so each test ends the Koin context it started.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /** Whether the program starts as on its first start; the others start after the onboarding. */
    open val firstStart = false

    /** Around the other rules, so that the program ends after the activity that they started. */
    @get:Rule(order = Int.MIN_VALUE)
    val program = object : ExternalResource() {
        override fun before() {
            Preferences[Preferences.Key.FirstStart] = firstStart
        }

        override fun after() {
            // what the main thread still holds (broadcasts among it) runs while the program does
            ShadowLooper.idleMainLooper()
            GlobalContext.getOrNull()?.getOrNull<DatabaseX>()?.close()
            stopKoin()
        }
    }

    inline fun <reified T : Any> inject(): T = GlobalContext.get().get()

    /** Runs off the main thread, where Room allows its blocking calls. */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Raw SQL bypasses Room's writes, so the observers of the tables are told afterwards. */
    fun sql(vararg statements: String) = io {
        statements.forEach { inject<DatabaseX>().openHelper.writableDatabase.execSQL(it) }
        inject<DatabaseX>().invalidationTracker.refreshAsync()
    }

    fun product(repo: Long, pkg: String, label: String, added: Long, updated: Long, author: String = "", anti: List<String> = emptyList()) =
        Product(repo, pkg).apply {
            this.label = label; this.added = added; this.updated = updated
            this.author = Author(author); antiFeatures = anti; licenses = listOf("GPL-3.0")
            donates = listOf(Donate.Liberapay("x"))
        }

    fun release(repo: Long, pkg: String, code: Long, signature: String = "AA", compatible: Int = 1, channels: String = "[]") =
        "INSERT INTO `release` (packageName, repositoryId, selected, version, versionCode, added, size, minSdkVersion, targetSdkVersion, maxSdkVersion, source, release, hash, hashType, signature, obbMain, obbMainHash, obbMainHashType, obbPatch, obbPatchHash, obbPatchHashType, permissions, features, platforms, incompatibilities, isCompatible, releaseChannels) " +
            "VALUES ('$pkg', $repo, 1, 'v$code', $code, 0, 0, 21, 33, 0, '', '', 'h$code', 'sha256', '$signature', '', '', '', '', '', '', '[]', '[]', '[]', '[]', $compatible, '$channels')"
}
