/*
 * Reads and clears per-package download statistics kept in the download_stats table and in the
 * ClientPackageSum and MonthlyPackageSum views. The one-shot queries (hasDownloadStats,
 * topPackages, statsOf and emptyTable) run through Room's performBlocking. The Flow methods share
 * the private stats helper, which builds a Room createFlow that re-runs its statement whenever
 * download_stats is invalidated. Positional placeholders are bound in order: the package name at 1
 * and, where one is present, a date lower bound at 2. Rows whose client is the literal '_total'
 * are kept apart: the client list and the client sums exclude them, while the count and monthly
 * queries read only them.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.sydatro.fdroid.data.database.entity.DownloadStats
import com.sydatro.fdroid.data.database.entity.PackageSum
import com.sydatro.fdroid.data.database.entity.ClientPackageSum
import com.sydatro.fdroid.data.database.entity.MonthlyPackageSum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Suppress("UNCHECKED_CAST")
class DownloadStatsDao_Impl(private val __db: RoomDatabase) : DownloadStatsDao {
    override fun hasDownloadStats(): Boolean = performBlocking(__db, true, false) { hasDownloadStats(it) as Boolean }
    override fun emptyTable() {
        performBlocking(__db, false, true) { deleteAllDownloadStats(it) }
    }
    /**
     * DISTINCT and ORDER BY give each client once, sorted by text, and a package with no rows
     * emits an empty list.
     */
    override fun getClientsFlow(packageName: String): Flow<List<String>> = stats(packageName,
        "SELECT DISTINCT client FROM download_stats WHERE packageName = ? AND client != '_total' ORDER BY client") { it.getText(0) }

    /**
     * COALESCE turns the NULL sum of no matching rows into 0, so the query always yields exactly
     * one row and single() never meets an empty list. For example, '_total' rows with counts 3 and
     * 4 at or after sinceIsoDate emit 7, and no such rows emit 0.
     */
    override fun getDownloadsCountFlow(packageName: String, sinceIsoDate: Int): Flow<Long> = stats(packageName,
        "SELECT COALESCE(SUM(count), 0) FROM download_stats WHERE packageName = ? AND client = '_total' AND isoDate >= ?",
        sinceIsoDate) { it.getLong(0) }.map { it.single() }

    /**
     * Reads totals from the ClientPackageSum view, but the flow is still keyed on download_stats
     * alone.
     */
    override fun getClientSumsFlow(packageName: String): Flow<List<ClientPackageSum>> = stats(packageName,
        "SELECT packageName, client, totalCount FROM ClientPackageSum WHERE packageName = ? AND client != '_total' ORDER BY totalCount DESC", row = clientSum)

    // Sums download_stats itself rather than reading the view.
    override fun getClientSumsLegacyFlow(packageName: String): Flow<List<ClientPackageSum>> = stats(packageName,
        "SELECT packageName, client, SUM(count) AS totalCount FROM download_stats WHERE packageName = ? AND client != '_total' GROUP BY client ORDER BY totalCount DESC", row = clientSum)

    /**
     * yearMonth is read as a long and narrowed to Int for MonthlyPackageSum, and only '_total'
     * rows appear, in ascending yearMonth.
     */
    override fun getMonthlyFlow(packageName: String): Flow<List<MonthlyPackageSum>> = stats(packageName,
        "SELECT packageName, client, yearMonth, totalCount FROM MonthlyPackageSum WHERE packageName = ? AND client = '_total' ORDER BY yearMonth") {
        MonthlyPackageSum(it.getText(0), it.getText(1), it.getLong(2).toInt(), it.getLong(3))
    }

    /**
     * This is the shared row mapper for both client-sum queries, which select packageName, client
     * and totalCount in that order, so it reads positions 0 to 2.
     */
    private val clientSum = { it: SQLiteStatement -> ClientPackageSum(it.getText(0), it.getText(1), it.getLong(2)) }

    /** Observes one statement on download_stats, bound to the package and an optional date. */
    private fun <T> stats(packageName: String, sql: String, sinceIsoDate: Int? = null, row: (SQLiteStatement) -> T): Flow<List<T>> =
        createFlow(__db, false, arrayOf("download_stats")) { connection ->
            connection.prepare(sql).use { statement ->
                statement.bindText(1, packageName)
                // Only callers that pass sinceIsoDate bind a second placeholder, so SQL used with
                // a null date should contain just one placeholder.
                if (sinceIsoDate != null) statement.bindLong(2, sinceIsoDate.toLong())
                // This runs on each invalidation and steps through every row, and use closes the
                // statement even if a row mapper throws.
                buildList { while (statement.step()) add(row(statement)) }
            }
        }

    override fun topPackages(client: String, sinceIsoDate: Int): List<PackageSum> = performBlocking(__db, true, false) { _connection ->
        val text = client
        val number = sinceIsoDate
        run {
            // The three placeholders are the client, the date lower bound and the row limit, bound
            // in that order below.
            val _stmt: SQLiteStatement =
                _connection.prepare("\n        SELECT packageName   AS packageName,\n               SUM(count)          AS totalCount\n        FROM   download_stats\n        WHERE  client = ? AND isoDate >= ?\n        GROUP BY packageName\n        ORDER BY totalCount DESC\n        LIMIT ?\n        ")
            try {
                _stmt.bindText(1, text)
                // number is the lowest isoDate to include, and the comparison is inclusive.
                _stmt.bindLong(2, number.toLong())
                // The limit is fixed, so at most 50 packages are returned, those with the
                // highest counts first.
                _stmt.bindLong(3, 50L)
                val _result: ArrayList<PackageSum>
                _result = ArrayList<PackageSum>()
                while (_stmt.step()) {
                    val _item: PackageSum
                    val _tmpPackageName: String?
                    _tmpPackageName = _stmt.getText(0)
                    val _tmpTotalCount: String?
                    _tmpTotalCount = _stmt.getText(1)
                    _item = PackageSum(
                        packageName = _tmpPackageName,
                        totalCount = _tmpTotalCount
                    )
                    _result.add(_item)
                }
                // Returning from inside try still runs finally, so the statement is closed before
                // the list is handed back.
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }
    override fun statsOf(packageName: String, sinceIsoDate: Int): List<DownloadStats> = performBlocking(__db, true, false) { _connection ->
        val text = packageName
        val number = sinceIsoDate
        run {
            // Returns every stored row for the package with isoDate at or above number, with
            // no grouping and no limit.
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM download_stats WHERE packageName = ? AND isoDate >= ?")
            try {
                _stmt.bindText(1, text)
                _stmt.bindLong(2, number.toLong())
                // Indexes come from column names, so statsOf does not depend on the column order
                // of download_stats.
                val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfIsoDate: Int = getColumnIndexOrThrow(_stmt, "isoDate")
                val _columnIndexOfClient: Int = getColumnIndexOrThrow(_stmt, "client")
                val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _result: ArrayList<DownloadStats>
                _result = ArrayList<DownloadStats>()
                while (_stmt.step()) {
                    val _item: DownloadStats
                    val _tmpPackageName: String
                    _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
                    val _tmpIsoDate: Int
                    // The column is read as a long and narrowed to Int, so values beyond Int
                    // range would wrap.
                    _tmpIsoDate = _stmt.getLong(_columnIndexOfIsoDate).toInt()
                    val _tmpClient: String
                    _tmpClient = _stmt.getText(_columnIndexOfClient)
                    val _tmpSource: String
                    _tmpSource = _stmt.getText(_columnIndexOfSource)
                    val _tmpCount: Long
                    _tmpCount = _stmt.getLong(_columnIndexOfCount)
                    _item = DownloadStats(
                        packageName = _tmpPackageName,
                        isoDate = _tmpIsoDate,
                        client = _tmpClient,
                        source = _tmpSource,
                        count = _tmpCount
                    )
                    _result.add(_item)
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * This private overload takes the untyped connection from performBlocking, and the public
     * hasDownloadStats casts its result to Boolean.
     */
    private fun hasDownloadStats(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        // EXISTS always yields one row holding 0 or 1, so the result is false for an empty table
        // rather than missing.
        val statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM download_stats)")
        val exists: Boolean
        try {
            val hasRow = statement.step()
            exists = hasRow && statement.getLong(0).toInt() != 0
        } finally {
            statement.close()
        }
        // exists is only assigned inside try; if step() throws, close() still runs and the
        // exception propagates with no value returned.
        return exists
    }

    private fun deleteAllDownloadStats(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        // Removes the rows of every package and client inside the write transaction that
        // emptyTable requests.
        val statement = connection.prepare("DELETE FROM download_stats")
        try {
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
