/*
 * Tests the repositories page: adding by address from the header field, re-enabling a stored
 * address, moving a switched-off repository under Disabled, and editing or cancelling an edit. The
 * page opens through the More menu, and openRepo() first seeds an enabled repository and opens its
 * details. Results are read back through repos() so stored fields, not just the screen, are
 * checked.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.Repository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class PrefsReposPageTest : AppTest() {
    @get:Rule
    val rule = createAndroidComposeRule<NeoActivity>()

    private fun shows(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun repos() = io { inject<RepositoryDao>().getAll() }

    private fun openRepos() {
        rule.onNodeWithContentDescription("More").performClick()
        rule.onNodeWithText("Repositories").performClick()
        // The "Enabled" header marks the repositories list as shown.
        shows("Enabled")
    }

    /**
     * The header field is matched by its text action together with its label text; "Add a
     * repository by its address" is the text it is looked up by, both before and after typing.
     */
    private fun field() = rule.onNode(hasSetTextAction() and hasText("Add a repository by its address"))

    @Test
    fun anAddressTypedIntoTheHeaderAddsAnEnabledRepositoryAndAnEmptyOneNothing() {
        openRepos()
        // Submitting the field empty must store nothing.
        field().performImeAction()
        rule.waitForIdle()
        assertTrue(repos().isEmpty())
        field().performTextInput("https://new.test/repo")
        field().performImeAction()
        shows("https://new.test/repo")
        // Exactly one repository must be stored, with the typed address and enabled.
        assertEquals(listOf("https://new.test/repo" to true), repos().map { it.address to it.enabled })
    }

    @Test
    fun reAddingAStoredAddressEnablesItAndKeepsItsSettings() {
        // Stored disabled, with credentials and a fingerprint that re-adding must keep.
        val stored = Repository(address = "https://one.test", enabled = false, authentication = "Basic dTpw", fingerprint = "AB12")
        io { inject<RepositoryDao>().insertOrUpdate(stored) }
        openRepos()
        field().performTextInput("https://one.test")
        field().performImeAction()
        rule.waitUntil(5000) { repos().single().enabled }
        // Apart from enabled, the row must equal what was stored, id aside.
        assertEquals(stored.copy(id = repos().single().id, enabled = true), repos().single())
    }

    private fun openRepo(address: String) {
        io { inject<RepositoryDao>().insertOrUpdate(Repository(address = address, enabled = true)) }
        openRepos()
        shows(address)
        rule.onNodeWithText(address).performClick()
        // "Edit" shows once the repository's details are open.
        shows("Edit")
    }

    @Test
    fun aRepositorySwitchedOffMovesToDisabled() {
        openRepo("https://one.test")
        // The repository switch is the only toggleable node.
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(5000) { !repos().single().enabled }
        rule.onNodeWithText("Close").performScrollTo().performClick()
        shows("https://one.test")
        val disabledTop = rule.onNodeWithText("Disabled").fetchSemanticsNode().positionInRoot.y
        // The address's first node must lie below the Disabled header.
        assertTrue(rule.onAllNodesWithText("https://one.test").onFirst().fetchSemanticsNode().positionInRoot.y > disabledTop)
    }

    @Test
    fun editSavesTheAddressCancelRestoresItAndEmptyCredentialsStoreNone() {
        openRepo("https://one.test")
        rule.onNodeWithText("Edit").performScrollTo().performClick()
        rule.onNode(hasSetTextAction() and hasText("https://one.test")).performTextReplacement("https://two.test")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        rule.waitUntil(5000) { repos().single().address == "https://two.test" }
        // No credentials were entered, so an empty authentication is stored.
        assertEquals("", repos().single().authentication)
        rule.onNodeWithText("Edit").performScrollTo().performClick()
        rule.onNode(hasSetTextAction() and hasText("https://two.test")).performTextReplacement("https://three.test")
        // Cancel must drop the typed three.test and keep the saved address, both on screen and in
        // the stored row.
        rule.onNodeWithText("Cancel").performScrollTo().performClick()
        shows("https://two.test")
        assertTrue(rule.onAllNodesWithText("https://three.test").fetchSemanticsNodes().isEmpty())
        assertEquals("https://two.test", repos().single().address)
    }
}
