/*
 * Reads products of one repository in two modes, set by which constructor is used. The
 * (repositoryId, dao) order sets kind 0, which lists that repository's products by label with
 * their releases on the given connection. The (dao, repositoryId) order sets kind 1, which finds
 * installed products flagged KnownVuln and runs that query itself. Kind 0 uses the same two-pass
 * pattern as the other readers: collect package names, rewind, let ProductDao_Impl attach
 * releases, then build each EmbeddedProduct.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.collection.ArrayMap
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.database.entity.Release
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.performBlocking

/**
 * Only the argument order of the two public constructors sets kind, so swapping arguments at a
 * call site changes which query runs.
 */
internal class ProductRepositoryLambda private constructor(
    private val kind: Int,
    private val repositoryId: Long,
    private val dao: ProductDao_Impl,
) : Function1<Any?, Any?> {
    constructor(repositoryId: Long, dao: ProductDao_Impl) : this(0, repositoryId, dao)
    constructor(dao: ProductDao_Impl, repositoryId: Long) : this(1, repositoryId, dao)

    /**
     * Input and output are untyped: kind 0 casts its argument to SQLiteConnection, while kind 1
     * accepts anything, including null. Both return a List<EmbeddedProduct> that callers cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val connection = p1 as SQLiteConnection
                // ORDER BY label uses the default collation, unlike the LOCALIZED collation used
                // in kind 1 and in buildProductQuery.
                val stmt: SQLiteStatement = connection.prepare("SELECT * FROM product_v2 WHERE repositoryId = ? ORDER BY label")
                try {
                    var argIndex = 1
                    // The repository id is the only parameter, bound as a long.
                    stmt.bindLong(argIndex, repositoryId)
                    val cursorIndexOfRepositoryId = RowReader.getColumnIndexOrThrow(stmt, "repositoryId")
                    val cursorIndexOfPackageName = RowReader.getColumnIndexOrThrow(stmt, "packageName")
                    val cursorIndexOfLabel = RowReader.getColumnIndexOrThrow(stmt, "label")
                    val cursorIndexOfSummary = RowReader.getColumnIndexOrThrow(stmt, "summary")
                    val cursorIndexOfDescription = RowReader.getColumnIndexOrThrow(stmt, "description")
                    val cursorIndexOfAdded = RowReader.getColumnIndexOrThrow(stmt, "added")
                    val cursorIndexOfUpdated = RowReader.getColumnIndexOrThrow(stmt, "updated")
                    val cursorIndexOfIcon = RowReader.getColumnIndexOrThrow(stmt, "icon")
                    val cursorIndexOfMetadataIcon = RowReader.getColumnIndexOrThrow(stmt, "metadataIcon")
                    val cursorIndexOfCategories = RowReader.getColumnIndexOrThrow(stmt, "categories")
                    val cursorIndexOfAntiFeatures = RowReader.getColumnIndexOrThrow(stmt, "antiFeatures")
                    val cursorIndexOfLicenses = RowReader.getColumnIndexOrThrow(stmt, "licenses")
                    val cursorIndexOfDonates = RowReader.getColumnIndexOrThrow(stmt, "donates")
                    val cursorIndexOfScreenshots = RowReader.getColumnIndexOrThrow(stmt, "screenshots")
                    val cursorIndexOfSuggestedVersionCode =
                        RowReader.getColumnIndexOrThrow(stmt, "suggestedVersionCode")
                    val cursorIndexOfAuthor = RowReader.getColumnIndexOrThrow(stmt, "author")
                    val cursorIndexOfSource = RowReader.getColumnIndexOrThrow(stmt, "source")
                    val cursorIndexOfWeb = RowReader.getColumnIndexOrThrow(stmt, "web")
                    val cursorIndexOfVideo = RowReader.getColumnIndexOrThrow(stmt, "video")
                    val cursorIndexOfTracker = RowReader.getColumnIndexOrThrow(stmt, "tracker")
                    val cursorIndexOfChangelog = RowReader.getColumnIndexOrThrow(stmt, "changelog")
                    val cursorIndexOfWhatsNew = RowReader.getColumnIndexOrThrow(stmt, "whatsNew")
                    val _collectionRelease = ArrayMap<String, MutableList<Release>>(0)
                    // The first pass collects each package name of the repository; with rows keyed
                    // on repository and package, each name appears once here.
                    while (stmt.step()) {
                        val _tmpKey = stmt.getText(cursorIndexOfPackageName)
                        if (!_collectionRelease.containsKey(_tmpKey)) {
                            _collectionRelease.put(_tmpKey, mutableListOf())
                        }
                    }
                    // The rewind must come before the second loop, and the release fetch must come
                    // after the first pass, since it fills only lists already in the map.
                    stmt.reset()
                    // The release lists receive rows from every repository that has the package,
                    // because the release query filters by package name only.
                    dao.__fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(
                        connection,
                        _collectionRelease
                    )
                    val _result = mutableListOf<EmbeddedProduct>()
                    while (stmt.step()) {
                        var _item: EmbeddedProduct
                        val _tmpRepositoryId: Long
                        _tmpRepositoryId = stmt.getLong(cursorIndexOfRepositoryId)
                        val _tmpPackageName: String
                        _tmpPackageName = stmt.getText(cursorIndexOfPackageName)
                        val _tmpProduct: Product
                        _tmpProduct =
                            Product(repositoryId = _tmpRepositoryId, packageName = _tmpPackageName)
                        _tmpProduct.label = stmt.getText(cursorIndexOfLabel)
                        _tmpProduct.summary = stmt.getText(cursorIndexOfSummary)
                        _tmpProduct.description = stmt.getText(cursorIndexOfDescription)
                        _tmpProduct.added = stmt.getLong(cursorIndexOfAdded)
                        _tmpProduct.updated = stmt.getLong(cursorIndexOfUpdated)
                        _tmpProduct.icon = stmt.getText(cursorIndexOfIcon)
                        _tmpProduct.metadataIcon = stmt.getText(cursorIndexOfMetadataIcon)
                        _tmpProduct.categories =
                            RowReader.toStringList(stmt.getBlob(cursorIndexOfCategories))
                        _tmpProduct.antiFeatures =
                            RowReader.toStringList(stmt.getBlob(cursorIndexOfAntiFeatures))
                        _tmpProduct.licenses = RowReader.toStringList(stmt.getBlob(cursorIndexOfLicenses))
                        _tmpProduct.donates = RowReader.toDonates(stmt.getBlob(cursorIndexOfDonates))
                        _tmpProduct.screenshots =
                            RowReader.toStringList(stmt.getBlob(cursorIndexOfScreenshots))
                        _tmpProduct.suggestedVersionCode =
                            stmt.getLong(cursorIndexOfSuggestedVersionCode)
                        _tmpProduct.author = RowReader.toAuthor(stmt.getBlob(cursorIndexOfAuthor))
                        _tmpProduct.source = stmt.getText(cursorIndexOfSource)
                        _tmpProduct.web = stmt.getText(cursorIndexOfWeb)
                        _tmpProduct.video = stmt.getText(cursorIndexOfVideo)
                        _tmpProduct.tracker = stmt.getText(cursorIndexOfTracker)
                        _tmpProduct.changelog = stmt.getText(cursorIndexOfChangelog)
                        _tmpProduct.whatsNew = stmt.getText(cursorIndexOfWhatsNew)
                        val _tmpReleaseCollection: MutableList<Release>
                        val _tmpKey = stmt.getText(cursorIndexOfPackageName)
                        // Always present: the second pass reads the same rows the first pass
                        // keyed.
                        _tmpReleaseCollection = _collectionRelease.getValue(_tmpKey)
                        _item = EmbeddedProduct(_tmpProduct, _tmpReleaseCollection)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }

            else -> {
                // repositoryId is a Long written into the SQL text, so the query has no
                // parameters. The inner join keeps installed packages only. The extras join is
                // LEFT, so a package without an extras row counts as not ignoring vulnerabilities.
                // GROUP BY leaves one row per package.
                val _sql: String = """
                    SELECT product_v2.*
                    FROM product_v2
                    JOIN memory_installed ON product_v2.packageName = memory_installed.packageName
                    LEFT JOIN extras ON product_v2.packageName = extras.packageName
                    WHERE product_v2.repositoryId = $repositoryId
                    AND product_v2.antiFeatures LIKE '%KnownVuln%'
                    AND COALESCE(extras.ignoreVulns, 0) = 0
                    GROUP BY product_v2.packageName
                    ORDER BY product_v2.label COLLATE LOCALIZED ASC
                """.trimIndent()
                // With zero arguments declared, bindTo has nothing to bind.
                val _roomQuery: RoomSQLiteQuery = acquire(_sql, 0)
                val _rawSql: String = _roomQuery.sql
                val _statement = RoomRawQuery(_rawSql) { statement -> _roomQuery.bindTo(statement) }
                // Runs its own read-only, non-transactional call and maps rows by column name
                // through RawProductQueryLambda kind 1.
                @Suppress("UNCHECKED_CAST")
                return performBlocking(
                    dao.__db,
                    true,
                    false,
                    RawProductQueryLambda(_rawSql, _statement, dao, 1)
                ) as List<EmbeddedProduct>
            }
        }
    }
}
