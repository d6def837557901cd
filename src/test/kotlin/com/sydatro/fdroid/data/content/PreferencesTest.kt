/*
 * Writes three preferences, runs init again on the application context, then reads them back and
 * checks that two keys this test never writes give their defaults.
 */
package com.sydatro.fdroid.data.content

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydatro.fdroid.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class PreferencesTest : AppTest() {
    @Test
    fun keepsValuesAcrossANewInstanceAndFallsBackToDefaults() {
        val theme = Preferences.NeoTheme.CustomTheme(1, 2, true, 0xFF00FF00, 3, false, 4.5)
        Preferences[Preferences.Key.AppTheme] = theme
        Preferences[Preferences.Key.UpdateUnstable] = true
        Preferences[Preferences.Key.PackagesBlocklist] = setOf("org.a")
        // A second init stands for a fresh start; the values written above must still be read
        // after it.
        Preferences.init(ApplicationProvider.getApplicationContext<Context>())
        assertEquals(theme, Preferences[Preferences.Key.AppTheme])
        assertEquals(true, Preferences[Preferences.Key.UpdateUnstable])
        assertEquals(setOf("org.a"), Preferences[Preferences.Key.PackagesBlocklist])
        assertEquals(false, Preferences[Preferences.Key.DisableSignatureCheck])
        assertEquals(Preferences.ActionLock.None, Preferences[Preferences.Key.ActionLockDialog])
    }
}
