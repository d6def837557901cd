/*
 * Draws the app page of one package and wires up its actions. AppPage collects the view model's
 * flows and a set of remembered states, picks the product of the suggested repository, and hands
 * all of it to the two pager pages. onAction decides whether an action runs at once or first opens
 * KeyDialog. When it opens one, it stores the pending action and key in states that confirmDialog
 * later reads and clears. AppPageKtExternalSyntheticLambda61 fills the details list from those
 * same states, and AppPageLambda27 reads and writes one int state for segmented buttons.
 */
package com.sydatro.fdroid.ui.pages

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.NeoApp
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.dao.ExtrasDao
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Extras
import com.sydatro.fdroid.data.database.entity.Installed
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.entity.ActionState
import com.sydatro.fdroid.data.entity.DialogKey
import com.sydatro.fdroid.data.entity.DownloadState
import com.sydatro.fdroid.manager.installer.type.RootInstaller
import com.sydatro.fdroid.ui.components.appsheet.CircularDownloadProgress
import com.sydatro.fdroid.ui.components.appsheet.MainActionButton
import com.sydatro.fdroid.ui.dialog.KeyDialog
import com.sydatro.fdroid.utils.extension.Quadruple
import com.sydatro.fdroid.viewmodels.AppPageVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * The app page of one package, as a sheet over the main page: its details on the first page and
 * its privacy on the second; back returns to the first page, then closes the sheet.
 */
@Composable
fun AppPage(activity: NeoActivity, packageName: String, closeSheets: () -> Unit, vm: AppPageVM = koinViewModel()) {
    // Keyed on packageName, so the view model is pointed at a new package only when the sheet
    // shows another one, not on each recomposition.
    LaunchedEffect(packageName) { vm.packageName.value = packageName }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val products by vm.products.collectAsState(emptyList())
    val core by vm.coreAppState.collectAsState()
    val pendingAction = remember { mutableStateOf<ActionState?>(null) }
    val dialogKey = remember { mutableStateOf<DialogKey?>(null) }
    val openDialog = remember { mutableStateOf(false) }
    // Two pages: details at 0, privacy at 1.
    val pagerState = rememberPagerState { 2 }
    // Derived so that its readers recompose only when the current page changes, not while the
    // scroll offset moves within a page.
    val visiblePage = remember { derivedStateOf { pagerState.currentPage } }
    BackHandler {
        if (visiblePage.value > 0) {
            // scrollToPage jumps without animating, so a back press lands on the details page at
            // once.
            scope.launch {
                pagerState.scrollToPage(0)
            }
        } else {
            closeSheets.invoke()
        }
    }
    // The BackHandler is registered above this early return, so back still closes the sheet while
    // the products are empty; with no product, nothing else draws.
    val embeddedProduct = products.find { it.product.repositoryId == core.suggestedProductRepo?.second?.id }
        ?: products.firstOrNull() ?: return
    val onAction = onAction(vm, pendingAction, dialogKey, openDialog, context)
    val onClick = copy(context, scope, snackbarHostState, context.getString(R.string.copied_FORMAT))
    val onLaunch: (String) -> Unit = { url ->
        dialogKey.value = DialogKey.Link(Uri.parse(url))
        openDialog.value = true
    }
    val installedState = remember { derivedStateOf { core.installed } }
    // Only compatible releases count; with none, newest is 0 and no update is reported.
    val newest = embeddedProduct.releases.filter { it.isCompatible }.maxOfOrNull { it.versionCode } ?: 0L
    // Keyed on newest because the derived block captures it as a plain value. Installed 10 with
    // newest 12 gives true; with nothing installed, the versionCode falls back to newest, so 12 <
    // 12 gives false.
    val updatesState = remember(newest) { derivedStateOf { (installedState.value?.versionCode ?: newest) < newest } }
    // The installed app's signers hold the signer of the releases offered to it.
    val signedState = remember(embeddedProduct) {
        derivedStateOf {
            // Nothing installed counts as matching, and one release with no signature or a known
            // one is enough. The block is keyed on embeddedProduct, which it captures as a plain
            // value.
            installedState.value?.let { installed -> embeddedProduct.releases.any { it.signature.isEmpty() || it.signature in installed.signatures } } ?: true
        }
    }
    val pageIndexState = remember { mutableIntStateOf(0) }
    // Mirrors the current page into an int state that the details page reads for its privacy
    // toggle.
    LaunchedEffect(visiblePage.value) { pageIndexState.intValue = visiblePage.value }
    // Permissions come from the release with the highest versionCode, compatible or not; each
    // becomes one bulletLine, joined with no separator.
    val privacyText = embeddedProduct.releases.maxByOrNull { it.versionCode }?.permissions.orEmpty().joinToString("") { bulletLine(it) }
    // These states are remembered in AppPage's composition rather than inside a page; the
    // page-change lambda starts the animation and returns Unit.
    val pages = AppPageKtExternalSyntheticLambda47(
        remember { object : NestedScrollConnection {} }, vm, embeddedProduct.product, remember { mutableStateOf(false) }, onAction,
        dialogKey, embeddedProduct, installedState, updatesState, signedState, onClick, remember { mutableIntStateOf(0) },
        remember { mutableStateOf(false) }, context, onLaunch, activity, vm.actionState.collectAsState(), pageIndexState,
        { page: Int -> scope.launch { pagerState.animateScrollToPage(page) }; Unit }, privacyText,
    )
    Surface(Modifier.fillMaxSize(), RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp), tonalElevation = 3.dp) {
        Box {
            HorizontalPager(pagerState) { page -> pages(this, page) }
            // Drawn after the pager in the Box, so snackbars lie over the page at its bottom.
            SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
        }
    }
    // Only links and Action keys reach confirmDialog; a chosen launcher activity goes to
    // AppPageVM.launch.
    KeyDialog(dialogKey, openDialog, onConfirm = { confirmDialog(dialogKey, context, pendingAction, activity, vm, openDialog) }) { pkg, name ->
        AppPageVM.launch(context, pkg, name)
    }
}

