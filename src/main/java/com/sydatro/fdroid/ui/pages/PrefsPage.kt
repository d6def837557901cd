/*
 * Shows the settings as four tabbed pages whose index survives recreation, and on the repositories
 * page the top action button starts a sync. A preference row either flips a Boolean value on tap
 * or hands its key to onChange, which stores it in dialogKey; PreferenceDialog then shows the
 * editor for that key and clears dialogKey once the editor closes. The lock key is the one
 * exception, and onChange steps it in place. The other page exports and imports data through the
 * system file pickers, whose results go to PrefsVM, and it opens the blocklist editor through the
 * same onChange path.
 */
package com.sydatro.fdroid.ui.pages

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.CreateDocument
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydatro.fdroid.NeoActivityLambda6
import com.sydatro.fdroid.NeoApp
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.content.Preferences.Key
import com.sydatro.fdroid.data.content.Preferences.NeoTheme
import com.sydatro.fdroid.ui.components.BasePreference
import com.sydatro.fdroid.ui.components.PreferenceGroupHeading
import com.sydatro.fdroid.ui.dialog.IntInputDialog
import com.sydatro.fdroid.ui.dialog.StringInputDialogUI
import com.sydatro.fdroid.viewmodels.PrefsVM
import org.koin.compose.viewmodel.koinViewModel

/** The preference pages in their tab order. */
private val prefsPages = listOf(R.string.personalization, R.string.service, R.string.repositories, R.string.other)

/** The index of the repositories among the preference pages. */
const val PREFS_REPOS_PAGE = 2

/**
 * The preferences: the button back to the main page, the tabs of the preference pages and the
 * current one; on the repositories page the action button syncs them.
 */
@Composable
fun PrefsPage(initialPage: Int, onBack: () -> Unit) {
    // rememberSaveable keeps the selected tab across configuration changes; initialPage sets only
    // the first value, so a different initialPage on a later call is ignored.
    val page = rememberSaveable { mutableIntStateOf(initialPage) }
    val dialogKey = remember { mutableStateOf<Key<*>?>(null) }
    // Rows call this with their key; for every key but the lock, storing it in dialogKey is all
    // that happens here, and the cast throws for anything that is not a Key.
    val onChange: (Any?) -> Any? = { key ->
        // The only lock is None, so the lock preference has no dialog: a tap steps to the next.
        if (key == Key.ActionLockDialog) {
            val lock = Preferences[Key.ActionLockDialog]
            // The next entry wraps around: with three entries, ordinal 2 gives (2 + 1) % 3 = 0,
            // back to the first; with a single entry the value stays the same.
            Preferences[Key.ActionLockDialog] = Preferences.ActionLock.entries[(lock.ordinal + 1) % Preferences.ActionLock.entries.size]
        } else {
            dialogKey.value = key as Key<*>
        }
    }
    Scaffold(topBar = {
        Row(Modifier.statusBarsPadding().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            PrefsPageKtExternalSyntheticLambda8(onBack, 0.toByte())()
            // The tab at page.intValue is marked selected, and a tab click writes its own index in
            // prefsPages, so the tab order and the when below must agree.
            PrimaryScrollableTabRow(page.intValue, Modifier.weight(1f), edgePadding = 8.dp) {
                prefsPages.forEachIndexed { index, title ->
                    Tab(page.intValue == index, { page.intValue = index }, text = { Text(stringResource(title)) })
                }
            }
            // Only the repositories page gives the trailing button an action, a sync through
            // NeoApp.wm; every other page passes null.
            PrefsPageKtExternalSyntheticLambda8(if (page.intValue == PREFS_REPOS_PAGE) ({ NeoApp.wm.sync() }) else null, 1.toByte())()
        }
    }) { padding ->
        Box(Modifier.padding(padding)) {
            // Any page index past PREFS_REPOS_PAGE, not only 3, shows the other page.
            when (page.intValue) {
                0 -> LazyColumn {
                    // The lists become, in order, the interface, dialogs, theme and security
                    // sections, so ActionLockDialog appears under security.
                    personalizationPrefs(this, listOf(Key.BottomSearchBar), onChange, listOf(Key.DownloadShowDialog), arrayListOf(Key.AppTheme), listOf(Key.ActionLockDialog))
                }
                1 -> LazyColumn {
                    // In order: the sync interval, unstable updates, the signature check under the
                    // repositories heading, then the proxy host and port together.
                    servicePrefs(this, listOf(Key.AutoSyncInterval), onChange, listOf(Key.UpdateUnstable), listOf(Key.DisableSignatureCheck), listOf(Key.ProxyHost, Key.ProxyPort))
                }
                // The repositories page is a composable of its own and does not get onChange.
                PREFS_REPOS_PAGE -> PrefsReposPage()
                else -> PrefsOtherPage(onChange)
            }
        }
    }
    // It returns at once while dialogKey is null, so it can stay in composition all the time.
    PreferenceDialog(dialogKey)
}

