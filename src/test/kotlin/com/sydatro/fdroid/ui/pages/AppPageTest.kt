/*
 * Tests the app page sheet of NeoActivity with the Compose test rule against a seeded database.
 * Before each test, rows() stores one repository, the product org.a "Alpha" with two releases, and
 * a day of download counts. Every test reaches the sheet through open(). The helpers wait for text
 * instead of sleeping, so each step holds until the composition shows or drops the text, for at
 * most five seconds. Tests that need more state, such as an installed row or a preference, set it
 * before open(), so the sheet is composed with that state already in place.
 */
package com.sydatro.fdroid.ui.pages

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onLast
import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.dao.ExtrasDao
import com.sydatro.fdroid.data.database.dao.ProductDao
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.utils.extension.text.getIsoDateOfMonthsAgo
import com.sydatro.fdroid.utils.extension.text.isoDateToInt
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test

class AppPageTest : AppTest() {
    @get:Rule
    val rule = createAndroidComposeRule<NeoActivity>()

    @Before
    fun rows() {
        io {
            inject<RepositoryDao>().put(Repository(address = "https://one.test", name = "One", enabled = true))
            inject<ProductDao>().insert(product(1, "org.a", "Alpha", 10, 10).apply { summary = "First letter" })
        }
        // One integer date for the current month offset of zero, shared by all three stats rows so
        // they fall on the same day.
        val today = isoDateToInt(getIsoDateOfMonthsAgo(0))
        // The '_total' count 8 is the sum of web 5 and app 3; the Clients tab test looks for the
        // two parts, not the total.
        sql(release(1, "org.a", 3), release(1, "org.a", 2),
            "INSERT INTO download_stats VALUES ('org.a', $today, '_total', 's', 8), ('org.a', $today, 'web', 's', 5), ('org.a', $today, 'app', 's', 3)")
    }

    /**
     * Polls the merged semantics tree until at least one node carries the text; waitUntil fails
     * the test with a timeout after 5000 ms.
     */
    private fun shows(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Mirror of shows(): holds until no node carries the text, failing after 5000 ms.
     */
    private fun gone(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Opens the app page from the Latest list, as a user taps the item. */
    private fun open() {
        shows("Alpha")
        rule.onNodeWithText("Alpha").performClick()
        // The package name is the sign that the sheet has opened, since "Alpha" was already on
        // screen in the list.
        shows("org.a")
    }

    /** Scrolls the details of the sheet, the list drawn last. */
    private fun scrollTo(text: String) {
        // performScrollToNode fails when no child of that list matches, so every scrollTo call
        // also asserts that the text exists in the sheet.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.CollectionInfo)).onLast().performScrollToNode(hasText(text))
    }

    @Test
    fun theSheetOpensFromAListItemWithTheLabelAndTheReleases() {
        open()
        // With the sheet open, the seeded summary must sit on exactly two nodes; a missing or
        // extra copy fails here.
        rule.onAllNodesWithText("First letter").assertCountEquals(2)
        // Scrolling to the older release also composes the newer one, and assertExists needs only
        // composition, not visibility.
        scrollTo("v2 (2)")
        rule.onNodeWithText("v3 (3)").assertExists()
    }

    @Test
    fun installAsksFirstOnlyWhenDownloadShowDialogIsOn() {
        // Set before open(), so the sheet's first Install tap goes through the confirmation
        // dialog.
        Preferences[Preferences.Key.DownloadShowDialog] = true
        open()
        shows("Install")
        rule.onNodeWithText("Install").performClick()
        shows("Download and install Alpha?")
        rule.onNodeWithText("Cancel").performClick()
        gone("Download and install Alpha?")
        // the tap without the dialog comes last, as its download, which has no server, hides Install
        Preferences[Preferences.Key.DownloadShowDialog] = false
        rule.onNodeWithText("Install").performClick()
        rule.waitForIdle()
        // waitForIdle lets the tap settle first; with the preference off, the question must never
        // be composed.
        rule.onAllNodesWithText("Download and install Alpha?").assertCountEquals(0)
    }

    @Test
    fun launchWithTwoLauncherActivitiesShowsTheChooser() {
        // The launcherActivities column holds JSON pairs of package and activity class; two
        // entries are what make Launch open a chooser instead of starting one activity.
        sql("INSERT INTO memory_installed (packageName, version, versionCode, signatures, isSystem, launcherActivities) VALUES " +
            "('org.a', '3', 3, '[]', 0, '[{\"first\":\"org.a\",\"second\":\"org.a.Main\"},{\"first\":\"org.a\",\"second\":\"org.a.Second\"}]')")
        open()
        shows("Launch")
        rule.onNodeWithText("Launch").performClick()
        // The chooser names the activities Second and Main, and both must be present.
        shows("Second")
        rule.onNodeWithText("Main").assertExists()
    }

    @Test
    fun aFavouriteSwitchIsStored() {
        open()
        scrollTo("Favourite")
        // Searches the unmerged tree, where the switch and its label are separate sibling nodes,
        // so hasAnySibling can find the toggle beside "Favourite".
        rule.onNode(isToggleable() and hasAnySibling(hasText("Favourite")), useUnmergedTree = true).performClick()
        // The check reads the stored extras row for org.a rather than the UI, so it passes only
        // once the switch has been persisted.
        rule.waitUntil(5000) { io { inject<ExtrasDao>().get("org.a") }?.favorite == true }
    }

    @Test
    fun theClientsTabShowsTheClientCounts() {
        open()
        scrollTo("Clients")
        rule.onNodeWithText("Clients").performClick()
        // This scrolls within the Clients tab's content to the web count; it fails if the tab did
        // not switch.
        scrollTo("web: 5")
        rule.onNodeWithText("app: 3").assertExists()
    }

    @Test
    fun copyPutsThePackageNameOnTheClipboard() {
        open()
        rule.onNodeWithText("org.a").performClick()
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The `!!` fails the test when nothing was copied, and only the first clip item is
        // compared.
        assertEquals("org.a", clipboard.primaryClip!!.getItemAt(0).text.toString())
        shows("Alpha copied")
    }

    @Test
    fun backGoesFromThePrivacyPageToTheDetailsThenClosesTheSheet() {
        open()
        scrollTo("Privacy")
        rule.onNodeWithText("Privacy").performClick()
        shows("Permissions rating: 5 of 5")
        // Back is dispatched on the UI thread, the thread OnBackPressedDispatcher expects.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        gone("Permissions rating: 5 of 5")
        // the details again, with their privacy button
        rule.onAllNodesWithText("Privacy").assertCountEquals(1)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        gone("Privacy")
        // With the sheet closed, only the list item still carries the label.
        rule.onAllNodesWithText("Alpha").assertCountEquals(1)
    }
}
