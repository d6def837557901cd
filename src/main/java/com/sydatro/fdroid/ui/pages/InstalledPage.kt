/*
 * Shows the installed tab as one lazy list fed by three view-model flows: updates, installed apps
 * and downloads. Each flow is collected as state and then sorted or filtered inside
 * derivedStateOf, and the list reads only these derived values. An int state picks the tab. At 0
 * the list shows an update-all button, then the updates, then the installed apps; any other value
 * shows the running downloads, then the ended ones. The update-all button does not start work
 * itself: it stores a BatchDownload dialog key holding a lambda that calls updateAll, and then
 * opens the dialog.
 */
package com.sydatro.fdroid.ui.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydatro.fdroid.NeoApp
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.database.entity.Downloaded
import com.sydatro.fdroid.data.entity.DialogKey
import com.sydatro.fdroid.data.entity.DownloadState
import com.sydatro.fdroid.data.entity.ProductItem
import com.sydatro.fdroid.data.entity.UpdateListItem
import com.sydatro.fdroid.manager.work.WorkerManager
import com.sydatro.fdroid.manager.work.WorkerManagerBatchUpdate
import com.sydatro.fdroid.viewmodels.InstalledVM
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * The installed tab: the apps with updates above the installed ones, or the downloads; a tap on an
 * app opens its page.
 */
@Composable
fun InstalledPage(
    onOpen: (String) -> Unit,
    dialogKey: MutableState<DialogKey?>,
    openDialog: MutableState<Boolean>,
    vm: InstalledVM = koinViewModel(),
) {
    // The tab starts at 0, the updates and installed view, and is remembered, so it survives
    // recomposition.
    val tab = remember { mutableIntStateOf(0) }
    val updatesState = vm.updates.collectAsState()
    val installedState = vm.installed.collectAsState()
    val downloadsState = vm.downloads.collectAsState()
    // The comparison ignores case, so "beta" sorts between "Alpha" and "Gamma"; sortedWith is
    // stable, so equal labels keep the order the flow gave them.
    val updates = remember { derivedStateOf { (updatesState.value as Iterable<UpdateListItem>).sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.product.label }) } }
    // Installed pairs sort by their second element, the label that each row shows, not by package
    // name.
    val installed = remember { derivedStateOf { installedState.value.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.second }) } }
    val hasUpdates = remember { derivedStateOf { (updatesState.value as List<*>).isNotEmpty() } }
    val running = remember {
        derivedStateOf {
            (downloadsState.value as Iterable<*>).filter { item ->
                val downloaded = item as Downloaded
                // Keeps only downloads still in the Downloading state whose last change is less
                // than 600000 ms (10 minutes) old.
                downloaded.state is DownloadState.Downloading &&
                        downloaded.changed + 600000L > System.currentTimeMillis()
            }
        }
    }
    // This gates only the heading; the running items call below still runs, and with an empty list
    // it adds no rows.
    val hasRunning = remember { derivedStateOf { (running.value as Collection<*>).isNotEmpty() } }
    Column {
        SingleChoiceSegmentedButtonRow(Modifier.padding(horizontal = 8.dp)) { AppPageLambda19(tab, 3.toByte())(this) }
        LazyColumn {
            if (tab.intValue == 0) {
                if (hasUpdates.value) item {
                    // The product list is taken when this item composes, and the click lambda
                    // keeps that snapshot for the dialog.
                    val items = updates.value.map { it.product }
                    Button(
                        onClick = {
                            dialogKey.value = DialogKey.BatchDownload(items.map { it.label }) { updateAll(items) }
                            openDialog.value = true
                        },
                        modifier = Modifier.padding(8.dp),
                    ) { Text(stringResource(R.string.update_all)) }
                }
                items(updates.value, key = updateItemKey) { item ->
                    ListItem(
                        headlineContent = { Text(item.product.label) },
                        modifier = Modifier.clickable { onOpen(item.product.packageName) },
                        supportingContent = { Text(stringResource(R.string.update_FORMAT, item.installedVersion, item.product.version)) },
                    )
                }
                // Lazy list keys must be unique within the LazyColumn, and the "installed/" prefix
                // keeps these apart from the other rows' keys.
                items(installed.value, key = { "installed/" + it.first.packageName }) { (app, label) ->
                    ListItem(
                        headlineContent = { Text(label) },
                        modifier = Modifier.clickable { onOpen(app.packageName) },
                        supportingContent = { Text(app.version) },
                    )
                }
            } else {
                if (hasRunning.value) item {
                    Text(stringResource(R.string.downloading), Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall)
                }
                // With the 600000 ms window, a download still marked Downloading whose last change
                // was 11 minutes ago appears in neither list: running drops it as stale, and the
                // ended list below excludes every Downloading state.
                items(running.value.map { it as Downloaded }, key = { "running/" + it.cacheFileName }) { Download(it) }
                // Success, Cancel and Error downloads land here in the order the flow gives them,
                // unsorted.
                items(downloadsState.value.filter { it.state !is DownloadState.Downloading }, key = { "ended/" + it.cacheFileName }) { Download(it) }
            }
        }
    }
}

@Composable
private fun Download(downloaded: Downloaded) {
    // An empty label falls back to the package name, so no row's headline is blank.
    ListItem(
        headlineContent = { Text(downloaded.label.ifEmpty { downloaded.packageName }) },
        supportingContent = {
            Text(
                "${downloaded.version} · " + when (val state = downloaded.state) {
                    is DownloadState.Downloading -> stringResource(R.string.downloading_FORMAT, state.read, state.total ?: 0L)
                    // The when has no else branch, so each state class must be matched; Success
                    // and Cancel are compared as single objects.
                    DownloadState.Success -> stringResource(R.string.downloaded)
                    DownloadState.Cancel -> stringResource(R.string.cancelled)
                    is DownloadState.Error -> stringResource(R.string.failed_FORMAT, state.message)
                }
            )
        },
    )
}

/** Update all: downloads and installs the listed products, one after another. */
internal fun updateAll(items: List<ProductItem>) {
    val wm: WorkerManager = NeoApp.wm
    // Only the package name and repository id of each product reach the batch worker, in the
    // list's order.
    val products = items.map { item ->
        Pair(item.packageName, item.repositoryId)
    }
    // This is a side effect. It starts a batch update on the worker scope and returns
    // Unit without waiting for it.
    wm.scope.launch(block = WorkerManagerBatchUpdate(products, wm, false))
}