/** The service page: sync, updates, repositories and proxy. */
private fun servicePrefs(
    createLazyColumn: LazyListScope,
    firstItems: List<Any?>,
    onChange: Function1<Any?, Any?>,
    secondItems: List<Any?>,
    thirdItems: List<Any?>,
    fourthItems: List<Any?>,
) {
    // The four sections are always emitted as four single items in this fixed order,
    // even when a list is empty.
    createLazyColumn.item {
        // Ids 1 to 4 select the sync, updates, repositories and proxy headings in
        // PrefsServicePageKtExternalSyntheticLambda4.
        PrefsServicePageKtExternalSyntheticLambda4(1.toByte(), firstItems, onChange)()
    }
    createLazyColumn.item {
        PrefsServicePageKtExternalSyntheticLambda4(2.toByte(), secondItems, onChange)()
    }
    createLazyColumn.item {
        PrefsServicePageKtExternalSyntheticLambda4(3.toByte(), thirdItems, onChange)()
    }
    createLazyColumn.item {
        PrefsServicePageKtExternalSyntheticLambda4(4.toByte(), fourthItems, onChange)()
    }
}

/** The personalization page: interface, dialogs, theme and security, then room at the end. */
private fun personalizationPrefs(
    createLazyColumn: LazyListScope,
    firstItems: List<Any?>,
    onChange: Function1<Any?, Any?>,
    secondItems: List<Any?>,
    thirdItems: ArrayList<Any?>,
    fourthItems: List<Any?>,
) {
    // Ids 0, 8 and 9 select the interface, dialogs and security headings.
    createLazyColumn.item {
        PrefsServicePageKtExternalSyntheticLambda4(0.toByte(), firstItems, onChange)()
    }
    createLazyColumn.item {
        PrefsServicePageKtExternalSyntheticLambda4(8.toByte(), secondItems, onChange)()
    }
    createLazyColumn.item {
        // The theme section goes through NeoActivityLambda6 with the AppTheme list and onChange
        // instead of through the shared group class.
        NeoActivityLambda6(thirdItems, onChange, 23.toByte())()
    }
    createLazyColumn.item {
        PrefsServicePageKtExternalSyntheticLambda4(9.toByte(), fourthItems, onChange)()
    }
    // The trailing item always comes after the four sections.
    createLazyColumn.item { Spacer(Modifier.height(16.dp)) }
}

/**
 * A group of preferences under the heading that classId names: a switch for each on/off key, and
 * for the others their value, whose tap hands the key to onChange.
 */
