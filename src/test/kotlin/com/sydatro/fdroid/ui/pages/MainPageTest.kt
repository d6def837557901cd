/*
 * Tests the main page: Latest ordering, the Explore category filter, search narrowing and
 * clearing, the BottomSearchBar placement, and the updates bulk card. rows() seeds three products
 * with releases and puts only org.a in a "Games" category. Layout is checked by comparing node
 * positions in root coordinates, where a larger y means lower on screen. tab() switches pages and
 * waits until the title count confirms the switch.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.dao.ProductDao
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.Repository
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test

class MainPageTest : AppTest() {
    @get:Rule
    val rule = createAndroidComposeRule<NeoActivity>()

    @Before
    fun rows() {
        io {
            inject<RepositoryDao>().put(Repository(address = "https://one.test", enabled = true))
            // Beta has the largest numbers (30, 40), then Gamma (20, 20), then Alpha (10, 10); the
            // ordering test expects the list in that order.
            inject<ProductDao>().insert(product(1, "org.a", "Alpha", 10, 10), product(1, "org.b", "Beta", 30, 40), product(1, "org.c", "Gamma", 20, 20))
        }
        // Only org.a is filed under Games, so the category filter must drop Beta and Gamma.
        sql(release(1, "org.a", 3), release(1, "org.b", 2), release(1, "org.c", 5),
            "INSERT INTO category_v2 VALUES (1, 'org.a', 'Games')", "INSERT INTO repo_category VALUES (1, 'Games', 'Games', '')")
    }

    private fun shows(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The y of the node's top edge in root coordinates; it needs exactly one node with the text.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    private fun tab(title: String) {
        rule.onNodeWithText(title).performClick()
        shows(title)
        // Exactly two nodes must carry the title after the tap, the test's sign that the page has
        // changed.
        rule.onAllNodesWithText(title).assertCountEquals(2)
    }

    @Test
    fun latestListsNewestFirstAndExploreFiltersByCategory() {
        shows("Gamma")
        // Top to bottom: Beta, Gamma, Alpha.
        assertTrue(top("Beta") < top("Gamma") && top("Gamma") < top("Alpha"))
        tab("Explore")
        // On Explore, "Latest" appears only once.
        rule.onAllNodesWithText("Latest").assertCountEquals(1)
        rule.onNodeWithText("Games").performClick()
        rule.waitUntil(5000) { rule.onAllNodesWithText("Beta").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Alpha").assertExists()
    }

    @Test
    fun aSearchNarrowsTheListAndAnEmptyQueryShowsAll() {
        shows("Gamma")
        tab("Search")
        // The lowercase "gam" must still match Gamma.
        rule.onNodeWithText("Search apps").performTextInput("gam")
        rule.waitUntil(5000) { rule.onAllNodesWithText("Alpha").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Gamma").assertExists()
        // Once typed, the query is the field's text, so the field is found by it; an empty query
        // must bring back every product.
        rule.onNodeWithText("gam").performTextReplacement("")
        shows("Alpha")
        rule.onNodeWithText("Beta").assertExists()
    }

    @Test
    fun theSearchBarSitsAtTheBottomWhenBottomSearchBarIsOn() {
        // Set in the test body, after the activity started, so the page must follow the change to
        // show the bar at the bottom.
        Preferences[Preferences.Key.BottomSearchBar] = true
        shows("Gamma")
        tab("Search")
        shows("Alpha")
        // A larger y means the search field sits below the list item.
        assertTrue(top("Search apps") > top("Gamma"))
    }

    @Test
    fun theBulkCardOfUpdatesExpandsAndCollapses() {
        // org.a installed at code 1 while its release is 3 gives exactly one update, which the
        // bulk card announces through its content description.
        sql("INSERT INTO memory_installed (packageName, version, versionCode, signatures, isSystem, launcherActivities) VALUES ('org.a', '1', 1, '', 0, '[]')")
        rule.waitUntil(5000) { rule.onAllNodesWithContentDescription("1 updates").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("1 updates").performClick()
        shows("Update all")
        rule.onNodeWithText("Close").performClick()
        rule.waitUntil(5000) { rule.onAllNodesWithText("Update all").fetchSemanticsNodes().isEmpty() }
        // After Close the expanded list is gone, but the collapsed card remains.
        rule.onNodeWithContentDescription("1 updates").assertExists()
    }
}