/**
 * What an action of the app page does: some ask first, in a dialog, the others run at once.
 */
private fun onAction(
    appPageVM: AppPageVM,
    pendingAction: MutableState<ActionState?>,
    dialogKey: MutableState<DialogKey?>,
    openDialog: MutableState<Boolean>,
    context: Context,
): (ActionState) -> Unit = {
    val newAction = it
    var key: DialogKey? = null
    val packageName = appPageVM.packageName
    val coreAppState = appPageVM.coreAppState.value
    if (newAction !is ActionState.Install && newAction !is ActionState.Update) {
        // Launch asks only when the installed app has two or more launcher activities. With one or
        // none, or with nothing installed, key stays null and the action runs at once.
        if (newAction == ActionState.Launch) {
            val installed = coreAppState.installed
            if (installed != null) {
                val launcherActivities = installed.launcherActivities
                if (launcherActivities.size >= 2) {
                    key = DialogKey.Launch(installed.packageName, launcherActivities)
                }
            }
        } else if (newAction == ActionState.Uninstall &&
            NeoApp.installer.currentInstaller.value is RootInstaller
        ) {
            // The label falls back to the package name when no suggested product is known.
            val label = coreAppState.suggestedProductRepo?.first?.product?.label
                ?: packageName.value as String?
            key = DialogKey.Uninstall(label!!) { appPageVM.executeAction(newAction, context) }
        }
    } else if (Preferences.get(Preferences.Key.DownloadShowDialog)) {
        // Install and Update ask only while DownloadShowDialog is on; the Download key may carry a
        // null label.
        val label = coreAppState.suggestedProductRepo?.first?.product?.label
            ?: packageName.value as String?
        key = DialogKey.Download(label) { appPageVM.executeAction(newAction, context) }
    }
    if (key != null) {
        // The action is kept so that confirmDialog can run it for an Action key; the key and the
        // flag then open KeyDialog.
        pendingAction.value = newAction
        dialogKey.value = key
        openDialog.value = true
    } else {
        // Every other action runs without a dialog, as does any action whose check above found no
        // reason to ask.
        appPageVM.executeAction(newAction, context)
    }
}

/**
 * Copies a text (given with its label) to the clipboard and says so in a snackbar.
 */
private fun copy(ctx: Context, scope: CoroutineScope, state: SnackbarHostState, message: String): (String, String) -> Unit = { s1, s2 ->
    val systemService = ctx.getSystemService("clipboard")!!
    (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null as CharSequence?, s2))
    // The clipboard is already set at this point, so a cancelled scope only loses the
    // follow-up work.
    scope.launch { state.showSnackbar(message.format(s1)) }
}

/**
 * The confirm of a link or of a pending action's dialog.
 */
private fun confirmDialog(
    state: MutableState<DialogKey?>,
    ctx: Context,
    state1: MutableState<ActionState?>,
    act: NeoActivity,
    viewModel: AppPageVM,
    state2: MutableState<Boolean>,
) {
    val value = state.value
    if (value != null) {
        // A link opens in whatever activity handles ACTION_VIEW; when none does, the exception is
        // only printed.
        if (value is DialogKey.Link) {
            try {
                ctx.startActivity(Intent(Intent.ACTION_VIEW, (value as DialogKey.Link).uri))
                return
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                return
            }
        }
        // A pending action runs behind the lock prompt unless ActionLockDialog is None; with no
        // pending action, nothing runs.
        if (value is DialogKey.Action) {
            val value1 = state1.value
            if (value1 != null) {
                if (Preferences.get(Preferences.Key.ActionLockDialog) != Preferences.ActionLock.None) {
                    act.launchLockPrompt { viewModel.executeAction(value1, ctx) }
                } else {
                    viewModel.executeAction(value1, ctx)
                }
            }
            // All three states are cleared, so the next action starts with no leftover key or
            // pending action.
            state2.value = false
            state.value = null
            state1.value = null
            return
        }
    }
    // Any other key, or none, only closes the dialog and clears the states.
    state2.value = false
    state.value = null
    state1.value = null
}

