/*
 * Builds the app's main screen: a navigation suite with four tabs whose selected index lives in
 * MainVM, a top bar with the selected tab's title and its actions, and a floating bulk card while
 * apps have updates. A tab click writes the new index into vm.selectedIndex, and the collected
 * index then drives the title, the highlighted item and the AnimatedContent that swaps the tab
 * page. Tab pages report an opened app by writing its package name into vm.openedPackage, which
 * shows AppPage above everything else. The installed tab and the bulk card share a DialogKey state
 * and an open flag with the one KeyDialog at the end of MainPage. Sync actions go to the view
 * model and the other actions go to the caller's onNavigate.
 */
package com.sydatro.fdroid.ui.pages

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.material3.rememberTooltipState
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavEntry
import com.sydatro.backup.ui.compose.icons.phosphor.arrowSquareOut
import com.sydatro.backup.ui.compose.icons.phosphor.arrowsClockwise
import com.sydatro.backup.ui.compose.icons.phosphor.circlesFour
import com.sydatro.backup.ui.compose.icons.phosphor.clock
import com.sydatro.backup.ui.compose.icons.phosphor.dotsThreeVertical
import com.sydatro.backup.ui.compose.icons.phosphor.gear
import com.sydatro.backup.ui.compose.icons.phosphor.magnifyingGlass
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.NeoActivityLambda6
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.entity.DialogKey
import com.sydatro.fdroid.data.entity.ProductItem
import com.sydatro.fdroid.ui.components.ExpandingFadingCard
import com.sydatro.fdroid.ui.components.TopBar
import com.sydatro.fdroid.ui.dialog.KeyDialog
import com.sydatro.fdroid.ui.navigation.NavItem
import com.sydatro.fdroid.viewmodels.MainVM
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/** What the main page's top bar asks NeoActivity to do. */
enum class MainAction {
    SYNC,
    FORCE_SYNC,
    PREFS,
    REPOS,
}

/**
 * The main page: the tabs in a navigation suite, the current tab's title and actions on top, its
 * page below, and the bulk card while apps have updates.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainPage(activity: NeoActivity, onNavigate: (MainAction) -> Unit, vm: MainVM = koinViewModel()) {
    // Sync actions stay in the page and go to the view model, with true passed only for
    // FORCE_SYNC; every other action leaves the page through onNavigate.
    val onAction: (MainAction) -> Unit = {
        when (it) {
            MainAction.SYNC -> vm.sync(false)
            MainAction.FORCE_SYNC -> vm.sync(true)
            else -> onNavigate(it)
        }
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The tab list is built once, and its order is the order of the navigation items, of the
    // indexes stored in vm.selectedIndex and of the slide direction; TabPage picks each page by
    // title id, so a new tab needs an entry here and a branch there.
    val immutableList = remember {
        persistentListOf(
            NavItem(R.string.latest, clock),
            NavItem(R.string.explore, circlesFour),
            NavItem(R.string.search, magnifyingGlass),
            NavItem(R.string.installed, arrowSquareOut),
        )
    }
    val selectedIndex = vm.selectedIndex.collectAsState()
    // derivedStateOf recomputes the top bar's NavItem only when selectedIndex changes;
    // vm.selectedIndex must stay within 0..3, or the lookup throws IndexOutOfBoundsException.
    val navItemState = remember { derivedStateOf { immutableList[selectedIndex.value] } }
    // Shared with the installed tab, the bulk card and KeyDialog; whoever asks for a dialog sets
    // this key and then sets openDialog to true.
    val dialogKey = remember { mutableStateOf<DialogKey?>(null) }
    val openDialog = remember { mutableStateOf(false) }
    // One NavEntry per tab, keyed by its NavItem with the title id as its content key; entries
    // keeps list order, so indexOf in the transition compares tab positions.
    val entries = remember(immutableList) {
        immutableList.map { navItem -> NavEntry(navItem, navItem.title) { TabPage(it, vm, dialogKey, openDialog) } }
    }
    val updates = vm.updates.collectAsState()
    val syncing = vm.syncing.collectAsState()
    val bannerState = remember { mutableStateOf(false) }
    // The banner follows syncing: the effect runs again only when syncing changes, so the banner
    // shows when a sync starts and hides when it ends, and any other write to bannerState in
    // between holds until the next change.
    LaunchedEffect(syncing.value) { bannerState.value = syncing.value }
    val expandedState = remember { mutableStateOf(false) }
    val openedPackage by vm.openedPackage.collectAsState()
    // The Box stacks AppPage above the whole navigation suite, so an opened app covers the tabs
    // and both bars.
    Box {
    // Clicks only update vm.selectedIndex; the selected flag, the title and the shown page all
    // follow from the collected value.
    NavigationSuiteScaffold(
        navigationSuiteItems = {
            mainItems(immutableList, selectedIndex, scope) { vm.selectedIndex.value = it }
        },
    ) {
        // The two tooltip states and the menu state are remembered inside the topBar slot, so they
        // live as long as that slot stays composed.
        Scaffold(
            topBar = {
                MainTopArea(
                    bannerState, navItemState, activity, rememberTooltipState(), rememberTooltipState(), onAction, context,
                    syncing, scope, remember { mutableIntStateOf(0) },
                )
            },
            floatingActionButton = {
                MainBulkCard(updates, expandedState, activity, updates.value, dialogKey, openDialog, syncing)
            },
        ) { padding ->
            AnimatedContent(
                entries[selectedIndex.value],
                Modifier.padding(padding).fillMaxSize(),
                transitionSpec = {
                    if (entries.indexOf(targetState) > entries.indexOf(initialState)) {
                        // Moving from Latest (index 0) to Search (index 2) gives 2 > 0 and slides
                        // forward; going from Installed (3) back to Explore (1) takes the backward
                        // slide.
                        slideForwardTweenTransition(this)
                    } else {
                        slideBackwardTweenTransition(this)
                    }
                },
                contentKey = navEntryContentKey,
            ) { entry ->
                entry.Content()
            }
        }
    }
    // closeSheets sets openedPackage to null, which drops AppPage from composition; a tab's onOpen
    // brings it back with a new package name.
    openedPackage?.let { AppPage(activity, it, closeSheets = { vm.openedPackage.value = null }) }
    }
    // KeyDialog shares the dialogKey and openDialog states handed to the tabs and the bulk card,
    // so one dialog serves every request on this page.
    KeyDialog(dialogKey, openDialog, onConfirm = AppPageLambda17(dialogKey, openDialog, 0))
}

/**
 * Maps a NavItem to its page by title id: any title other than latest, explore and search lands on
 * InstalledPage, and only that page gets the dialog states. Each page's onOpen writes the package
 * name into vm.openedPackage.
 */
