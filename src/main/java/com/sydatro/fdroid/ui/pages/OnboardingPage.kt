/*
 * Builds the first-start pages (a welcome, the permissions and a few settings), each placed by
 * OnboardingScaffold above a bottom button that calls onNext. The permissions page keeps a state
 * map from permission name to granted flag. PermissionsObserver fills that map on every resume,
 * and permissionsList turns each entry into one PermissionItem row. A row's button either asks for
 * notifications through the accompanist PermissionState or opens a system settings screen for this
 * package. Coming back to the page resumes it, which refreshes the map and so the rows.
 */
package com.sydatro.fdroid.ui.pages

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.content.Preferences.Key
import com.sydatro.fdroid.utils.extension.android.Android

/** An onboarding page: its content above the button that leads on. */
@Composable
private fun OnboardingScaffold(button: Int, onNext: () -> Unit, content: @Composable () -> Unit) {
    // The button is the Scaffold's bottom bar, so the content column takes the Scaffold's padding
    // and never lies under it; button is a string resource id, such as next or finish.
    Scaffold(bottomBar = { Button(onNext, Modifier.padding(16.dp)) { Text(stringResource(button)) } }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    }
}

/** The first page of the first start: what the app does. */
@Composable
fun OnboardingPage(onNext: () -> Unit) {
    // The caller decides what onNext does; this page only shows the welcome title and text above a
    // next button.
    OnboardingScaffold(R.string.next, onNext) {
        Text(stringResource(R.string.welcome), Modifier.padding(16.dp), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.welcome_text), Modifier.padding(horizontal = 16.dp))
    }
}

/** The second page: the permissions that the app asks for. */
@Composable
fun OnboardingPermsPage(onNext: () -> Unit) {
    // PermissionsPage brings its own LazyColumn, which fills the scaffold's column.
    OnboardingScaffold(R.string.next, onNext) { PermissionsPage() }
}

/** The last page: the settings that a first start may want to change. */
@Composable
fun OnboardingPrefsPage(onNext: () -> Unit) {
    OnboardingScaffold(R.string.finish, onNext) {
        LazyColumn {
            // Each item passes a byte, one preference key in a list and an empty callback to
            // PrefsServicePageKtExternalSyntheticLambda4, then composes what that returns right
            // away.
            item { PrefsServicePageKtExternalSyntheticLambda4(0.toByte(), listOf(Key.BottomSearchBar), {})() }
            item { PrefsServicePageKtExternalSyntheticLambda4(2.toByte(), listOf(Key.UpdateUnstable), {})() }
            item { PrefsServicePageKtExternalSyntheticLambda4(8.toByte(), listOf(Key.DownloadShowDialog), {})() }
        }
    }
}

/** Whether the permission is granted: notifications, unrestricted battery use or installing apps. */
private fun Context.isGranted(permission: String, powerManager: PowerManager): Boolean = when (permission) {
    // Below API 33 there is no runtime notification permission to ask for, so the check is true;
    // from 33 on it asks the package manager.
    Manifest.permission.POST_NOTIFICATIONS -> !Android.sdk(Build.VERSION_CODES.TIRAMISU) ||
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    // Granted while the system exempts this package from battery optimization; any other name
    // falls to the next branch and is judged by whether the app may request package installs.
    Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> powerManager.isIgnoringBatteryOptimizations(packageName)
    else -> packageManager.canRequestPackageInstalls()
}

/**
 * The permissions of the manifest that the user grants, each granted or with its button; they are
 * read again whenever the page resumes, as after a visit to the settings.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionsPage() {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Remembered so the service is looked up once, not on every recomposition.
    val powerManager = remember { context.getSystemService(PowerManager::class.java)!! }
    // Only notifications go through the runtime request dialog; the other two are granted in
    // system settings screens.
    val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    // The three names the observer checks; remembered so every recomposition hands the same list
    // to the observer.
    val list = remember {
        listOf(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
        )
    }
    // Starts empty and stays so until the first ON_RESUME reaches the observer; while it is empty
    // the list shows the permissions_none text.
    val map = remember { mutableStateMapOf<String, Boolean>() }
    // Keyed on owner, so a new lifecycle owner disposes the old observer and registers a fresh
    // one; a LifecycleEventObserver added to an already resumed lifecycle receives the events up
    // to ON_RESUME at once, so the map fills as soon as the page appears.
    DisposableEffect(owner) {
        val lifecycleEventObserver = PermissionsObserver(list, context, powerManager, map)
        // The observer is added when the effect starts and removed when it ends.
        owner.lifecycle.addObserver(lifecycleEventObserver)
        onDispose { owner.lifecycle.removeObserver(lifecycleEventObserver) }
    }
    // Rows are read from map, so each write by the observer recomposes the list.
    LazyColumn { permissionsList(this, map, context, permissionState) }
}

/**
 * Adds one row per map entry, keyed by the permission name, so a row keeps its identity when its
 * flag flips, e.g. from (POST_NOTIFICATIONS, false) to (POST_NOTIFICATIONS, true).
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun permissionsList(content: LazyListScope, map: SnapshotStateMap<String, Boolean>, ctx: Context, state: PermissionState) {
    val list = map.toList()
    content.items(list, key = { it.first }) { PermissionItem(ctx, state)(it) }
    // Empty only before the first resume, since the observer then writes all three names.
    if (map.isEmpty()) {
        content.item { Text(stringResource(R.string.permissions_none), Modifier.padding(16.dp)) }
    }
}

/** Reads whether each permission is granted into map on each resume (and on being added to a resumed page). */
class PermissionsObserver(
    val list: List<String>,
    val context: Context,
    val powerManager: PowerManager,
    val map: SnapshotStateMap<String, Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other lifecycle events are ignored; each write replaces the value under the same key, so
        // the map holds at most the names in list.
        if (event == Lifecycle.Event.ON_RESUME) list.forEach { map[it] = context.isGranted(it, powerManager) }
    }
}

/** A permission's row: its name, whether it is granted and, while it is not, the button that asks. */
@OptIn(ExperimentalPermissionsApi::class)
class PermissionItem(val ctx: Context, val state: PermissionState) {
    @Composable
    operator fun invoke(item: Pair<String, Boolean>) {
        // first is the manifest name, second whether it was granted at the last resume.
        val (permission, granted) = item
        ListItem(
            headlineContent = {
                Text(
                    stringResource(
                        when (permission) {
                            // Notifications and battery have their own titles; any other name is
                            // shown as the install permission, matching the fallback in isGranted.
                            Manifest.permission.POST_NOTIFICATIONS -> R.string.permission_notifications
                            Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> R.string.permission_battery
                            else -> R.string.permission_install
                        }
                    )
                )
            },
            supportingContent = { Text(stringResource(if (granted) R.string.granted else R.string.not_granted)) },
            trailingContent = {
                if (!granted) Button(onClick = {
                    val uri = Uri.parse("package:${ctx.packageName}")
                    when (permission) {
                        // Shows the system's runtime dialog; the other branches open the settings
                        // screen for this package through its package: uri.
                        Manifest.permission.POST_NOTIFICATIONS -> state.launchPermissionRequest()
                        Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS ->
                            ctx.startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, uri))
                        else -> ctx.startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri))
                    }
                }) { Text(stringResource(R.string.grant)) }
            },
        )
    }
}
