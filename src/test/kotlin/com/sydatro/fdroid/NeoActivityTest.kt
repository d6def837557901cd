/*
 * Launches the program through its launcher intent, as NeoStart does, and checks that NeoActivity
 * resumes under NeoApp with a Koin context and shows the main page's texts.
 */
package com.sydatro.fdroid

import androidx.lifecycle.Lifecycle
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

class NeoActivityTest : AppTest() {
    @Test
    fun launcherStartsNeoAppAndShowsNeoActivity() {
        // firstStart stays false here, so the AppTest rule skips the onboarding and the main page
        // shows at once.
        val activity = NeoStart.launch().get() as ComponentActivity
        assertTrue(activity is NeoActivity)
        assertTrue(activity.application is NeoApp)
        assertTrue(GlobalContext.getOrNull() != null)
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // the main page: the first tab's title and the tabs of the navigation
        assertEquals(listOf("Latest", "Latest", "Explore", "Search", "Installed"), NeoStart.screenTexts(activity))
    }
}
