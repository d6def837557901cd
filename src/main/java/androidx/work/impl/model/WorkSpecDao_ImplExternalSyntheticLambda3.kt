/*
 * Runs one of three small statements on a SQLite connection given at call time, binding the
 * captured number and text. Branch 0 sets a work spec's stop_reason, branch 1 looks up its
 * SystemIdInfo for one generation, and branch 2 overwrites next_schedule_time_override only when
 * the override generation matches. Any other classId runs nothing and returns Unit. Each statement
 * is closed in a finally block.
 */
package androidx.work.impl.model

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import coil3.util.getColumnIndexOrThrow
import com.sydatro.fdroid.data.database.entity.DownloadStats
import com.sydatro.fdroid.data.database.entity.PackageSum

class WorkSpecDao_ImplExternalSyntheticLambda3(
    val number: Int,
    val classId: Int,
    val text: String,
) : Function1<Any?, Any?> {
    /**
     * This constructor takes text first and always fixes classId to 0, so it builds only the
     * stop_reason update.
     */
    constructor(text: String, number: Int) : this(number, 0, text)

    // classId selects which statement runs; number and text are its bound arguments
    override fun invoke(p: Any?): Any? {
        val _connection: SQLiteConnection = p as SQLiteConnection
        when (classId) {
            0 -> {
                val _stmt: SQLiteStatement = _connection.prepare("UPDATE workspec SET stop_reason=? WHERE id=?")
                try {
                    // Parameter 1 is stop_reason and parameter 2 is the id. For example, number 3
                    // and text "a" set stop_reason to 3 on the row whose id is "a".
                    _stmt.bindLong(1, number.toLong())
                    _stmt.bindText(2, text)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
                try {
                    _stmt.bindText(1, text)
                    _stmt.bindLong(2, number.toLong())
                    // Indices are looked up by name because SELECT * fixes no column order in the
                    // SQL. A missing column throws.
                    val _columnIndexOfWorkSpecId: Int = getColumnIndexOrThrow(_stmt, "work_spec_id")
                    val _columnIndexOfGeneration: Int = getColumnIndexOrThrow(_stmt, "generation")
                    val _columnIndexOfSystemId: Int = getColumnIndexOrThrow(_stmt, "system_id")
                    val _result: SystemIdInfo?
                    if (_stmt.step()) {
                        val _tmpWorkSpecId: String
                        _tmpWorkSpecId = _stmt.getText(_columnIndexOfWorkSpecId)
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpSystemId: Int
                        _tmpSystemId = _stmt.getLong(_columnIndexOfSystemId).toInt()
                        // The constructor order is generation, system id, then work spec id, which
                        // is not the order of the columns above.
                        _result = SystemIdInfo(_tmpGeneration, _tmpSystemId, _tmpWorkSpecId)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // The literal is Long.MAX_VALUE. The row changes only when both the id and
                // next_schedule_time_override_generation match, so a different generation leaves
                // it unchanged.
                val _stmt: SQLiteStatement = _connection.prepare("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)")
                try {
                    _stmt.bindText(1, text)
                    _stmt.bindLong(2, number.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        }
        // The update branches and any unknown classId end here, while branch 1 has already
        // returned its row or null.
        return Unit
    }
}
