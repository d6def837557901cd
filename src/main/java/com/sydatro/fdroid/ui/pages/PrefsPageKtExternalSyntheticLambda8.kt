/*
 * Renders one of five composables picked by a byte tag, each wired to the same optional action
 * stored in the instance. The tag decides whether that action becomes a click handler or is passed
 * to an onboarding page.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydatro.backup.ui.compose.icons.phosphor.house
import com.sydatro.fdroid.R
import com.sydatro.fdroid.ui.components.RoundButton
import com.sydatro.fdroid.ui.components.syncRepositoriesIcon

class PrefsPageKtExternalSyntheticLambda8(
    private val function: (() -> Unit)?,
    private val classId: Byte,
) {
    constructor(function: (() -> Unit)?, unused: Int, classId: Byte) : this(function, classId)

    @Composable
    operator fun invoke() {
        when (classId) {
            // Button leading back to the main page
            0.toByte() -> {
                // The click wraps the action, so a null action still shows the button, but tapping
                // does nothing.
                RoundButton(
                    icon = house,
                    modifier = Modifier.padding(top = 8.dp),
                    description = stringResource(R.string.main_page),
                    onClick = { function?.invoke() },
                )
            }

            // Icon button, shown only when an action is given
            1.toByte() -> {
                function?.let {
                    // Unlike tag 0, a null action here shows no button at all.
                    IconButton(onClick = it) {
                        syncRepositoriesIcon()
                    }
                }
            }

            2.toByte() -> {
                // Tags 2, 3 and the fallback need a non-null action; null throws during
                // composition.
                OnboardingPage(function!!)
            }

            3.toByte() -> {
                OnboardingPermsPage(function!!)
            }

            else -> {
                // Every tag outside 0 to 3, such as 7 or -1, ends up here.
                OnboardingPrefsPage(function!!)
            }
        }
    }
}