class PrefsServicePageKtExternalSyntheticLambda4(val classId: Byte, val items: List<Any?>, val onChange: Function1<Any?, Any?>) {
    /**
     * Each key's value is collected from Preferences.getFlow, so a row recomposes whenever its
     * stored value changes, even when the change comes from somewhere else.
     */
    @Composable
    @Suppress("UNCHECKED_CAST")
    operator fun invoke() {
        // Any id outside 0 to 4, 8 and 9, such as 5 or 23, falls back to the theme heading.
        val heading = when (classId.toInt()) {
            0 -> R.string.prefs_interface
            1 -> R.string.prefs_sync
            2 -> R.string.prefs_updates
            3 -> R.string.repositories
            4 -> R.string.prefs_proxy
            8 -> R.string.prefs_dialogs
            9 -> R.string.prefs_security
            else -> R.string.prefs_theme
        }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            PreferenceGroupHeading(Modifier, stringResource(heading))
            items.forEachIndexed { index, item ->
                val key = item as Key<Any?>
                val checked = Preferences.getFlow(key).collectAsState().value
                // The row kind is chosen from the current value at runtime: a Boolean value gets a
                // switch, and anything else gets a summary and a tap that asks for its dialog
                // through onChange.
                if (checked is Boolean) {
                    // The Switch has no change handler of its own, so only a tap on the row flips
                    // it, and that tap writes the negation of the value just collected.
                    BasePreference(null, prefTitle(key), 0, null, false, index, items.size, null, null, { Switch(checked, null) }) {
                        Preferences[key] = !checked
                    }
                } else {
                    // prefSummary turns the value into text; for example, an Int value of 24 shows
                    // as 24.
                    BasePreference(null, prefTitle(key), 0, prefSummary(checked), false, index, items.size, null, null, null) {
                        onChange(key)
                    }
                }
            }
        }
    }
}

/**
 * The when has no else, so it must name every Key, and adding a key stops compilation until it
 * gets a title here.
 */
private fun prefTitle(key: Key<*>): Int = when (key) {
    Key.AppTheme -> R.string.app_theme
    Key.BottomSearchBar -> R.string.bottom_search_bar
    Key.DownloadShowDialog -> R.string.download_show_dialog
    Key.ActionLockDialog -> R.string.action_lock
    Key.PackagesBlocklist -> R.string.packages_blocklist
    Key.UpdateUnstable -> R.string.update_unstable
    Key.DisableSignatureCheck -> R.string.disable_signature_check
    Key.AutoSyncInterval -> R.string.auto_sync_interval
    Key.ProxyHost -> R.string.proxy_host
    Key.ProxyPort -> R.string.proxy_port
    Key.FirstStart -> R.string.welcome
}

/**
 * Built-in themes get fixed labels, and a custom theme is labelled only by its dark flag, so two
 * custom themes with different accents read the same; any other value falls back to toString.
 */
@Composable
private fun prefSummary(value: Any?): String = when (value) {
    NeoTheme.Light -> stringResource(R.string.theme_light)
    NeoTheme.DynamicSystem -> stringResource(R.string.theme_system)
    NeoTheme.SystemBlack -> stringResource(R.string.theme_black)
    is NeoTheme.CustomTheme -> stringResource(if (value.dark) R.string.theme_dark else R.string.theme_custom)
    else -> value.toString()
}

/** The dialog that edits the tapped preference, until it is saved or dismissed. */
@Composable
private fun PreferenceDialog(dialogKey: MutableState<Key<*>?>) {
    val key = dialogKey.value ?: return
    val close = { dialogKey.value = null }
    // open is made again for each new key, so every editor starts open even if the one before it
    // ended closed.
    val open = remember(key) { mutableStateOf(true) }
    // Editors close by setting open to false; this effect then clears dialogKey, which removes the
    // editor and lets the next tap open a fresh one.
    LaunchedEffect(open.value) { if (!open.value) close() }
    // Returning here keeps the editor hidden in the frames between open turning false and
    // dialogKey being cleared.
    if (!open.value) return
    val title = stringResource(prefTitle(key))
    when (key) {
        // The allowed range goes to the dialog together with the key: 1 to 168 for the sync
        // interval and 1 to 65535 for the proxy port.
        Key.AutoSyncInterval -> IntInputDialog(title, Key.AutoSyncInterval, 1..168, open)
        Key.ProxyPort -> IntInputDialog(title, Key.ProxyPort, 1..65535, open)
        // The host is trimmed before it is saved, so surrounding spaces never reach the
        // preference; save and cancel both clear dialogKey through close directly.
        Key.ProxyHost -> StringInputDialogUI(title, Preferences[Key.ProxyHost], {
            Preferences[Key.ProxyHost] = it.trim()
            close()
        }, close)
        // The blocklist is edited as its package names, split by spaces or commas.
        Key.PackagesBlocklist -> StringInputDialogUI(title, Preferences[Key.PackagesBlocklist].joinToString(" "), { text ->
            Preferences[Key.PackagesBlocklist] = text.split(' ', ',').filter { it.isNotBlank() }.toSet()
            // For example, "a.b, c.d a.b" splits into a.b, an empty piece, c.d and a.b; the blank
            // piece is dropped and the Set keeps one a.b.
            close()
        }, close)
        // Boolean keys and the lock never reach this dialog; any key without an editor of its own
        // shows nothing.
        Key.AppTheme -> ThemeDialog(open)
        else -> Unit
    }
}

