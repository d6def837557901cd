/*
 * Chooses by classId between composing a list of preference rows and reacting to progress updates.
 * classId 1 renders seven rows, each followed by a 4 dp spacer. Six rows are wired to activity
 * result launchers for export and import, and one opens the packages blocklist. Every other
 * classId takes a float progress value and starts or finishes coroutines through shared refs.
 * Values live in seven untyped slots, filled in order by the first constructor or reordered by the
 * second, and each branch casts the slots back to the types it expects.
 */
package com.sydatro.fdroid.ui.pages

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.foundation.gestures.`ScrollExtensionsKt$animateScrollBy$2`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.anggrayudi.storage.StorageFileKt
import com.sydatro.fdroid.NeoActivity
import com.sydatro.fdroid.NeoActivityLambda6
import com.sydatro.fdroid.R
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.ui.components.CardKt
import com.patrykandpatrick.vico.compose.cartesian.data.`CartesianChartModelKt$collectAsState$2$1$startAnimation$1$1$1$2`

import kotlin.jvm.internal.Ref
import kotlin.math.MathKt
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.Dispatchers

// classId 0 draws the expanding card row, classId 1 the export/import preferences,
// classId 2 reacts to animation progress updates
@OptIn(ExperimentalUuidApi::class)
class MainPageLambda16 private constructor(
	val classId: Byte,
	val first: Any?,
	val second: Any?,
	val third: Any?,
	val fourth: Any?,
	val fifth: Any?,
	val sixth: Any?,
	val seventh: Any?
) : Function2<Any?, Any?, Any?> {

	constructor(
		itemsState: MutableState<*>,
		expandedState: MutableState<*>,
		activity: NeoActivity,
		list: List<*>,
		firstExtraState: MutableState<*>,
		secondExtraState: MutableState<*>,
		readOnlyState: State<*>
	) : this(
		0,
		itemsState,
		expandedState,
		activity,
		list,
		firstExtraState,
		secondExtraState,
		readOnlyState
	)

	/**
	 * Arguments three and four go to slots fifth and sixth, and five and six go to third and
	 * fourth. For classId 1, one to six are the export and import launchers for extras, repos and
	 * installed apps in that order, and seven is the blocklist action. For any other classId, one
	 * to seven are enabled, started, startJob, scope, finishJob, onProgress and uuid.
	 */
	constructor(
		one: Any?,
		two: Any?,
		three: Any?,
		four: Any?,
		five: Any?,
		six: Any?,
		seven: Any?,
		classId: Byte
	) : this(classId, one, two, five, six, three, four, seven)

	override fun invoke(
		p1: Any?,
		p2: Any?
	): Any? {
		when (classId.toInt()) {
			1 -> {
				val exportExtrasLauncher = first as ManagedActivityResultLauncher<*, *>
				val importExtrasLauncher = second as ManagedActivityResultLauncher<*, *>
				val exportReposLauncher = fifth as ManagedActivityResultLauncher<*, *>
				val importReposLauncher = sixth as ManagedActivityResultLauncher<*, *>
				val exportInstalledLauncher = third as ManagedActivityResultLauncher<*, *>
				val importInstalledLauncher = fourth as ManagedActivityResultLauncher<*, *>
				val onPreferenceAction = seventh as Function1<*, *>
				val composer = p1 as GapComposer
				val changed = p2 as Int
				// The body runs when the low two bits of changed differ from 2; otherwise the
				// composer may skip the body and keep its previous output.
				if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
					val empty = Composer.Companion.Empty
					val exportExtrasChanged = composer.changedInstance(exportExtrasLauncher)
					// Remembered slots are read in call order, so the seven callbacks must keep
					// this sequence between compositions. Each launcher callback is rebuilt only
					// when its slot is Empty on first composition or when changedInstance sees a
					// different launcher object.
					var onExportExtras = composer.rememberedValue()
					if (exportExtrasChanged || onExportExtras === empty) {
						onExportExtras = PrefsOtherPageLambda5(exportExtrasLauncher, 0.toByte())
						composer.updateRememberedValue(onExportExtras)
					}
					@Suppress("UNCHECKED_CAST")
					StorageFileKt.BasePreference(
						null, R.string.extras_export, 0, null, false, 0, 7, null, null,
						null, onExportExtras as Function0<Unit>, composer, 1769472, 0, 1949
					)
					val companion = Modifier
					SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
					val importExtrasChanged = composer.changedInstance(importExtrasLauncher)
					var onImportExtras = composer.rememberedValue()
					if (importExtrasChanged || onImportExtras === empty) {
						onImportExtras = PrefsOtherPageLambda5(importExtrasLauncher, 2.toByte())
						composer.updateRememberedValue(onImportExtras)
					}
					@Suppress("UNCHECKED_CAST")
					StorageFileKt.BasePreference(
						null, R.string.extras_import, 0, null, false, 1, 7, null, null,
						null, onImportExtras as Function0<Unit>, composer, 1769472, 0, 1949
					)
					SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
					val exportReposChanged = composer.changedInstance(exportReposLauncher)
					var onExportRepos = composer.rememberedValue()
					if (exportReposChanged || onExportRepos === empty) {
						onExportRepos = PrefsOtherPageLambda5(exportReposLauncher, 3.toByte())
						composer.updateRememberedValue(onExportRepos)
					}
					@Suppress("UNCHECKED_CAST")
					StorageFileKt.BasePreference(
						null, R.string.repos_export, 0, null, false, 2, 7, null, null,
						null, onExportRepos as Function0<Unit>, composer, 1769472, 0, 1949
					)
					SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
					val importReposChanged = composer.changedInstance(importReposLauncher)
					var onImportRepos = composer.rememberedValue()
					if (importReposChanged || onImportRepos === empty) {
						onImportRepos = PrefsOtherPageLambda5(importReposLauncher, 4.toByte())
						composer.updateRememberedValue(onImportRepos)
					}
					@Suppress("UNCHECKED_CAST")
					StorageFileKt.BasePreference(
						null, R.string.repos_import, 0, null, false, 3, 7, null, null,
						null, onImportRepos as Function0<Unit>, composer, 1769472, 0, 1949
					)
					SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
					val exportInstalledChanged = composer.changedInstance(exportInstalledLauncher)
					var onExportInstalled = composer.rememberedValue()
					if (exportInstalledChanged || onExportInstalled === empty) {
						onExportInstalled = PrefsOtherPageLambda5(exportInstalledLauncher, 5.toByte())
						composer.updateRememberedValue(onExportInstalled)
					}
					@Suppress("UNCHECKED_CAST")
					StorageFileKt.BasePreference(
						null, R.string.installed_export, 0, null, false, 4, 7, null, null,
						null, onExportInstalled as Function0<Unit>, composer, 1769472, 0, 1949
					)
					SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
					val importInstalledChanged = composer.changedInstance(importInstalledLauncher)
					var onImportInstalled = composer.rememberedValue()
					if (importInstalledChanged || onImportInstalled === empty) {
						onImportInstalled = PrefsOtherPageLambda5(importInstalledLauncher, 1.toByte())
						composer.updateRememberedValue(onImportInstalled)
					}
					@Suppress("UNCHECKED_CAST")
					StorageFileKt.BasePreference(
						null, R.string.installed_import, 0, null, false, 5, 7, null, null,
						null, onImportInstalled as Function0<Unit>, composer, 1769472, 0, 1949
					)
					SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
					// The summary counts the entries of the PackagesBlocklist preference, which is
					// cast to Set. An empty set shows 0, and a value that is not a Set throws
					// ClassCastException.
					val blocklistSummary = MathKt.stringResource(
						R.string.apps_num_FORMAT,
						arrayOf<Any?>((Preferences.get(Preferences.Key.PackagesBlocklist) as Set<*>).size),
						composer
					)
					var onBlocklist = composer.rememberedValue()
					// Unlike the launcher callbacks, this one has no changed check, so the action
					// captured in the first composition stays remembered even if later
					// compositions pass another.
					if (onBlocklist === empty) {
						onBlocklist = BlocklistAction(onPreferenceAction, 5.toByte())
						composer.updateRememberedValue(onBlocklist)
					}
					@Suppress("UNCHECKED_CAST")
					StorageFileKt.BasePreference(
						null, R.string.packages_blocklist, 0, blocklistSummary, false, 6, 7, null, null,
						null, onBlocklist as Function0<Unit>, composer, 1769472, 48, 1941
					)
				} else {
					// Skipping still closes the group, so later slot reads stay aligned.
					composer.skipToGroupEnd()
				}
				return Unit
			}
			else -> {
				val enabled = first as Ref.BooleanRef
				val started = second as Ref.BooleanRef
				@Suppress("UNCHECKED_CAST")
				val startJob = fifth as Ref.ObjectRef<Any?>
				val scope = sixth as CoroutineScope
				@Suppress("UNCHECKED_CAST")
				val finishJob = third as Ref.ObjectRef<Any?>
				val onProgress = fourth as Function3<*, *, *, *>
				val uuid = seventh as Uuid
				// p1 is the progress value and p2 is unused; nothing happens while enabled is
				// false.
				val progress = p1 as Float
				if (enabled.element) {
					if (!started.element) {
						// started is set before launching, so an update that arrives before the
						// coroutine runs takes the other branch instead of starting a second job.
						// The coroutine gets onProgress, uuid, progress and the started ref, runs
						// in the scope's own context, and its job is kept in startJob.
						started.element = true
						startJob.element = DelayKt.`launch$default`(
							scope, null, null,
							`ScrollExtensionsKt$animateScrollBy$2`(onProgress, uuid, progress, started, null), 3
						)
					} else if (progress == 1.0f) {
						finishJob.element = DelayKt.`launch$default`(
							scope, Dispatchers.Default, null,
							`CartesianChartModelKt$collectAsState$2$1$startAnimation$1$1$1$2`(
								startJob, onProgress,
								uuid, progress, started, null
							), 2
						)
					}
				}
				return Unit
			}
		}
	}
}