@Composable
private fun TabPage(navItem: NavItem, vm: MainVM, dialogKey: MutableState<DialogKey?>, openDialog: MutableState<Boolean>) {
    val onOpen: (String) -> Unit = { vm.openedPackage.value = it }
    when (navItem.title) {
        R.string.latest -> LatestPage(onOpen)
        R.string.explore -> ExplorePage(onOpen)
        R.string.search -> SearchPage(onOpen)
        else -> InstalledPage(onOpen, dialogKey, openDialog)
    }
}

/**
 * Adds one navigation item per tab; a click launches onSelect in coroutineScope instead of calling
 * it directly, so the index is written from a coroutine on the composition's scope.
 */
private fun NavigationSuiteScope.mainItems(
    immutableList: ImmutableList<NavItem>,
    selectedIndex: State<Int>,
    coroutineScope: CoroutineScope,
    onSelect: (Int) -> Unit,
) {
    immutableList.forEachIndexed { index, element ->
        val navItem = element as NavItem
        // An item counts as selected only when its index equals the current
        // selectedIndex. Each onClick captures its own index.
        val selected = index == (selectedIndex.value as Number).toInt()
        // The trailing Unit makes the lambda return Unit instead of the launched Job, which
        // matches the item's onClick type.
        val onClick = { coroutineScope.launch { onSelect(index) }; Unit }
        // Items are appended in list order, so the navigation order follows
        // immutableList.
        item(
            selected,
            onClick,
            icon = { Icon(navItem.icon, contentDescription = null) },
            label = { Text(stringResource(navItem.title)) },
        )
    }
}

/**
 * The selected tab's title with the actions that MainPageLambda20 draws, and below them a region
 * shown while visibleState is true; MainPage keeps that state in step with syncing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MainTopArea(
    visibleState: MutableState<Boolean>,
    navItemState: State<NavItem>,
    activity: NeoActivity,
    tooltipState: TooltipState,
    secondTooltipState: TooltipState,
    onAction: (MainAction) -> Unit,
    context: Context,
    actionsState: State<Boolean>,
    scope: CoroutineScope,
    intState: MutableIntState,
) {
    Column {
        // navItemState must hold a NavItem, otherwise the cast throws before the title
        // is resolved.
        TopBar(
            stringResource((navItemState.value as NavItem).title),
            false,
            null,
        ) {
            MainPageLambda20(
                activity,
                tooltipState,
                secondTooltipState,
                onAction,
                context,
                actionsState,
                scope,
                intState
            )()
        }
        AnimatedVisibility(visibleState.value as Boolean) {
            NeoActivityLambda6(context, visibleState, 21.toByte())()
        }
    }
}

/**
 * Fills the floating action slot only while at least one app has an update; with an empty list
 * nothing is drawn. expandedState switches the card between MainPageLambda18's expanded body and
 * the collapsed content, and readOnlyState is the syncing flag.
 */
