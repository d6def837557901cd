/*
 * Dispatches on a byte code fixed at construction to one of several unrelated jobs, each receiving
 * a single untyped argument. The jobs are SQL against the WorkManager workspec table through an
 * androidx SQLiteConnection, a DAO call whose rows are mapped by WorkSpec.WORK_INFO_MAPPER, lookup
 * of a named HTML character entity, and kotlinx.serialization JSON encoding. Each branch casts its
 * argument to the type it expects, so a caller must pair a code with a matching argument or the
 * cast throws. The row-reading branches share one sequence: prepare, resolve column indexes by
 * name, step through rows building Constraints and then a WorkSpec, and close the statement in
 * finally.
 */
package coil3.compose

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda5`
import androidx.core.util.Preconditions
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.`WorkSpecDao_Impl$$ExternalSyntheticLambda16`

import be.digitalia.compose.htmlconverter.internal.parser.HtmlEntities

import coil3.util.toDownloadState

import com.sydatro.fdroid.ViewModelsModuleSingleOfDefinition
import com.sydatro.fdroid.data.database.DatabaseX
import com.sydatro.fdroid.data.database.DatabaseXDefinition
import com.sydatro.fdroid.data.database.dao.AntiFeatureDao_Impl
import com.sydatro.fdroid.data.database.dao.AntiFeatureTempDao_Impl
import com.sydatro.fdroid.data.database.dao.CategoryDao_Impl
import com.sydatro.fdroid.data.database.dao.CategoryTempDao_Impl
import com.sydatro.fdroid.data.database.dao.DownloadStatsDao_Impl
import com.sydatro.fdroid.data.database.dao.DownloadStatsFileDao_Impl
import com.sydatro.fdroid.data.database.dao.DownloadedDao_Impl
import com.sydatro.fdroid.data.database.dao.ExtrasDao_Impl
import com.sydatro.fdroid.data.database.dao.InstallTaskDao_Impl
import com.sydatro.fdroid.data.database.dao.InstalledDao_Impl
import com.sydatro.fdroid.data.database.dao.ProductDao_Impl
import com.sydatro.fdroid.data.database.dao.ProductTempDao_Impl
import com.sydatro.fdroid.data.database.dao.RBLogDao_Impl
import com.sydatro.fdroid.data.database.dao.ReleaseDao_Impl
import com.sydatro.fdroid.data.database.dao.ReleaseTempDao_Impl
import com.sydatro.fdroid.data.database.dao.RepoCategoryDao_Impl
import com.sydatro.fdroid.data.database.dao.RepoCategoryTempDao_Impl
import com.sydatro.fdroid.data.database.dao.RepositoryDao_Impl
import com.sydatro.fdroid.data.database.entity.AntiFeatureDetails
import com.sydatro.fdroid.data.database.entity.AntiFeatureTemp
import com.sydatro.fdroid.data.database.entity.CategoryTemp
import com.sydatro.fdroid.data.database.entity.Downloaded
import com.sydatro.fdroid.data.database.entity.Release
import com.sydatro.fdroid.data.entity.Donate
import com.sydatro.fdroid.data.repository.DownloadedRepository
import com.sydatro.fdroid.data.repository.ExtrasRepository
import com.sydatro.fdroid.data.repository.InstalledRepository
import com.sydatro.fdroid.data.repository.InstallsRepository
import com.sydatro.fdroid.data.repository.PrivacyRepository
import com.sydatro.fdroid.data.repository.ProductsRepository
import com.sydatro.fdroid.data.repository.RepositoriesRepository
import com.sydatro.fdroid.viewmodels.AppPageVM
import com.sydatro.fdroid.viewmodels.ExploreVM
import com.sydatro.fdroid.viewmodels.InstalledVM
import com.sydatro.fdroid.viewmodels.LatestVM
import com.sydatro.fdroid.viewmodels.MainVM
import com.sydatro.fdroid.viewmodels.PrefsVM
import com.sydatro.fdroid.viewmodels.RepoPageVM
import com.sydatro.fdroid.viewmodels.SearchVM

import kotlin.math.fromByteArray
import kotlin.math.getTotalChangedRows

import kotlinx.serialization.json.Json

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

import unnamed.performBlocking

class `AsyncImagePainter$$ExternalSyntheticLambda0`(@JvmField val classId: Byte) : (Any?) -> Any? {

    /**
     * Returns whatever the chosen branch yields: the argument itself, Unit, a Boolean, a
     * List<WorkSpec>, the changed-row value, mapped work info, a String or null. The
     * SQLiteConnection branches prepare and run their statements directly and start no transaction
     * themselves, so any atomicity across several calls must come from the caller.
     */
    override fun invoke(arg: Any?): Any? {
        // The Byte is widened to Int so it can be matched against the integer literals below.
        return when (classId.toInt()) {
            // A type-checked pass-through: arg is returned unchanged, and a null or differently
            // typed argument makes the cast throw.
            0 -> arg as AsyncImagePainter.State
            1 -> {
                // The SQL branches take the raw connection rather than a database object, so they
                // run on whatever connection and transaction state the caller already holds.
                val connection = arg as SQLiteConnection
                // Deletes specs in state 2, 3 or 5 only when no dependency row names them as
                // prerequisite_id for a dependent whose own state is outside those three. For
                // example, spec A in state 3 with dependents B in state 2 and C in state 0 is
                // kept, because C is not in (2, 3, 5). Once C also reaches one of those states,
                // the next run removes A.
                val statement = connection.prepare("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))")
                try {
                    // One step executes the DELETE; no rows are read back and the number of rows
                    // removed is not returned by this branch.
                    statement.step()
                } finally {
                    // Closing in finally releases the prepared statement even when step throws.
                    statement.close()
                }
                // Unit is returned explicitly because every branch of the when must produce a
                // value for the function type.
                Unit
            }
            2 -> {
                val connection = arg as SQLiteConnection
                // Selects state-0 rows whose schedule_requested_at is anything other than -1, the
                // marker that branch 5 writes and branch 6 filters on. With no ORDER BY, rows
                // arrive in whatever order SQLite produces.
                val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
                // The try opens before the column lookups, so a failing lookup still reaches the
                // finally and closes the statement.
                try {
                    // Each index is resolved once by name through getColumnIndexOrThrow and then
                    // reused for every row, so the loop never looks columns up per row.
                    val idColumn = Preconditions.getColumnIndexOrThrow(statement, "id")
                    val stateColumn = Preconditions.getColumnIndexOrThrow(statement, "state")
                    val workerClassNameColumn = Preconditions.getColumnIndexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameColumn = Preconditions.getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val inputColumn = Preconditions.getColumnIndexOrThrow(statement, "input")
                    val outputColumn = Preconditions.getColumnIndexOrThrow(statement, "output")
                    val initialDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "initial_delay")
                    val intervalDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "interval_duration")
                    val flexDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "flex_duration")
                    val runAttemptCountColumn = Preconditions.getColumnIndexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeColumn = Preconditions.getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtColumn = Preconditions.getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundColumn = Preconditions.getColumnIndexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyColumn = Preconditions.getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val periodCountColumn = Preconditions.getColumnIndexOrThrow(statement, "period_count")
                    val generationColumn = Preconditions.getColumnIndexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideColumn = Preconditions.getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationColumn = Preconditions.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonColumn = Preconditions.getColumnIndexOrThrow(statement, "stop_reason")
                    val traceTagColumn = Preconditions.getColumnIndexOrThrow(statement, "trace_tag")
                    val backoffOnSystemInterruptionsColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeColumn = Preconditions.getColumnIndexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestColumn = Preconditions.getColumnIndexOrThrow(statement, "required_network_request")
                    val requiresChargingColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersColumn = Preconditions.getColumnIndexOrThrow(statement, "content_uri_triggers")
                    // Results are gathered eagerly; an empty result set yields an empty list,
                    // never null.
                    val list = ArrayList<WorkSpec>()
                    // step() moves to the next row and returns false after the last one, so each
                    // matching row is visited exactly once.
                    while (statement.step()) {
                        val id = statement.getText(idColumn)
                        // The stored integer is narrowed to Int and converted by
                        // Preconditions.intToState. Backoff policy, out-of-quota policy and
                        // network type follow the same read, narrow and convert pattern below.
                        val state = Preconditions.intToState(statement.getLong(stateColumn).toInt())
                        val workerClassName = statement.getText(workerClassNameColumn)
                        val inputMergerClassName = statement.getText(inputMergerClassNameColumn)
                        // input and output are stored as blobs and rebuilt with fromByteArray;
                        // neither column is checked with isNull first.
                        val input = fromByteArray(statement.getBlob(inputColumn))
                        val output = fromByteArray(statement.getBlob(outputColumn))
                        val initialDelay = statement.getLong(initialDelayColumn)
                        val intervalDuration = statement.getLong(intervalDurationColumn)
                        val flexDuration = statement.getLong(flexDurationColumn)
                        // toInt keeps only the low 32 bits of the stored Long, so a stored count
                        // must fit in an Int or it wraps.
                        val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                        val backoffPolicy = Preconditions.intToBackoffPolicy(statement.getLong(backoffPolicyColumn).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                        // Booleans are stored as integers: 0 becomes false and any other value,
                        // such as 1 or 2, becomes true.
                        val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                        val outOfQuotaPolicy = Preconditions.intToOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyColumn).toInt())
                        val periodCount = statement.getLong(periodCountColumn).toInt()
                        val generation = statement.getLong(generationColumn).toInt()
                        // The override time stays a Long, while its generation on the next line is
                        // narrowed to Int.
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                        val stopReason = statement.getLong(stopReasonColumn).toInt()
                        // trace_tag may be NULL, so isNull is checked first and SQL NULL becomes
                        // Kotlin null instead of being read as text.
                        val traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn)
                        val backoffOnSystemInterruptionsValue = if (statement.isNull(backoffOnSystemInterruptionsColumn)) null
                            else statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                        // A tri-state mapping: NULL stays null, 0 becomes false and any non-zero
                        // value becomes true, so WorkSpec can tell an unset flag from an explicit
                        // false.
                        val backoffOnSystemInterruptions = if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
                        val requiredNetworkType = Preconditions.intToNetworkType(statement.getLong(requiredNetworkTypeColumn).toInt())
                        // The stored network request blob is turned back into an object here and
                        // passed to Constraints alongside the enum network type read just above.
                        val requiredNetworkRequest = Preconditions.`toNetworkRequest$work_runtime`(statement.getBlob(requiredNetworkRequestColumn))
                        val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                        // Content-URI triggers live in one blob that is expanded into a set here.
                        val contentUriTriggers = Preconditions.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn))
                        // Constraints is built before WorkSpec because WorkSpec takes it as a
                        // single argument. The arguments are positional, so their order must
                        // follow the Constraints constructor exactly.
                        val constraints = Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers)
                        // Positional again: when columns are added or reordered, this call must
                        // still follow the WorkSpec constructor. Several adjacent arguments are
                        // Long durations, so a misplaced one would still compile.
                        list.add(WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                            intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                            lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                            periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason,
                            traceTag, backoffOnSystemInterruptions))
                    }
                    // The list is the value of the try block and is returned after finally has
                    // closed the statement.
                    list
                } finally {
                    statement.close()
                }
            }
            // Answers whether any spec exists whose state is not 2, 3 or 5.
            3 -> {
                val connection = arg as SQLiteConnection
                // COUNT(*) > 0 evaluates to 1 or 0, so this aggregate query always yields exactly
                // one row; LIMIT 1 does not change that.
                val statement = connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
                try {
                    // step() lands on that single row and getLong(0) reads the comparison. For
                    // example, three matching specs give 1, hence true, and none give 0, hence
                    // false. If step returned false, && short-circuits to false without reading a
                    // column.
                    statement.step() && statement.getLong(0).toInt() != 0
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val connection = arg as SQLiteConnection
                // Selects state-0 rows with the oldest last_enqueue_time first, capped by the
                // bound parameter.
                val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")
                // The bind call sits inside try, so a failed bind still closes the statement.
                try {
                    // The only placeholder, index 1, is bound to 200 before the first step, so at
                    // most 200 WorkSpecs are built per call. Binding after stepping would be too
                    // late for this execution.
                    statement.bindLong(1, 200L)
                    // Decoding from here on matches branch 2 field for field. A change to the
                    // WorkSpec mapping has to be made in branches 2, 4 and 6 and in
                    // selectRunningWorkSpecs alike.
                    val idColumn = Preconditions.getColumnIndexOrThrow(statement, "id")
                    val stateColumn = Preconditions.getColumnIndexOrThrow(statement, "state")
                    val workerClassNameColumn = Preconditions.getColumnIndexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameColumn = Preconditions.getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val inputColumn = Preconditions.getColumnIndexOrThrow(statement, "input")
                    val outputColumn = Preconditions.getColumnIndexOrThrow(statement, "output")
                    val initialDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "initial_delay")
                    val intervalDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "interval_duration")
                    val flexDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "flex_duration")
                    val runAttemptCountColumn = Preconditions.getColumnIndexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeColumn = Preconditions.getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtColumn = Preconditions.getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundColumn = Preconditions.getColumnIndexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyColumn = Preconditions.getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val periodCountColumn = Preconditions.getColumnIndexOrThrow(statement, "period_count")
                    val generationColumn = Preconditions.getColumnIndexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideColumn = Preconditions.getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationColumn = Preconditions.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonColumn = Preconditions.getColumnIndexOrThrow(statement, "stop_reason")
                    val traceTagColumn = Preconditions.getColumnIndexOrThrow(statement, "trace_tag")
                    val backoffOnSystemInterruptionsColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeColumn = Preconditions.getColumnIndexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestColumn = Preconditions.getColumnIndexOrThrow(statement, "required_network_request")
                    val requiresChargingColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersColumn = Preconditions.getColumnIndexOrThrow(statement, "content_uri_triggers")
                    val list = ArrayList<WorkSpec>()
                    // Rows follow the ORDER BY, so the list starts with the earliest
                    // last_enqueue_time.
                    while (statement.step()) {
                        val id = statement.getText(idColumn)
                        val state = Preconditions.intToState(statement.getLong(stateColumn).toInt())
                        val workerClassName = statement.getText(workerClassNameColumn)
                        val inputMergerClassName = statement.getText(inputMergerClassNameColumn)
                        val input = fromByteArray(statement.getBlob(inputColumn))
                        val output = fromByteArray(statement.getBlob(outputColumn))
                        val initialDelay = statement.getLong(initialDelayColumn)
                        val intervalDuration = statement.getLong(intervalDurationColumn)
                        val flexDuration = statement.getLong(flexDurationColumn)
                        val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                        val backoffPolicy = Preconditions.intToBackoffPolicy(statement.getLong(backoffPolicyColumn).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                        // The same nonzero test as elsewhere: a stored 0 gives false and any other
                        // value gives true.
                        val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                        val outOfQuotaPolicy = Preconditions.intToOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyColumn).toInt())
                        val periodCount = statement.getLong(periodCountColumn).toInt()
                        val generation = statement.getLong(generationColumn).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                        val stopReason = statement.getLong(stopReasonColumn).toInt()
                        val traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn)
                        val backoffOnSystemInterruptionsValue = if (statement.isNull(backoffOnSystemInterruptionsColumn)) null
                            else statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                        // NULL stays null here too, so a row with no stored value does not read as
                        // false.
                        val backoffOnSystemInterruptions = if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
                        val requiredNetworkType = Preconditions.intToNetworkType(statement.getLong(requiredNetworkTypeColumn).toInt())
                        val requiredNetworkRequest = Preconditions.`toNetworkRequest$work_runtime`(statement.getBlob(requiredNetworkRequestColumn))
                        val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                        val contentUriTriggers = Preconditions.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn))
                        val constraints = Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers)
                        list.add(WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                            intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                            lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                            periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason,
                            traceTag, backoffOnSystemInterruptions))
                    }
                    // At most 200 entries, in enqueue order; empty when no state-0 rows exist.
                    list
                } finally {
                    // Runs whether the loop finishes or a conversion throws part way through.
                    statement.close()
                }
            }
            // Clears scheduling for every spec outside states 2, 3 and 5 and reports a change
            // count.
            5 -> {
                val connection = arg as SQLiteConnection
                // Writes the -1 marker on every spec whose state is not 2, 3 or 5. Those rows then
                // leave branch 2's result and the branch 6 cap count, and state-0 ones become
                // candidates for branch 6.
                val statement = connection.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
                try {
                    // One step executes the UPDATE before the changed-row value is read.
                    statement.step()
                    // The branch returns what getTotalChangedRows gives for this connection, read
                    // after the update and before the statement is closed.
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            // Picks further state-0 specs still marked -1, limited by a cap.
            6 -> {
                val connection = arg as SQLiteConnection
                // Picks state-0 rows still marked -1, oldest enqueue first, but only as many as
                // fit under a cap. The subquery counts specs that already carry a real
                // schedule_requested_at, have an empty content_uri_triggers blob and are not in
                // state 2, 3 or 5, then subtracts that count from the bound value. MAX(..., 0)
                // keeps the LIMIT from going negative.
                val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
                try {
                    // The cap is bound to 20. With 12 counted rows the LIMIT is 20 - 12 = 8, so up
                    // to 8 specs come back. With 25 counted rows, MAX(-5, 0) gives 0 and the list
                    // is empty.
                    statement.bindLong(1, 20L)
                    // The placeholder sits inside the subquery, but it is still parameter 1
                    // because it is the only one in the statement text.
                    val idColumn = Preconditions.getColumnIndexOrThrow(statement, "id")
                    val stateColumn = Preconditions.getColumnIndexOrThrow(statement, "state")
                    val workerClassNameColumn = Preconditions.getColumnIndexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameColumn = Preconditions.getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val inputColumn = Preconditions.getColumnIndexOrThrow(statement, "input")
                    val outputColumn = Preconditions.getColumnIndexOrThrow(statement, "output")
                    val initialDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "initial_delay")
                    val intervalDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "interval_duration")
                    val flexDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "flex_duration")
                    val runAttemptCountColumn = Preconditions.getColumnIndexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeColumn = Preconditions.getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtColumn = Preconditions.getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundColumn = Preconditions.getColumnIndexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyColumn = Preconditions.getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val periodCountColumn = Preconditions.getColumnIndexOrThrow(statement, "period_count")
                    val generationColumn = Preconditions.getColumnIndexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideColumn = Preconditions.getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationColumn = Preconditions.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonColumn = Preconditions.getColumnIndexOrThrow(statement, "stop_reason")
                    val traceTagColumn = Preconditions.getColumnIndexOrThrow(statement, "trace_tag")
                    val backoffOnSystemInterruptionsColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeColumn = Preconditions.getColumnIndexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestColumn = Preconditions.getColumnIndexOrThrow(statement, "required_network_request")
                    val requiresChargingColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersColumn = Preconditions.getColumnIndexOrThrow(statement, "content_uri_triggers")
                    val list = ArrayList<WorkSpec>()
                    // At most the computed LIMIT rows are stepped, oldest enqueue time first.
                    while (statement.step()) {
                        val id = statement.getText(idColumn)
                        val state = Preconditions.intToState(statement.getLong(stateColumn).toInt())
                        val workerClassName = statement.getText(workerClassNameColumn)
                        val inputMergerClassName = statement.getText(inputMergerClassNameColumn)
                        val input = fromByteArray(statement.getBlob(inputColumn))
                        val output = fromByteArray(statement.getBlob(outputColumn))
                        val initialDelay = statement.getLong(initialDelayColumn)
                        val intervalDuration = statement.getLong(intervalDurationColumn)
                        val flexDuration = statement.getLong(flexDurationColumn)
                        val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                        val backoffPolicy = Preconditions.intToBackoffPolicy(statement.getLong(backoffPolicyColumn).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                        val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                        val outOfQuotaPolicy = Preconditions.intToOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyColumn).toInt())
                        val periodCount = statement.getLong(periodCountColumn).toInt()
                        val generation = statement.getLong(generationColumn).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                        val stopReason = statement.getLong(stopReasonColumn).toInt()
                        val traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn)
                        val backoffOnSystemInterruptionsValue = if (statement.isNull(backoffOnSystemInterruptionsColumn)) null
                            else statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                        val backoffOnSystemInterruptions = if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
                        val requiredNetworkType = Preconditions.intToNetworkType(statement.getLong(requiredNetworkTypeColumn).toInt())
                        val requiredNetworkRequest = Preconditions.`toNetworkRequest$work_runtime`(statement.getBlob(requiredNetworkRequestColumn))
                        val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                        // Specs with a non-empty trigger blob do not count toward the cap in the
                        // subquery, yet their triggers are decoded here like any other row when
                        // they are selected.
                        val contentUriTriggers = Preconditions.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn))
                        val constraints = Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers)
                        list.add(WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                            intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                            lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                            periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason,
                            traceTag, backoffOnSystemInterruptions))
                    }
                    // Empty when the cap is already used up or no marked state-0 rows exist.
                    list
                } finally {
                    // Runs whether the loop finishes or a conversion throws part way through.
                    statement.close()
                }
            }
            // State-1 rows are read by the helper below, which repeats the column mapping with no
            // ORDER BY or LIMIT.
            7 -> selectRunningWorkSpecs(arg)
            8 -> {
                // Unlike the other database branches, this one receives the WorkDatabase itself
                // and reaches the rows through its workSpecDao.
                val database = arg as WorkDatabase
                // The mapper is fetched before the query runs and is applied to the list it
                // returns.
                val mapper = WorkSpec.WORK_INFO_MAPPER
                val impl = database.workSpecDao()
                // performBlocking runs the DAO lambda, built with code 1, against the DAO's __db.
                // The result is cast to List<*> and passed to WORK_INFO_MAPPER, whose output is
                // returned. A result that is not a List throws at the cast.
                mapper.apply(performBlocking(impl.__db, true, true,
                    `WorkSpecDao_Impl$$ExternalSyntheticLambda16`(impl, 1)) as List<*>)
            }
            9 -> {
                // The name is used exactly as given; the lookup is case-sensitive because String
                // ordering is.
                val name = arg as String
                // Stays null unless the name is found.
                var decoded: String? = null
                // binarySearch needs ENTITY_NAMES sorted in natural String order, and ENTITY_CODES
                // must be index-aligned with it. A negative index means the name is absent, and
                // the branch then returns null.
                val index = HtmlEntities.ENTITY_NAMES.binarySearch(name)
                if (index >= 0) {
                    val codePoint = HtmlEntities.ENTITY_CODES[index]
                    // Values above 65535 need two Chars. For example, code point 128512 gives
                    // offset 62976. Then 62976 ushr 10 is 61, and 61 plus 55296 is 55357, the high
                    // surrogate. Also 62976 and 0x3ff is 512, and 512 plus 56320 is 56832, the low
                    // surrogate.
                    decoded = if (codePoint > 65535) {
                        // Code points beyond the BMP are encoded as a UTF-16 surrogate pair
                        val offset = codePoint - 65536
                        String(charArrayOf(((offset ushr 10) + 55296).toChar(), ((offset and 0x3ff) + 56320).toChar()))
                    } else {
                        // Code points up to and including 65535 fit in one Char, so the result has
                        // length 1; for example, 38 becomes a one-character string.
                        codePoint.toChar().toString()
                    }
                }
                // null when the name was not found, otherwise the decoded string of one or two
                // Chars.
                decoded
            }
            10 -> {
                // Only the type check runs: a PlacementScope argument yields Unit, and any other
                // type or null throws.
                arg as Placeable.PlacementScope
                Unit
            }
            11 -> {
                // The same shape for Boolean: either Boolean value yields Unit, while null or a
                // non-Boolean argument throws.
                arg as Boolean
                Unit
            }
            13 -> {
                val release = arg as Release
                // Delegates to Release.toJSON and returns its result unchanged.
                release.toJSON()
            }
            14 -> {
                val incompatibility = arg as Release.Incompatibility
                // Uses the default Json instance with the generated serializer passed explicitly.
                // Under that default configuration the output is compact, and properties still
                // equal to their defaults are left out.
                Json.encodeToString(Release.Incompatibility.serializer(), incompatibility)
            }
            15 -> {
                val donate = arg as Donate
                // The same default-Json encoding for Donate. Its result is independent of the
                // other branches and depends only on the argument.
                Json.encodeToString(Donate.serializer(), donate)
            }
        }
    }

    /**
     * Reads every state-1 spec, with no ordering or limit. It follows the same prepare, resolve,
     * step and close sequence as branches 2, 4 and 6 and builds WorkSpec values the same way.
     */
    private fun selectRunningWorkSpecs(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        // No parameters are bound here, so stepping can begin straight after the column lookups.
        val statement = connection.prepare("SELECT * FROM workspec WHERE state=1")
        // As in the branches, the try begins before the lookups so the statement is closed even if
        // one fails.
        try {
            val idColumn = Preconditions.getColumnIndexOrThrow(statement, "id")
            val stateColumn = Preconditions.getColumnIndexOrThrow(statement, "state")
            val workerClassNameColumn = Preconditions.getColumnIndexOrThrow(statement, "worker_class_name")
            val inputMergerClassNameColumn = Preconditions.getColumnIndexOrThrow(statement, "input_merger_class_name")
            val inputColumn = Preconditions.getColumnIndexOrThrow(statement, "input")
            val outputColumn = Preconditions.getColumnIndexOrThrow(statement, "output")
            val initialDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "initial_delay")
            val intervalDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "interval_duration")
            val flexDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "flex_duration")
            val runAttemptCountColumn = Preconditions.getColumnIndexOrThrow(statement, "run_attempt_count")
            val backoffPolicyColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_policy")
            val backoffDelayDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_delay_duration")
            val lastEnqueueTimeColumn = Preconditions.getColumnIndexOrThrow(statement, "last_enqueue_time")
            val minimumRetentionDurationColumn = Preconditions.getColumnIndexOrThrow(statement, "minimum_retention_duration")
            val scheduleRequestedAtColumn = Preconditions.getColumnIndexOrThrow(statement, "schedule_requested_at")
            val runInForegroundColumn = Preconditions.getColumnIndexOrThrow(statement, "run_in_foreground")
            val outOfQuotaPolicyColumn = Preconditions.getColumnIndexOrThrow(statement, "out_of_quota_policy")
            val periodCountColumn = Preconditions.getColumnIndexOrThrow(statement, "period_count")
            val generationColumn = Preconditions.getColumnIndexOrThrow(statement, "generation")
            val nextScheduleTimeOverrideColumn = Preconditions.getColumnIndexOrThrow(statement, "next_schedule_time_override")
            val nextScheduleTimeOverrideGenerationColumn = Preconditions.getColumnIndexOrThrow(statement,
                "next_schedule_time_override_generation")
            val stopReasonColumn = Preconditions.getColumnIndexOrThrow(statement, "stop_reason")
            val traceTagColumn = Preconditions.getColumnIndexOrThrow(statement, "trace_tag")
            val backoffOnSystemInterruptionsColumn = Preconditions.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
            val requiredNetworkTypeColumn = Preconditions.getColumnIndexOrThrow(statement, "required_network_type")
            val requiredNetworkRequestColumn = Preconditions.getColumnIndexOrThrow(statement, "required_network_request")
            val requiresChargingColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_charging")
            val requiresDeviceIdleColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_device_idle")
            val requiresBatteryNotLowColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_battery_not_low")
            val requiresStorageNotLowColumn = Preconditions.getColumnIndexOrThrow(statement, "requires_storage_not_low")
            val triggerContentUpdateDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
            val triggerMaxContentDelayColumn = Preconditions.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
            val contentUriTriggersColumn = Preconditions.getColumnIndexOrThrow(statement, "content_uri_triggers")
            // An empty result set yields an empty list.
            val list = ArrayList<WorkSpec>()
            while (statement.step()) {
                val id = statement.getText(idColumn)
                val state = Preconditions.intToState(statement.getLong(stateColumn).toInt())
                val workerClassName = statement.getText(workerClassNameColumn)
                val inputMergerClassName = statement.getText(inputMergerClassNameColumn)
                val input = fromByteArray(statement.getBlob(inputColumn))
                val output = fromByteArray(statement.getBlob(outputColumn))
                val initialDelay = statement.getLong(initialDelayColumn)
                val intervalDuration = statement.getLong(intervalDurationColumn)
                val flexDuration = statement.getLong(flexDurationColumn)
                val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                val backoffPolicy = Preconditions.intToBackoffPolicy(statement.getLong(backoffPolicyColumn).toInt())
                val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                val outOfQuotaPolicy = Preconditions.intToOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyColumn).toInt())
                val periodCount = statement.getLong(periodCountColumn).toInt()
                val generation = statement.getLong(generationColumn).toInt()
                val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                val stopReason = statement.getLong(stopReasonColumn).toInt()
                // Starts as null and is set only when the column holds a value, giving the same
                // tri-state result the branches get from an if-expression.
                var backoffOnSystemInterruptions: Boolean? = null
                val traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn)
                val backoffOnSystemInterruptionsValue = if (statement.isNull(backoffOnSystemInterruptionsColumn)) null
                    else statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                // A stored 0 sets false and any other integer sets true; NULL leaves the initial
                // null.
                if (backoffOnSystemInterruptionsValue != null) {
                    backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue != 0
                }
                val requiredNetworkType = Preconditions.intToNetworkType(statement.getLong(requiredNetworkTypeColumn).toInt())
                val requiredNetworkRequest = Preconditions.`toNetworkRequest$work_runtime`(statement.getBlob(requiredNetworkRequestColumn))
                val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                val contentUriTriggers = Preconditions.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn))
                val constraints = Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                    requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers)
                list.add(WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                    intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                    lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                    periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason,
                    traceTag, backoffOnSystemInterruptions))
            }
            // The return sits inside try, so finally still closes the statement after the list is
            // built and before the caller receives it.
            return list
        } finally {
            // Releases the statement on both the normal path and any exception thrown by a lookup
            // or conversion.
            statement.close()
        }
    }

}
