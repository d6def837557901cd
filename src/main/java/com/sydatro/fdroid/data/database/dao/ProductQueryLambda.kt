/*
 * Builds and runs the pending-updates query. ProductDao_Impl.queryUpdates passes its filters in
 * and invokes this on a connection that is not used. buildProductQuery produces the SQL for
 * installed packages with available updates, which is copied with its arguments into a Room raw
 * query and run read-only through RawProductQueryLambda kind 1.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SimpleSQLiteQuery
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.entity.Order
import com.sydatro.fdroid.data.entity.Section
import com.sydatro.fdroid.data.entity.UpdateCategory
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.performBlocking

internal class ProductQueryLambda(
    private val dao: ProductDao_Impl,
    private val filteredOutRepos: Set<Long>,
    private val category: String,
    private val filteredAntiFeatures: Set<String>,
    private val filteredLicenses: Set<String>,
    private val order: Order,
    private val updateCategory: UpdateCategory,
    private val author: String,
) : Function1<SQLiteConnection, List<EmbeddedProduct>> {
    override fun invoke(p1: SQLiteConnection): List<EmbeddedProduct> {
        // Fixed choices: all sections, ascending order, no row limit, and both SDK minimums at 0,
        // so those filters stay off.
        val query: SimpleSQLiteQuery =
            dao.buildProductQuery(
                installedOnly = true,
                updatesOnly = true,
                section = Section.All,
                filteredOutRepos = filteredOutRepos,
                category = category,
                filteredAntiFeatures = filteredAntiFeatures,
                filteredLicenses = filteredLicenses,
                order = order,
                ascending = true,
                numberOfItems = 0,
                updateCategory = updateCategory,
                author = author,
                minTargetSdk = 0,
                minMinSdk = 0,
            )
        // The pooled query is sized to the argument count, and bindTo copies each argument into
        // it; the lambda below replays them onto the statement prepared later.
        val roomQuery: RoomSQLiteQuery = acquire(query.sql, query.argCount)
        query.bindTo(roomQuery)
        val sql: String = roomQuery.sql
        val rawQuery = RoomRawQuery(sql) { statement -> roomQuery.bindTo(statement) }
        @Suppress("UNCHECKED_CAST")
        return performBlocking(
            dao.__db,
            true,
            false,
            RawProductQueryLambda(sql, rawQuery, dao, 1)
        ) as List<EmbeddedProduct>
    }
}