@Composable
private fun MainBulkCard(
    itemsState: State<List<ProductItem>>,
    expandedState: MutableState<Boolean>,
    activity: NeoActivity,
    list: List<*>,
    firstExtraState: MutableState<DialogKey?>,
    secondExtraState: MutableState<Boolean>,
    readOnlyState: State<Boolean>,
) {
    if (!(itemsState.value as List<*>).isEmpty()) {
        val modifier = Modifier.padding(start = 28.dp)
        Row(modifier, Arrangement.spacedBy(12.dp), Alignment.Top) {
            // The card is drawn expanded while expandedState is true, and the Close button in
            // MainPageLambda18 sets it back to false.
            ExpandingFadingCard(
                expandedState.value as Boolean,
                {
                    MainPageLambda18(
                        activity,
                        list,
                        expandedState,
                        firstExtraState,
                        secondExtraState,
                        itemsState,
                        readOnlyState,
                        0.toByte()
                    )()
                },
                {
                    NeoActivityLambda6(list, expandedState, 20.toByte())()
                },
            )
        }
    }
}

/**
 * The bulk card's expanded body: the apps that have updates, and the buttons that collapse the
 * card or ask to update them all.
 */
class MainPageLambda18(
    val activity: NeoActivity,
    val list: List<*>,
    val expandedState: MutableState<Boolean>,
    val firstExtraState: MutableState<DialogKey?>,
    val secondExtraState: MutableState<Boolean>,
    val itemsState: State<List<ProductItem>>,
    val readOnlyState: State<Boolean>,
    val classId: Byte,
) {
    @Composable
    operator fun invoke() {
        // MainPage passes the same updates as both list and itemsState: the count comes from list,
        // as captured when MainBulkCard was composed, and the labels come from itemsState.
        val labels = itemsState.value.map { it.label }
        Text(stringResource(R.string.updates_num_FORMAT, list.size))
        labels.forEach { Text(it) }
        // The dialog key is set before openDialog, so KeyDialog already has the BatchDownload
        // request when it opens. The labels come from the last composition, but the callback reads
        // itemsState again when it runs: if an app gains an update in between, it is updated even
        // though the dialog did not list it.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { expandedState.value = false }) { Text(stringResource(R.string.close)) }
            // While the list is read only (a sync runs) nothing can be started from it.
            Button(enabled = !readOnlyState.value, onClick = {
                firstExtraState.value = DialogKey.BatchDownload(labels) { updateAll(itemsState.value) }
                secondExtraState.value = true
            }) { Text(stringResource(R.string.update_all)) }
        }
    }
}

/**
 * The main page's top bar actions: sync and the preferences, each with its tooltip, and a menu
 * with a forced sync and the repositories; intState is 1 while the menu is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MainPageLambda20(
    val activity: NeoActivity,
    val tooltipState: TooltipState,
    val secondTooltipState: TooltipState,
    val onAction: (MainAction) -> Unit,
    val context: Context,
    val actionsState: State<Boolean>,
    val scope: CoroutineScope,
    val intState: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        // One label string serves both as the tooltip text and as the icon's content description;
        // the settings button below uses its label the same way.
        val syncLabel = stringResource(R.string.sync_repositories)
        TooltipBox(
            TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
            { PlainTooltip { Text(syncLabel) } },
            tooltipState,
        ) {
            // A sync that runs already is not started twice.
            IconButton(onClick = { onAction(MainAction.SYNC) }, enabled = !actionsState.value) {
                Icon(arrowsClockwise, syncLabel)
            }
        }
        val prefsLabel = stringResource(R.string.settings)
        TooltipBox(
            TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
            { PlainTooltip { Text(prefsLabel) } },
            secondTooltipState,
        ) {
            IconButton(onClick = { onAction(MainAction.PREFS) }) { Icon(gear, prefsLabel) }
        }
        Box {
            // intState holds 1 while the menu is open and 0 otherwise, and the menu counts as
            // expanded only for exactly 1.
            IconButton(onClick = { intState.intValue = 1 }) { Icon(dotsThreeVertical, stringResource(R.string.more)) }
            DropdownMenu(expanded = intState.intValue == 1, onDismissRequest = { intState.intValue = 0 }) {
                // Each item closes the menu before it acts, so the menu is already gone when a
                // sync starts or the page navigates away. Forced sync is disabled during a sync,
                // as the sync icon is, while repositories stays reachable.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.force_sync)) },
                    enabled = !actionsState.value,
                    onClick = {
                        intState.intValue = 0
                        onAction(MainAction.FORCE_SYNC)
                    },
                )
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.repositories)) },
                    onClick = {
                        intState.intValue = 0
                        onAction(MainAction.REPOS)
                    },
                )
            }
        }
    }
}
