/*
 * Reads work specs from a SQLite connection and turns each row into a WorkInfoPojo with its tags
 * and progress attached. Branch 0 selects specs linked to a fixed tag, and any other classId
 * selects specs linked to a fixed unique name; both use the same column list and the same mapping.
 * Each branch steps the statement twice. The first pass records every row id as a key in two maps,
 * the DAO's relationship fetchers then fill those maps, and after a reset a second pass builds the
 * result objects. The statement is closed on every exit, including when a fetcher or mapper
 * throws.
 */
package androidx.work.impl.model

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import androidx.work.Data
import kotlin.collections.getValue
import kotlin.math.byteArrayToSetOfTriggers
import kotlin.math.fromByteArray
import kotlin.math.intToBackoffPolicy
import kotlin.math.intToNetworkType
import kotlin.math.intToState
import kotlin.math.toNetworkRequest

class WorkSpecDao_ImplExternalSyntheticLambda21(
    val dao: WorkSpecDao_Impl,
    val classId: Int,
) : Function1<Any?, Any?> {
    // classId 0 loads the work tagged "batch_sync_onetime", any other value the work named "batch_sync_periodic"
    override fun invoke(p: Any?): List<WorkSpec.WorkInfoPojo> {
        when (classId) {
            0 -> {
                // The cast throws ClassCastException if the argument is not a SQLiteConnection.
                val _connection = p as SQLiteConnection
                // The SELECT order fixes the indices read below: for example, 0 is id, 5 is
                // required_network_type, 14 is initial_delay and 22 is stop_reason. Because the
                // filter uses IN over the subquery, a spec appears once even when several worktag
                // rows match it.
                val _stmt = _connection.prepare(
                    "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n" +
                            "            (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                try {
                    // SQLite parameter indices are 1-based, so 1 is the single ? in the subquery.
                    _stmt.bindText(1, "batch_sync_onetime")
                    // Both maps are keyed by work spec id. Each id gets an empty list up front, so
                    // a spec with no tags or no progress still maps to an empty list rather than
                    // having no key.
                    val _collectionWorkTag = ArrayMap<String, ArrayList<String>>()
                    val _collectionProgress = ArrayMap<String, ArrayList<Data>>()
                    // The first pass reads only column 0, to collect the ids that the relationship
                    // queries need.
                    while (_stmt.step()) {
                        val _tmpKey: String = _stmt.getText(0)
                        // The containsKey check keeps a single list per id, even if the same id
                        // were read twice.
                        if (!_collectionWorkTag.containsKey(_tmpKey)) {
                            _collectionWorkTag.put(_tmpKey, ArrayList<String>())
                        }
                        val _tmpKey_1: String = _stmt.getText(0)
                        if (!_collectionProgress.containsKey(_tmpKey_1)) {
                            _collectionProgress.put(_tmpKey_1, ArrayList<Data>())
                        }
                    }
                    // reset rewinds the statement so the same query can be stepped again, and the
                    // bound tag keeps its value. Without it, the second loop would see no rows.
                    _stmt.reset()
                    // Both fetchers fill the existing lists in place and use the same connection
                    // while the statement is reset but still open. They must run before the second
                    // pass, or every pojo would get empty tags and progress.
                    dao.__fetchRelationshipWorkTagAsjavaLangString(_connection, _collectionWorkTag)
                    dao.__fetchRelationshipWorkProgressAsandroidxWorkData(_connection, _collectionProgress)
                    val _result = ArrayList<WorkSpec.WorkInfoPojo>()
                    while (_stmt.step()) {
                        // Integer columns are read as Long and narrowed with toInt. Flag columns
                        // become true for any nonzero value, so requires_charging 1 gives true and
                        // 0 gives false. getValue would throw NoSuchElementException for an
                        // unknown id, but every id seen here was added in the first pass.
                        _result.add(
                            WorkSpec.WorkInfoPojo(
                                id = _stmt.getText(0),
                                state = intToState(_stmt.getLong(1).toInt()),
                                output = fromByteArray(_stmt.getBlob(2)),
                                initialDelay = _stmt.getLong(14),
                                intervalDuration = _stmt.getLong(15),
                                flexDuration = _stmt.getLong(16),
                                constraints = Constraints(
                                    requiredNetworkRequestCompat = _stmt.getBlob(6).toNetworkRequest(),
                                    requiredNetworkType = intToNetworkType(_stmt.getLong(5).toInt()),
                                    requiresCharging = _stmt.getLong(7).toInt() != 0,
                                    requiresDeviceIdle = _stmt.getLong(8).toInt() != 0,
                                    requiresBatteryNotLow = _stmt.getLong(9).toInt() != 0,
                                    requiresStorageNotLow = _stmt.getLong(10).toInt() != 0,
                                    contentTriggerUpdateDelayMillis = _stmt.getLong(11),
                                    contentTriggerMaxDelayMillis = _stmt.getLong(12),
                                    contentUriTriggers = _stmt.getBlob(13).byteArrayToSetOfTriggers()
                                ),
                                runAttemptCount = _stmt.getLong(3).toInt(),
                                backoffPolicy = intToBackoffPolicy(_stmt.getLong(17).toInt()),
                                backoffDelayDuration = _stmt.getLong(18),
                                lastEnqueueTime = _stmt.getLong(19),
                                periodCount = _stmt.getLong(20).toInt(),
                                generation = _stmt.getLong(4).toInt(),
                                nextScheduleTimeOverride = _stmt.getLong(21),
                                stopReason = _stmt.getLong(22).toInt(),
                                tags = _collectionWorkTag.getValue(_stmt.getText(0)),
                                progress = _collectionProgress.getValue(_stmt.getText(0))
                            )
                        )
                    }
                    // An empty list is returned when no spec matches the tag.
                    return _result
                } finally {
                    // close runs in finally, so the statement is released whether the method
                    // returns or throws.
                    _stmt.close()
                }
            }
            else -> {
                val _connection = p as SQLiteConnection
                // This query is the same as branch 0 except that ids come from workname rows whose
                // name matches, not from worktag.
                val _stmt = _connection.prepare(
                    "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                try {
                    // The same bind, reset and two-pass sequence as branch 0 follows, with the
                    // fixed name as the only parameter.
                    _stmt.bindText(1, "batch_sync_periodic")
                    val _collectionWorkTag = ArrayMap<String, ArrayList<String>>()
                    val _collectionProgress = ArrayMap<String, ArrayList<Data>>()
                    while (_stmt.step()) {
                        val _tmpKey: String = _stmt.getText(0)
                        if (!_collectionWorkTag.containsKey(_tmpKey)) {
                            _collectionWorkTag.put(_tmpKey, ArrayList<String>())
                        }
                        val _tmpKey_1: String = _stmt.getText(0)
                        if (!_collectionProgress.containsKey(_tmpKey_1)) {
                            _collectionProgress.put(_tmpKey_1, ArrayList<Data>())
                        }
                    }
                    // Rewinding keeps the bound name, so the second pass sees the same rows that
                    // seeded the maps.
                    _stmt.reset()
                    dao.__fetchRelationshipWorkTagAsjavaLangString(_connection, _collectionWorkTag)
                    // The progress lists must be filled before the second pass reads them through
                    // getValue.
                    dao.__fetchRelationshipWorkProgressAsandroidxWorkData(_connection, _collectionProgress)
                    val _result = ArrayList<WorkSpec.WorkInfoPojo>()
                    while (_stmt.step()) {
                        _result.add(
                            WorkSpec.WorkInfoPojo(
                                id = _stmt.getText(0),
                                state = intToState(_stmt.getLong(1).toInt()),
                                output = fromByteArray(_stmt.getBlob(2)),
                                initialDelay = _stmt.getLong(14),
                                intervalDuration = _stmt.getLong(15),
                                flexDuration = _stmt.getLong(16),
                                constraints = Constraints(
                                    requiredNetworkRequestCompat = _stmt.getBlob(6).toNetworkRequest(),
                                    requiredNetworkType = intToNetworkType(_stmt.getLong(5).toInt()),
                                    requiresCharging = _stmt.getLong(7).toInt() != 0,
                                    requiresDeviceIdle = _stmt.getLong(8).toInt() != 0,
                                    requiresBatteryNotLow = _stmt.getLong(9).toInt() != 0,
                                    requiresStorageNotLow = _stmt.getLong(10).toInt() != 0,
                                    contentTriggerUpdateDelayMillis = _stmt.getLong(11),
                                    contentTriggerMaxDelayMillis = _stmt.getLong(12),
                                    contentUriTriggers = _stmt.getBlob(13).byteArrayToSetOfTriggers()
                                ),
                                runAttemptCount = _stmt.getLong(3).toInt(),
                                backoffPolicy = intToBackoffPolicy(_stmt.getLong(17).toInt()),
                                backoffDelayDuration = _stmt.getLong(18),
                                lastEnqueueTime = _stmt.getLong(19),
                                periodCount = _stmt.getLong(20).toInt(),
                                generation = _stmt.getLong(4).toInt(),
                                nextScheduleTimeOverride = _stmt.getLong(21),
                                stopReason = _stmt.getLong(22).toInt(),
                                tags = _collectionWorkTag.getValue(_stmt.getText(0)),
                                progress = _collectionProgress.getValue(_stmt.getText(0))
                            )
                        )
                    }
                    // An empty list is returned when no spec has that name.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
