/*
 * Shows the repositories in a list-detail scaffold, where the user can add, open, enable and edit
 * each one. PrefsReposPage collects PrefsVM.reposState and fills the list pane through reposList.
 * Tapping a row moves the shared navigator to a detail destination keyed by the repository id, and
 * the detail pane reads that key to show RepoPage. RepoPage passes the id to RepoPageVM, seeds
 * local field states from the loaded repository, and wires Edit, Save and Cancel to
 * repoPageEditOrSave and repoPageEditOrRestore.
 */
package com.sydatro.fdroid.ui.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffold
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.sydatro.backup.ui.compose.icons.phosphor.plus
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.ui.components.PreferenceGroupHeading
import com.sydatro.fdroid.viewmodels.PrefsVM
import com.sydatro.fdroid.viewmodels.RepoPageVM
import com.sydatro.fdroid.viewmodels.ReposPageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * The repositories: the field that adds one, the enabled and the disabled ones; a tap opens a
 * repository in the detail pane.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun PrefsReposPage(prefsVM: PrefsVM = koinViewModel()) {
    // The content key is the repository id. List rows write it, the detail pane reads it, and the
    // back handler unwinds it.
    val navigator = rememberListDetailPaneScaffoldNavigator<Long>()
    // The navigator's navigate calls are suspend functions, so they are launched in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // The add field's text is remembered here rather than inside the lazy item, so it is not lost
    // when that item leaves composition.
    val textFieldState = rememberTextFieldState()
    // Each new ReposPageState from PrefsVM recomposes the list pane.
    val reposState = prefsVM.reposState.collectAsState()
    // Back is taken over only while the navigator has somewhere to return to. On the bare list,
    // the system back action proceeds as usual.
    BackHandler(navigator.canNavigateBack()) { coroutineScope.launch { navigator.navigateBack() } }
    ListDetailPaneScaffold(
        directive = navigator.scaffoldDirective,
        value = navigator.scaffoldValue,
        listPane = {
            AnimatedPane {
                // The LazyColumn receiver is passed in as an ordinary argument, so reposList can
                // stay a plain non-composable function.
                LazyColumn { reposList(this, textFieldState, reposState, prefsVM, coroutineScope, navigator) }
            }
        },
        detailPane = {
            AnimatedPane {
                // Until a row is tapped, contentKey is null and the detail pane stays empty. The
                // page opens read-only (editMode false), and closing it navigates back.
                navigator.currentDestination?.contentKey?.let { repositoryId ->
                    RepoPage(repositoryId, false, koinViewModel()) { coroutineScope.launch { navigator.navigateBack() } }
                }
            }
        },
    )
}

@OptIn(ExperimentalMaterial3AdaptiveApi::class)
private fun reposList(
    createLazyColumn: LazyListScope,
    textFieldState: TextFieldState,
    reposState: State<ReposPageState>,
    prefsVM: PrefsVM,
    coroutineScope: CoroutineScope,
    navigator: ThreePaneScaffoldNavigator<Long>,
) {
    createLazyColumn.item {
        // The object is built and invoked at once inside the item's composable scope, so the add
        // field is always the first row.
        PrefsReposPageKtExternalSyntheticLambda7(textFieldState, prefsVM, 0.toByte())()
    }
    // Sticky header keys share one key space with the repo item keys. Lazy list keys
    // must be unique, so "enabledTitle" and "disabledTitle" must not collide with a
    // repo key.
    createLazyColumn.stickyHeader(key = "enabledTitle") { ReposHeading(R.string.enabled) }
    // reposState is read separately for each section. Both lists come from the state
    // value current at the time the lambda runs.
    val enabledRepos = reposState.value.enabledRepos
    // An empty repo list still shows its header, followed by zero rows.
    createLazyColumn.items(enabledRepos.size, { enabledRepos[it].id }) {
        // A RepositoryItem is built for each row and invoked with that row's index, which items
        // keeps within 0 until enabledRepos.size.
        RepositoryItem(enabledRepos, coroutineScope, navigator, 0.toByte())(it)
    }
    createLazyColumn.stickyHeader(key = "disabledTitle") { ReposHeading(R.string.disabled) }
    val disabledRepo = reposState.value.disabledRepo
    // The disabled rows follow the same pattern, keyed by repository id, with their own list
    // captured when this lambda runs.
    createLazyColumn.items(disabledRepo.size, { disabledRepo[it].id }) {
        RepositoryItem(disabledRepo, coroutineScope, navigator, 1.toByte())(it)
    }
}

/**
 * The heading of the enabled or the disabled repositories. It stretches to full width over the
 * theme's lowest surface color.
 */
@Composable
private fun ReposHeading(title: Int) {
    // The background fills the heading so rows scrolling under the sticky header do not show
    // through.
    PreferenceGroupHeading(
        Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainerLowest),
        stringResource(title),
    )
}

