/*
 * Builds click handlers for the repository page as lambdas that capture Compose state holders, so
 * each reads and writes the current values only when invoked. Two of them toggle edit mode: while
 * editing is off they only raise the editing flag, and otherwise one restores the fields from the
 * stored repository and the other writes them back through the view model. The third saves theme
 * settings to Preferences and leaves edit mode.
 */
package com.sydatro.fdroid.ui.pages

import android.util.Base64
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.content.Preferences.NeoTheme.CustomTheme
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.viewmodels.RepoPageVM
import java.nio.charset.Charset

fun repoPageEditOrRestore(
    editingState: MutableState<Boolean>,
    repository: Repository,
    repoState: MutableState<Boolean>, 
    addressState: MutableState<String>,
    fingerprintState: MutableState<String>,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
): () -> Unit {
    return {
        // With repoState unset, only the editing flag is raised. When it is set, it is cleared and
        // the four fields are reset to the stored values, and a missing user name or password
        // becomes an empty string.
        if (!repoState.value) {
            editingState.value = true
        } else {
            repoState.value = false
            addressState.value = repository.address
            fingerprintState.value = repository.fingerprint
            usernameState.value = repository.getAuthenticationPair().first ?: ""
            passwordState.value = repository.getAuthenticationPair().second ?: ""
        }
    }
}

fun saveCustomTheme(
    editingState: MutableState<Boolean>,
    darkState: MutableState<Boolean>, 
    blackState: MutableState<Boolean>,
    ratioState: MutableDoubleState,
    amoledState: MutableIntState, 
    accentState: MutableIntState,
    colorState: MutableLongState,
): () -> Unit {
    return {
        // Dark wins over black: with both set the choice is -1, and with only black set it is the
        // Amoled style.
        val themeChoice = when {
            darkState.value -> -1
            blackState.value -> R.style.Theme_Main_Amoled
            else -> R.style.Theme_Main
        }
        val customTheme = CustomTheme(
            themeChoice, amoledState.intValue,
            darkState.value,
            colorState.longValue,
            accentState.intValue,
            blackState.value,
            ratioState.doubleValue
        )
        Preferences.set(Preferences.Key.AppTheme, customTheme)
        editingState.value = false
    }
}

fun repoPageEditOrSave(
    vm: RepoPageVM, repository: Repository, 
    editingState: MutableState<Boolean>,
    addressState: MutableState<String>,
    fingerprintState: MutableState<String>,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
): () -> Unit {return  {
    if (!editingState.value) {
        editingState.value = true
    } else {
        val address = addressState.value
        // The fingerprint is stored in upper case, so "ab12" is saved as "AB12".
        val fingerprint = fingerprintState.value.uppercase()
        val username = usernameState.value
        val password = passwordState.value
        // Basic auth credentials encoded as "username:password"; with an empty user name or
        // password nothing is stored.
        val auth = if (username.isNotEmpty())
            if (password.isNotEmpty())
                "$username:$password".toByteArray(Charset.defaultCharset())
                    .let { Base64.encodeToString(it, Base64.NO_WRAP) }
            else null
        else null
        // For user "ab" and password "cd" the stored authentication is "Basic YWI6Y2Q=". Without
        // both values it is an empty string.
        vm.updateRepo(
            repository.copy(
                address = address,
                fingerprint = fingerprint,
                authentication = auth?.let { "Basic $it" } ?: ""
            )
        )
        editingState.value = false
    }
}
}
