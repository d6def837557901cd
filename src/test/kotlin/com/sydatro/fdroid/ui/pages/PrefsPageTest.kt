/*
 * Tests the settings pages: navigation, theme storage and rendering, int clamping, text submit,
 * export and import through the file picker, and the blocklist. Pages open from the Settings
 * button through open(), and tap() scrolls an item into view before clicking. File pickers are
 * answered through the Robolectric activity shadow in pick(). Results are checked in Preferences
 * or the DAOs, not just on screen.
 */
package com.sydatro.fdroid.ui.pages

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.content.Preferences.Key
import com.sydatro.fdroid.data.content.Preferences.NeoTheme
import com.sydatro.fdroid.data.database.DatabaseX
import com.sydatro.fdroid.data.database.dao.ExtrasDao
import com.sydatro.fdroid.data.database.dao.InstalledDao
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.Extras
import com.sydatro.fdroid.data.database.entity.Installed
import com.sydatro.fdroid.data.database.entity.Repository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf

/**
 * NATIVE graphics makes drawing into a Bitmap produce real pixels, which darkIsStoredAndApplied
 * samples.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class PrefsPageTest : AppTest() {
    @get:Rule
    val rule = createAndroidComposeRule<NeoActivity>()

    @get:Rule
    val temp = TemporaryFolder()

    private fun shows(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * performScrollTo brings items below the fold into view; the click alone would miss them.
     */
    private fun tap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    private fun open(page: String) {
        rule.onNodeWithContentDescription("Settings").performClick()
        shows(page)
        tap(page)
    }

    @Test
    fun theRoundButtonLeadsBackToTheMainPage() {
        open("Service")
        // The round button must return to the main page and leave no "Service" node behind.
        rule.onNodeWithContentDescription("Main page").performClick()
        shows("Explore")
        assertTrue(rule.onAllNodesWithText("Service").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun darkIsStoredAndApplied() {
        open("Personalization")
        tap("App theme")
        rule.onNodeWithText("Dark").performClick()
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()
        // The stored theme must be a CustomTheme with dark set; the cast fails for any other
        // NeoTheme.
        assertTrue((Preferences[Key.AppTheme] as NeoTheme.CustomTheme).dark)
        // Draws the decor view into an ARGB bitmap and reads the pixel at the middle, 4 px above
        // the bottom edge, as the background colour.
        val background = rule.activity.window.decorView.let { view ->
            android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
                .also { view.draw(android.graphics.Canvas(it)) }.getPixel(view.width / 2, view.height - 4)
        }
        // Luminance under 0.2 counts as dark; the hex value is printed when it fails.
        assertTrue("background ${Integer.toHexString(background)}", android.graphics.Color.luminance(background) < 0.2f)
    }

    @Test
    fun anIntPastItsRangeIsSavedClampedAndATextSubmitsOnEnter() {
        open("Service")
        tap("Proxy port")
        // 70000 is past the largest port, 65535, so the saved value must be clamped to that bound.
        rule.onNode(hasSetTextAction()).performTextReplacement("70000")
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()
        assertEquals(65535, Preferences[Key.ProxyPort])
        tap("Proxy host")
        rule.onNode(hasSetTextAction()).performTextInput("proxy.test")
        // A newline typed into the field must submit it without a Save tap.
        rule.onNode(hasSetTextAction()).performTextInput("\n")
        rule.waitForIdle()
        assertEquals("proxy.test", Preferences[Key.ProxyHost])
        shows("proxy.test")
    }

    /** Taps a preference of the Other page and hands its file picker the file back. */
    private fun pick(title: String, file: java.io.File) {
        tap(title)
        rule.waitForIdle()
        val shadow = shadowOf(rule.activity)
        // The shadow hands back the picker intent the preference started and answers it with
        // RESULT_OK and the file's URI, as a picker would.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.waitForIdle()
        // A fixed pause after idling, before the caller reads the file or the database.
        Thread.sleep(300)
    }

    @Test
    fun exportedTablesComeBackIntoAnEmptyDatabaseAndAForeignFileChangesNothing() {
        val extras = Extras("org.a", favorite = true, ignoredVersion = 3)
        val repository = Repository(address = "https://one.test", enabled = true, fingerprint = "AB")
        val installed = Installed("org.a", "1.0", 1, listOf("S"), false, true, listOf("org.a" to "org.a.Main"))
        io {
            inject<ExtrasDao>().insert(extras)
            inject<RepositoryDao>().insertOrUpdate(repository)
        }
        open("Other")
        // One new empty file per export.
        val files = listOf("extras", "repos", "installed").map { temp.newFile("$it.json") }
        pick("Export extras", files[0])
        pick("Export repositories", files[1])
        // The installed row is written after the first two exports, and installedList snapshots
        // the whole table just before the third export.
        io { inject<InstalledDao>().upsert(installed) }
        val installedList = io { inject<InstalledDao>().getAll() }
        pick("Export the installed apps list", files[2])
        // Every table is emptied, so the imports alone must restore the rows.
        io { inject<DatabaseX>().clearAllTables() }
        pick("Import extras", files[0])
        pick("Import repositories", files[1])
        pick("Import the installed apps list", files[2])
        // Waits until the installed import has landed before comparing.
        rule.waitUntil(5000) { io { inject<InstalledDao>().getAll() }.isNotEmpty() }
        assertEquals(listOf(extras), io { inject<ExtrasDao>().getAll() })
        // Ids are reset before comparing, because a reinserted repository may get a new id.
        assertEquals(listOf(repository), io { inject<RepositoryDao>().getAll() }.map { it.copy(id = 0) })
        assertEquals(installedList, io { inject<InstalledDao>().getAll() })
        // The snapshot must include the seeded row.
        assertTrue(installed in installedList)
        val foreign = temp.newFile("foreign.json").apply { writeText("{\"not\": \"an export\"}") }
        pick("Import extras", foreign)
        // An extras export fed to the repositories import, like the foreign JSON before it, must
        // leave both tables as they were.
        pick("Import repositories", files[0])
        assertEquals(listOf(extras), io { inject<ExtrasDao>().getAll() })
        assertEquals(listOf(repository), io { inject<RepositoryDao>().getAll() }.map { it.copy(id = 0) })
    }

    @Test
    fun theBlocklistKeepsAnEnteredPackageAndShowsItsCount() {
        open("Other")
        // The blocklist summary counts entries, starting at zero.
        shows("0 apps")
        tap("Packages blocklist")
        rule.onNode(hasSetTextAction()).performTextInput("org.blocked")
        rule.onNodeWithText("Save").performClick()
        shows("1 apps")
        assertEquals(setOf("org.blocked"), Preferences[Key.PackagesBlocklist])
    }
}
