/*
 * Hosts the app's Compose UI in one activity. It first sets the window theme from the stored app
 * theme, then shows a NavDisplay over a back stack of Screen values. On the first start that stack
 * begins at the onboarding, otherwise at the main page. Main-page actions push preference pages,
 * each onboarding page pushes the next until the last, and back pops the top entry. NeoAppTheme
 * turns the theme setting into a Material colour scheme and, because it follows the setting's
 * flow, recomposes when the theme changes.
 */
package com.sydatro.fdroid

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.ui.NavDisplay
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.content.Preferences.NeoTheme
import com.sydatro.fdroid.ui.pages.MainAction
import com.sydatro.fdroid.ui.pages.MainPage
import com.sydatro.fdroid.ui.pages.PREFS_REPOS_PAGE
import com.sydatro.fdroid.ui.pages.PrefsPage
import com.sydatro.fdroid.ui.pages.PrefsPageKtExternalSyntheticLambda8
import com.sydatro.fdroid.ui.pages.slideBackwardTweenTransition
import com.sydatro.fdroid.ui.pages.slideForwardTransition
import com.sydatro.fdroid.utils.extension.android.Android

/** The pages that NeoActivity's back stack holds. */
sealed interface Screen {
    data object Main : Screen

    /** The preferences, opened on one of their pages. */
    data class Prefs(val page: Int) : Screen

    /** A page of the first start's onboarding: 2, 3 and 4 as PrefsPageKtExternalSyntheticLambda8 numbers them. */
    data class Onboarding(val step: Int) : Screen
}

class NeoActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is read at once rather than from the flow, because setTheme has to run before
        // super.onCreate and before any content exists.
        val theme = Preferences[Preferences.Key.AppTheme]
        setTheme(
            when {
                // A custom theme with style -1 has no style of its own and gets Theme_Main.
                // SystemBlack gets the Amoled style whether or not the system is dark.
                theme is NeoTheme.CustomTheme && theme.style != -1 -> theme.style
                theme is NeoTheme.SystemBlack -> R.style.Theme_Main_Amoled
                else -> R.style.Theme_Main
            }
        )
        super.onCreate(savedInstanceState)
        setContent {
            // Collecting this flow recomposes NeoAppTheme whenever Preferences.set writes a new
            // theme. The flow is made here if no screen asked for it earlier.
            val appTheme by Preferences.getFlow(Preferences.Key.AppTheme).collectAsState()
            NeoAppTheme(appTheme) {
                val backStack = remember {
                    // The initial entry is chosen once, when the stack is first remembered:
                    // onboarding step 2 while FirstStart is true, the main page after that.
                    mutableStateListOf(if (Preferences[Preferences.Key.FirstStart]) Screen.Onboarding(2) else Screen.Main)
                }
                val onAction: (MainAction) -> Unit = { action ->
                    when (action) {
                        MainAction.PREFS -> backStack.add(Screen.Prefs(0))
                        MainAction.REPOS -> backStack.add(Screen.Prefs(PREFS_REPOS_PAGE))
                        // The sync actions leave the back stack as it is.
                        MainAction.SYNC, MainAction.FORCE_SYNC -> Unit
                    }
                }
                // After the last onboarding page the first start is over and the main page follows.
                val onNext: (Screen.Onboarding) -> Unit = { screen ->
                    if (screen.step < 4) {
                        // Example: step 2 pushes 3 and step 3 pushes 4, so back from step 4
                        // returns to step 3.
                        backStack.add(Screen.Onboarding(screen.step + 1))
                    } else {
                        // The flag is written first so that a later start opens Main. Clearing
                        // before adding Main leaves Main as the only entry, so back cannot return
                        // to the onboarding.
                        Preferences[Preferences.Key.FirstStart] = false
                        backStack.clear()
                        backStack.add(Screen.Main)
                    }
                }
                NavDisplay(
                    backStack,
                    onBack = { backStack.removeLastOrNull() },
                    transitionSpec = slideForwardTransition,
                    popTransitionSpec = slideBackwardTweenTransition,
                    entryProvider = { screen ->
                        when (screen) {
                            Screen.Main -> NavEntry(screen) { MainPage(this, onAction) }
                            is Screen.Prefs -> NavEntry(screen) { PrefsPage(screen.page) { backStack.removeLastOrNull() } }
                            is Screen.Onboarding -> NavEntry(screen) {
                                // The step is passed as a byte and the built object is invoked at
                                // once. Its first argument moves on through onNext.
                                PrefsPageKtExternalSyntheticLambda8({ onNext(screen) }, screen.step.toByte())()
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * Runs an action that the lock setting guards. ActionLock.None is the only lock there is, so
     * nothing is asked and the action runs at once.
     */
    fun launchLockPrompt(action: () -> Unit) {
        action()
    }
}

/**
 * The colours of the app theme: light, the system's (with its dynamic colours where the system has
 * them), the system's with black in the dark, or the custom theme's colour, darkness and black.
 */
@Composable
private fun NeoAppTheme(theme: NeoTheme, content: @Composable () -> Unit) {
    val context = LocalContext.current
    // Light is never dark, a custom theme carries its own darkness, and DynamicSystem and
    // SystemBlack follow the system.
    val dark = when (theme) {
        NeoTheme.Light -> false
        is NeoTheme.CustomTheme -> theme.dark
        else -> isSystemInDarkTheme()
    }
    var scheme = when {
        // Dynamic colours are used only for DynamicSystem, and only when
        // Android.sdk(Build.VERSION_CODES.S) holds. Every other case takes the stock dark or light
        // scheme.
        theme is NeoTheme.DynamicSystem && Android.sdk(Build.VERSION_CODES.S) -> if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        dark -> darkColorScheme()
        else -> lightColorScheme()
    }
    // A custom theme keeps the base scheme and replaces only its primary colour.
    if (theme is NeoTheme.CustomTheme) scheme = scheme.copy(primary = Color(theme.color))
    // Black background and surface apply only in the dark. SystemBlack with the system in light
    // mode keeps the normal scheme, and so does a custom theme with black set but dark unset.
    if (dark && (theme is NeoTheme.SystemBlack || theme is NeoTheme.CustomTheme && theme.black)) {
        scheme = scheme.copy(background = Color.Black, surface = Color.Black)
    }
    MaterialTheme(colorScheme = scheme, content = content)
}