/**
 * The theme: light, dark or the system's mode, how black the dark is, and the custom colour. The
 * system's mode keeps the system's colours; light and dark save a custom theme.
 */
@Composable
private fun ThemeDialog(editingState: MutableState<Boolean>) {
    // The theme is read once when the dialog opens, so the editing starts from the stored value
    // and does not pick up later changes made elsewhere.
    val theme = remember { Preferences[Key.AppTheme] }
    val custom = theme as? NeoTheme.CustomTheme
    val modeState = remember {
        // Mode -1 is the system's mode, 1 light and 2 dark: a custom theme maps by its dark flag,
        // Light maps to 1, and DynamicSystem or SystemBlack map to -1.
        mutableIntStateOf(if (custom != null) (if (custom.dark) 2 else 1) else if (theme == NeoTheme.Light) 1 else -1)
    }
    // A custom theme keeps its own black level; SystemBlack opens at 3 and every other theme at 0.
    val blackState = remember { mutableIntStateOf(custom?.amoledLevel ?: if (theme == NeoTheme.SystemBlack) 3 else 0) }
    // The accent is an index into themeColors, which saving reads, so it must stay within that
    // array.
    val accentState = remember { mutableIntStateOf(custom?.accent ?: 0) }
    AlertDialog(
        onDismissRequest = { editingState.value = false },
        title = { Text(stringResource(R.string.app_theme)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SingleChoiceSegmentedButtonRow { AppPageLambda19(modeState, 1.toByte())(this) }
                SingleChoiceSegmentedButtonRow { AppPageLambda19(blackState, 2.toByte())(this) }
                AppPageLambda19(accentState, 4.toByte())(null)
            }
        },
        confirmButton = {
            TextButton(onClick = {
                if (modeState.intValue == -1) {
                    // With the system's mode only zero versus nonzero matters: black 0 saves
                    // DynamicSystem and any other level saves SystemBlack, which the dialog shows
                    // again as level 3.
                    Preferences[Key.AppTheme] = if (blackState.intValue == 0) NeoTheme.DynamicSystem else NeoTheme.SystemBlack
                    editingState.value = false
                } else {
                    // Light or dark saves a custom theme built from the dialog's states: dark when
                    // the mode is 2, the black flag when the level is not 0, and the colour that
                    // the accent index picks from themeColors.
                    saveCustomTheme(
                        editingState, mutableStateOf(modeState.intValue == 2), mutableStateOf(blackState.intValue != 0),
                        mutableDoubleStateOf(1.0), blackState, accentState, mutableLongStateOf(themeColors[accentState.intValue]),
                    )()
                }
            }) { Text(stringResource(R.string.save)) }
        },
        dismissButton = { TextButton(onClick = { editingState.value = false }) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * The other preferences: export and import of the extras, the repositories and the installed apps
 * list as files that the user picks, and the packages blocklist.
 */
@Composable
fun PrefsOtherPage(onPreferenceAction: Function1<Any?, Any?>, vm: PrefsVM = koinViewModel()) {
    val context = LocalContext.current
    // The third argument of export and import picks the data, 0 for extras, 1 for repositories and
    // 2 for installed apps; a null Uri, as when the picker is cancelled, skips the call.
    val exportExtrasLauncher = rememberLauncherForActivityResult(CreateDocument("application/json")) { it?.let { vm.export(context, it, 0) } }
    val importExtrasLauncher = rememberLauncherForActivityResult(OpenDocument()) { it?.let { vm.import(context, it, 0) } }
    val exportReposLauncher = rememberLauncherForActivityResult(CreateDocument("application/json")) { it?.let { vm.export(context, it, 1) } }
    val importReposLauncher = rememberLauncherForActivityResult(OpenDocument()) { it?.let { vm.import(context, it, 1) } }
    val exportInstalledLauncher = rememberLauncherForActivityResult(CreateDocument("application/json")) { it?.let { vm.export(context, it, 2) } }
    val importInstalledLauncher = rememberLauncherForActivityResult(OpenDocument()) { it?.let { vm.import(context, it, 2) } }
    // Collected here so that the blocklist summary's count updates as soon as the editor saves.
    val blocklist by Preferences.getFlow(Key.PackagesBlocklist).collectAsState()
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // The byte passed here selects the behaviour inside PrefsOtherPageLambda5.
        // The values do not follow list order; installed import uses 1. Keep each
        // value paired with its launcher.
        BasePreference(
            null, R.string.extras_export, 0, null, false, 0, 7, null, null,
            null, remember(exportExtrasLauncher) { PrefsOtherPageLambda5(exportExtrasLauncher, 0.toByte()) },
        )
        val companion = Modifier
        Spacer(companion.height(4.dp))
        BasePreference(
            null, R.string.extras_import, 0, null, false, 1, 7, null, null,
            null, remember(importExtrasLauncher) { PrefsOtherPageLambda5(importExtrasLauncher, 2.toByte()) },
        )
        Spacer(companion.height(4.dp))
        BasePreference(
            null, R.string.repos_export, 0, null, false, 2, 7, null, null,
            null, remember(exportReposLauncher) { PrefsOtherPageLambda5(exportReposLauncher, 3.toByte()) },
        )
        Spacer(companion.height(4.dp))
        BasePreference(
            null, R.string.repos_import, 0, null, false, 3, 7, null, null,
            null, remember(importReposLauncher) { PrefsOtherPageLambda5(importReposLauncher, 4.toByte()) },
        )
        Spacer(companion.height(4.dp))
        BasePreference(
            null, R.string.installed_export, 0, null, false, 4, 7, null, null,
            null, remember(exportInstalledLauncher) { PrefsOtherPageLambda5(exportInstalledLauncher, 5.toByte()) },
        )
        Spacer(companion.height(4.dp))
        BasePreference(
            null, R.string.installed_import, 0, null, false, 5, 7, null, null,
            null, remember(importInstalledLauncher) { PrefsOtherPageLambda5(importInstalledLauncher, 1.toByte()) },
        )
        Spacer(companion.height(4.dp))
        // The summary shows the size of the stored blocklist.
        val blocklistSummary = stringResource(R.string.apps_num_FORMAT, blocklist.size)
        // Unlike the launcher callbacks, this one has no key check. It is built once
        // on first composition and kept afterwards.
        BasePreference(
            null, R.string.packages_blocklist, 0, blocklistSummary, false, 6, 7, null, null,
            null, remember { BlocklistAction(onPreferenceAction, 5.toByte()) },
        )
    }
}

/** Opens the file picker of an export (0, 3, 5: a new file) or of an import (the others). */
class PrefsOtherPageLambda5(private val launcher: ManagedActivityResultLauncher<*, *>, private val classId: Byte) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Exports use CreateDocument, whose input is the suggested file name, while imports use
        // OpenDocument, whose input is a MIME type list; for example, id 4 (repositories import)
        // opens the picker for any type.
        when (classId.toInt()) {
            0 -> (launcher as ManagedActivityResultLauncher<String, *>).launch("extras.json")
            3 -> (launcher as ManagedActivityResultLauncher<String, *>).launch("repositories.json")
            5 -> (launcher as ManagedActivityResultLauncher<String, *>).launch("installed.json")
            else -> (launcher as ManagedActivityResultLauncher<Array<String>, *>).launch(arrayOf("*/*"))
        }
    }
}

/** Hands a preference to onPreferenceAction; 5 is the packages blocklist. */
class BlocklistAction(private val onPreferenceAction: Function1<Any?, Any?>, private val classId: Byte) : () -> Unit {
    override fun invoke() {
        // Every call passes the blocklist key; PrefsPage's onChange stores it in dialogKey, and
        // PreferenceDialog then shows the blocklist editor.
        onPreferenceAction(Key.PackagesBlocklist)
    }
}