/** The field that adds the repository at the address typed into it, by Enter or its button. */
class PrefsReposPageKtExternalSyntheticLambda7(val textFieldState: TextFieldState, val prefsVM: PrefsVM, val classId: Byte) {
    /**
     * Because invoke is composable, it can only run in composition, as it does inside the item
     * lambda.
     */
    @Composable
    operator fun invoke() {
        // The trailing button and the keyboard action share submit. For example, a field holding
        // only spaces trims to empty, so nothing is added, but it is still cleared.
        val submit = {
            val address = textFieldState.text.trim().toString()
            if (address.isNotEmpty()) prefsVM.addRepository(address)
            textFieldState.clearText()
        }
        // ImeAction.Done together with onKeyboardAction makes the keyboard's Done key submit. The
        // single-line limit keeps Enter from adding new lines.
        OutlinedTextField(
            textFieldState,
            Modifier.fillMaxWidth().padding(8.dp),
            label = { Text(stringResource(R.string.add_repository)) },
            trailingIcon = { IconButton(onClick = submit) { Icon(plus, stringResource(R.string.add_repository)) } },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            onKeyboardAction = { submit() },
            lineLimits = TextFieldLineLimits.SingleLine,
        )
    }
}

/** The row of the repository at an index of the enabled (0) or disabled (1) ones. */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
class RepositoryItem(
    val repos: List<Repository>,
    val coroutineScope: CoroutineScope,
    val navigator: ThreePaneScaffoldNavigator<Long>,
    val classId: Byte,
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index comes from items over this same list, so it stays within its bounds.
        val repository = repos[index]
        ListItem(
            headlineContent = { Text(repository.name.ifEmpty { repository.address }) },
            modifier = Modifier.clickable {
                // Navigating with the id as content key is what lets the detail pane of
                // PrefsReposPage find the repository to show.
                coroutineScope.launch { navigator.navigateTo(ListDetailPaneScaffoldRole.Detail, repository.id) }
            },
            supportingContent = { Text(repository.address) },
        )
    }
}

/**
 * RepoPage calls this from a LaunchedEffect. Setting repoId is what makes RepoPageVM load a
 * repository.
 */
suspend fun setRepoIdFromPage(
    viewModel: RepoPageVM,
    repositoryId: Long
) {
    // The id is replaced whatever its previous value.
    viewModel.repoId.update { repositoryId }
}

/**
 * One repository: its enabled switch, and its address, fingerprint, user name and password, which
 * Edit opens to change, Save stores and Cancel restores.
 */
@Composable
fun RepoPage(repositoryId: Long, editMode: Boolean, vm: RepoPageVM, onDismiss: () -> Unit) {
    // The effect is keyed on repositoryId, so opening another repository resends the id.
    LaunchedEffect(repositoryId) { setRepoIdFromPage(vm, repositoryId) }
    // Nothing is drawn until vm.repo holds the repository with this very id. This keeps a
    // previously loaded repository from showing under a new id.
    val repository = vm.repo.collectAsState().value?.takeIf { it.id == repositoryId } ?: return
    // Edit mode is remembered without a key, so it carries over when repositoryId changes within
    // the same composition.
    val editingState = remember { mutableStateOf(editMode) }
    // These states are keyed on the id. They reset when another repository is shown, but not when
    // the same one is emitted again, such as after toggling its switch.
    val addressState = remember(repository.id) { mutableStateOf(repository.address) }
    val fingerprintState = remember(repository.id) { mutableStateOf(repository.fingerprint) }
    // Missing credential parts become empty strings in the two states below.
    val (username, password) = remember(repository.id) { repository.getAuthenticationPair() }
    val usernameState = remember(repository.id) { mutableStateOf(username ?: "") }
    val passwordState = remember(repository.id) { mutableStateOf(password ?: "") }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The switch saves immediately through updateRepo, whatever the edit mode or the field
        // contents.
        ListItem(
            headlineContent = { Text(repository.name.ifEmpty { repository.address }) },
            supportingContent = { Text(stringResource(if (repository.enabled) R.string.enabled else R.string.disabled)) },
            trailingContent = { Switch(repository.enabled, { vm.updateRepo(repository.copy(enabled = it)) }) },
        )
        // Each field is disabled until Edit is pressed.
        RepoField(R.string.address, addressState, editingState.value)
        RepoField(R.string.fingerprint, fingerprintState, editingState.value)
        RepoField(R.string.username, usernameState, editingState.value)
        RepoField(R.string.password, passwordState, editingState.value)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
            // One edit mode serves both buttons: Cancel leaves it and restores the fields.
            if (editingState.value) {
                // Cancel appears only while editing. It receives editingState for both flag
                // parameters, so a click always takes the restore branch: it leaves edit mode and
                // resets the fields.
                TextButton(
                    onClick = repoPageEditOrRestore(editingState, repository, editingState, addressState, fingerprintState, usernameState, passwordState),
                ) { Text(stringResource(R.string.cancel)) }
            }
            // The first click enters edit mode. A click while editing saves the four fields and
            // leaves edit mode.
            Button(onClick = repoPageEditOrSave(vm, repository, editingState, addressState, fingerprintState, usernameState, passwordState)) {
                Text(stringResource(if (editingState.value) R.string.save else R.string.edit))
            }
        }
    }
}

@Composable
private fun RepoField(label: Int, state: MutableState<String>, editing: Boolean) {
    // Each keystroke updates only the local state. Nothing reaches the stored repository until
    // Save is pressed.
    OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), enabled = editing, label = { Text(stringResource(label)) })
}
