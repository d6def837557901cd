/*
 * Tests the onboarding that a first start shows: paging through to the main page, the FirstStart
 * preference being cleared, and a permission row updating after a resume. The class overrides
 * firstStart, so each test launches into the onboarding.
 */
package com.sydatro.fdroid.ui.pages

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.data.content.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OnboardingPageTest : AppTest() {
    /**
     * Both tests expect the onboarding at launch rather than the main page.
     */
    override val firstStart = true

    @get:Rule
    val rule = createAndroidComposeRule<NeoActivity>()

    private fun shows(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Counts the nodes with the text right now, without waiting.
     */
    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun aFirstStartShowsTheOnboardingWhoseLastPageLeadsToTheMainPageAndASecondStartTheMainPage() {
        shows("Welcome")
        rule.onNodeWithText("Next").performClick()
        shows("Notifications")
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Finish").performClick()
        shows("Explore")
        // Finishing must clear FirstStart, and recreating the activity then checks that the stored
        // value decides the start page.
        assertFalse(Preferences[Preferences.Key.FirstStart])
        rule.activityRule.scenario.recreate()
        shows("Explore")
        assertEquals(0, count("Welcome"))
    }

    @Test
    fun aPermissionGrantedThroughTheShadowShowsGrantedAfterResume() {
        rule.onNodeWithText("Next").performClick()
        shows("Notifications")
        // Three permission rows start as not granted.
        assertEquals(3, count("Not granted"))
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Going from RESUMED down to STARTED pauses the activity; the step back to RESUMED makes
        // the page re-read the permission state on resume.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        shows("Granted")
        // Only the notifications row changes, so three becomes two.
        assertEquals(2, count("Not granted"))
    }
}