/**
 * The selected test and the click of a segmented button over one int state; classId picks which:
 * the tabs Total and Clients (0 and 8 selected, 7 and 9 click), Installed and Downloads (14 and 16,
 * 15 and 17), and the buttons that set 1, 2 or -1 (5, 6, 1) and 1, 0 or 3 (2, 3, 4).
 */
class AppPageLambda27(private val state: MutableIntState, private val classId: Byte) : () -> Any {
    /**
     * Returns Any because the test ids give a Boolean and the setter ids give Unit, so each caller
     * must know which kind its classId yields. An id missing from the branches lands in else, so
     * an unknown id sets -1 rather than failing.
     */
    override fun invoke(): Any = when (classId.toInt()) {
        0, 14 -> state.intValue == 0
        8, 16 -> state.intValue == 1
        7, 15, 3 -> state.intValue = 0
        9, 17, 5, 2 -> state.intValue = 1
        6 -> state.intValue = 2
        4 -> state.intValue = 3
        else -> state.intValue = -1
    }
}

/**
 * The app page's details: the header with the main action, the description, the user's switches,
 * the download statistics, the reproducible-build state, the links and the releases.
 */
class AppPageKtExternalSyntheticLambda61(
    val product: Product,
    val context: Context,
    val expandedState: MutableState<Boolean>,
    val onAction: (ActionState) -> Unit,
    val dialogState: MutableState<DialogKey?>,
    val embeddedProduct: EmbeddedProduct,
    val appPageVM: AppPageVM,
    val installedState: State<Installed?>,
    val updatesState: State<Boolean>,
    val onClick: (String, String) -> Unit,
    val tabState: MutableIntState,
    val scrollState: MutableState<Boolean>,
    val signedState: State<Boolean>,
    val onLaunch: (String) -> Unit,
    val activity: NeoActivity,
    val actionState: State<ActionState?>,
    val pageIndexState: MutableIntState,
    val onPageChange: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Adds the list's items in a fixed order: header, description, switches, statistics, the links
     * block, then the releases. The release rows are rebuilt from the current states on each call.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { Header() }
        scope.item {
            Text(product.summary, style = MaterialTheme.typography.titleMedium)
            // The description shows three lines until tapped; each tap flips expandedState.
            Text(
                product.description,
                Modifier.clickable { expandedState.value = !expandedState.value },
                maxLines = if (expandedState.value) Int.MAX_VALUE else 3,
            )
        }
        scope.item { Switches() }
        scope.item { Statistics() }
        scope.item {
            // No reproducible-build line appears until the flow gives a version.
            val rbVersion by appPageVM.rbLogVersion.collectAsState(null)
            rbVersion?.let { Text(stringResource(R.string.reproducible_FORMAT, it)) }
            // 1 - index toggles the pager: 0 goes to 1, and 1 goes back to 0.
            TextButton(onClick = { onPageChange(1 - pageIndexState.intValue) }) { Text(stringResource(R.string.privacy)) }
            // A link button shows only for a non-empty address, in this order.
            listOf(R.string.source_code to product.source, R.string.website to product.web, R.string.issue_tracker to product.tracker,
                R.string.changelog to product.changelog).filter { it.second.isNotEmpty() }.forEach { (title, url) ->
                TextButton(onClick = { onLaunch(url) }) { Text(stringResource(title)) }
            }
        }
        // Every release row names this one repository, or an empty name when there is no suggested
        // repository.
        val repository = appPageVM.coreAppState.value.suggestedProductRepo?.second
        // Sorted newest first; a row is marked installed when its versionCode equals the installed
        // one.
        val releases = embeddedProduct.releases.sortedByDescending { it.versionCode }
            .map { Quadruple(it, repository?.name.orEmpty(), it.versionCode == installedState.value?.versionCode, it.isCompatible) }
        scope.item { Text(stringResource(R.string.releases), style = MaterialTheme.typography.titleMedium) }
        // Three releases show until the list is opened whole.
        scope.items(if (scrollState.value) releases else releases.take(3), key = releaseQuadrupleKey) { (release, repo, installed, compatible) ->
            ListItem(
                headlineContent = { Text("${release.version} (${release.versionCode})") },
                supportingContent = { Text(stringResource(R.string.from_FORMAT, repo)) },
                trailingContent = {
                    Text(stringResource(if (installed) R.string.installed else if (compatible) R.string.compatible else R.string.incompatible))
                },
            )
        }
        // The toggle appears only with more than three releases: with five, three show, and a tap
        // shows all five.
        if (releases.size > 3) scope.item {
            TextButton(onClick = { scrollState.value = !scrollState.value }) {
                Text(stringResource(if (scrollState.value) R.string.show_less else R.string.show_all))
            }
        }
    }

    /**
     * The header shows the label, the package name, the installed version, a warning when no
     * release's signer matches, the update notice and the action row. A tap on the package name
     * copies it, and the snackbar names the app by its label.
     */
    @Composable
    private fun Header() {
        val downloaded by appPageVM.downloaded.collectAsState()
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(4.dp)) {
            Text(product.label, style = MaterialTheme.typography.headlineSmall)
            Text(product.packageName, Modifier.clickable { onClick(product.label, product.packageName) })
            installedState.value?.let { Text(stringResource(R.string.installed_FORMAT, it.version)) }
            if (!signedState.value) Text(stringResource(R.string.signature_differs), color = MaterialTheme.colorScheme.error)
            if (updatesState.value) Text(stringResource(R.string.update_available))
            // While downloading, the ring gets the total, or 0 when the total is unknown, and
            // CircularDownloadProgress then turns without a share: Downloading(read, null) shows a
            // turning ring.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                actionState.value?.let { MainActionButton(it, onAction) }
                (downloaded?.state as? DownloadState.Downloading)?.let { CircularDownloadProgress(it.total ?: 0L, it.read, true) }
                // Uninstall goes through onAction, so the root installer's confirmation still
                // applies.
                if (installedState.value != null) OutlinedButton(onClick = { onAction(ActionState.Uninstall) }) {
                    Text(stringResource(R.string.uninstall))
                }
            }
        }
    }

    /**
     * Each switch is off until the extras row loads; a toggle hands the new value and the DAO
     * setter for that flag to setFlag.
     */
    @Composable
    private fun Switches() {
        val state = appPageVM.extras.collectAsState(null)
        val favorite = remember {
            derivedStateOf {
                val extras = state.value as Extras?
                extras != null && extras.favorite
            }
        }
        val ignoreVulns = remember {
            derivedStateOf {
                val extras = state.value as Extras?
                extras != null && extras.ignoreVulns
            }
        }
        val allowUnstable = remember {
            derivedStateOf {
                val extras = state.value as Extras?
                extras != null && extras.allowUnstable
            }
        }
        val ignoreUpdates = remember {
            derivedStateOf {
                val extras = state.value as Extras?
                extras != null && extras.ignoreUpdates
            }
        }
        listOf(
            Triple(R.string.favorite, favorite, ExtrasDao::setFavorite),
            Triple(R.string.ignore_vulns, ignoreVulns, ExtrasDao::setIgnoreVulns),
            Triple(R.string.allow_unstable, allowUnstable, ExtrasDao::setAllowUnstable),
            Triple(R.string.ignore_updates, ignoreUpdates, ExtrasDao::setIgnoreUpdates),
        ).forEach { (title, checked, set) ->
            ListItem(
                headlineContent = { Text(stringResource(title)) },
                trailingContent = { Switch(checked.value, { appPageVM.setFlag(it, set) }) },
            )
        }
    }

    /**
     * Tab 0 shows the recent count and the monthly totals of the _total client; any other tab
     * lists each client's total. A yearMonth of 202403 prints as 2024-03.
     */
    @Composable
    private fun Statistics() {
        val stats by appPageVM.downloadStats.collectAsState(null)
        val monthly by appPageVM.monthlyDownloads.collectAsState(emptyList())
        Column(Modifier.padding(vertical = 8.dp), Arrangement.spacedBy(4.dp)) {
            Text(stringResource(R.string.download_stats), style = MaterialTheme.typography.titleMedium)
            SingleChoiceSegmentedButtonRow { AppPageLambda19(tabState, 0.toByte())(this) }
            if (tabState.intValue == 0) {
                Text(stringResource(R.string.downloads_recent_FORMAT, stats?.countPerMonth ?: 0L))
                monthly.filter { it.client == "_total" }.forEach { Text("${it.yearMonth / 100}-${"%02d".format(it.yearMonth % 100)}: ${it.totalCount}") }
            } else {
                // With no stats loaded yet, this lists nothing.
                stats?.downloads.orEmpty().forEach { Text("${it.client}: ${it.totalCount}") }
            }
        }
    }
}
