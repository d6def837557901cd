/*
 * Loads products together with their releases for one text argument, in one of three modes picked
 * by kind: an exact package-name match for kind 0 and for any kind other than 1, or a substring
 * match on the author column for kind 1. Each mode prepares one statement and steps through it
 * once to collect the distinct package names into a map of empty release lists. It then rewinds
 * the statement, lets ProductDao_Impl fill those lists with one batched release query, and steps
 * through it again to build one EmbeddedProduct per product row. The map is the only state the two
 * passes and the release fetch share, so those three steps must run in that order on the same
 * connection.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.database.entity.Release

/**
 * A connection callback handed to Room's blocking and flow helpers: arg is bound as the single
 * query parameter and kind selects the SQL. ProductDao_Impl creates it with kind 0 for get, 1 for
 * getAuthorList and 2 for getFlow, and kind 2 is handled by the else branch.
 */
internal class ProductByPackageLambda(
    private val arg: String,
    private val dao: ProductDao_Impl,
    private val kind: Int,
) : Function1<SQLiteConnection, List<EmbeddedProduct>> {
    /**
     * Returns a new list on each call, in the order the statement yields rows, since no ORDER BY
     * is given. An empty result gives an empty list and issues no release query, because the
     * release fetch returns at once on an empty map.
     */
    override fun invoke(p1: SQLiteConnection): List<EmbeddedProduct> {
        when (kind) {
            // Exact match: product_v2 rows are keyed by repositoryId and packageName, so one
            // package name can return one row per repository that carries it, e.g. two rows when
            // two repositories list the same package.
            0 ->
                with(p1) {
                    // SELECT * ties this mapper to the table's columns: every name looked up below
                    // must exist, or getColumnIndexOrThrow fails before any row is read.
                    val _stmt: SQLiteStatement = prepare("SELECT * FROM product_v2 WHERE packageName = ?")
                    try {
                        // There is only one placeholder, so the index stays 1. Resetting a
                        // statement keeps its bindings, so the second pass below reruns the same
                        // filter.
                        var _argIndex: Int = 1
                        _stmt.bindText(_argIndex, arg)
                        // Positions are looked up by name once, before stepping, because SELECT *
                        // leaves column order to the table definition.
                        val _cursorIndexOfRepositoryId: Int = RowReader.getColumnIndexOrThrow(_stmt, "repositoryId")
                        val _cursorIndexOfPackageName: Int = RowReader.getColumnIndexOrThrow(_stmt, "packageName")
                        val _cursorIndexOfLabel: Int = RowReader.getColumnIndexOrThrow(_stmt, "label")
                        val _cursorIndexOfSummary: Int = RowReader.getColumnIndexOrThrow(_stmt, "summary")
                        val _cursorIndexOfDescription: Int = RowReader.getColumnIndexOrThrow(_stmt, "description")
                        val _cursorIndexOfAdded: Int = RowReader.getColumnIndexOrThrow(_stmt, "added")
                        val _cursorIndexOfUpdated: Int = RowReader.getColumnIndexOrThrow(_stmt, "updated")
                        val _cursorIndexOfIcon: Int = RowReader.getColumnIndexOrThrow(_stmt, "icon")
                        val _cursorIndexOfMetadataIcon: Int = RowReader.getColumnIndexOrThrow(_stmt, "metadataIcon")
                        val _cursorIndexOfCategories: Int = RowReader.getColumnIndexOrThrow(_stmt, "categories")
                        val _cursorIndexOfAntiFeatures: Int = RowReader.getColumnIndexOrThrow(_stmt, "antiFeatures")
                        val _cursorIndexOfLicenses: Int = RowReader.getColumnIndexOrThrow(_stmt, "licenses")
                        val _cursorIndexOfDonates: Int = RowReader.getColumnIndexOrThrow(_stmt, "donates")
                        val _cursorIndexOfScreenshots: Int = RowReader.getColumnIndexOrThrow(_stmt, "screenshots")
                        val _cursorIndexOfSuggestedVersionCode: Int = RowReader.getColumnIndexOrThrow(_stmt, "suggestedVersionCode")
                        val _cursorIndexOfAuthor: Int = RowReader.getColumnIndexOrThrow(_stmt, "author")
                        val _cursorIndexOfSource: Int = RowReader.getColumnIndexOrThrow(_stmt, "source")
                        val _cursorIndexOfWeb: Int = RowReader.getColumnIndexOrThrow(_stmt, "web")
                        val _cursorIndexOfVideo: Int = RowReader.getColumnIndexOrThrow(_stmt, "video")
                        val _cursorIndexOfTracker: Int = RowReader.getColumnIndexOrThrow(_stmt, "tracker")
                        val _cursorIndexOfChangelog: Int = RowReader.getColumnIndexOrThrow(_stmt, "changelog")
                        val _cursorIndexOfWhatsNew: Int = RowReader.getColumnIndexOrThrow(_stmt, "whatsNew")
                        // Keys are package names and each value starts as an empty list; with
                        // capacity 0 the map grows only as distinct names appear.
                        val _collectionRelease: ArrayMap<String, MutableList<Release>> = ArrayMap(0)
                        // The first pass reads only packageName. A repeated name, such as the same
                        // package from two repositories, keeps the single list created for its
                        // first row.
                        while (_stmt.step()) {
                            val _tmpKey: String = _stmt.getText(_cursorIndexOfPackageName)
                            if (!_collectionRelease.containsKey(_tmpKey)) {
                                _collectionRelease.put(_tmpKey, mutableListOf<Release>())
                            }
                        }
                        // Rewinds the statement to before its first row so it can be stepped
                        // again; without this the second loop would see no rows and return an
                        // empty list.
                        _stmt.reset()
                        // Fills each list in the map in place with every release row whose
                        // packageName matches. The release query filters by package name only, not
                        // by repository.
                        dao.__fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(p1, _collectionRelease)
                        val _result: MutableList<EmbeddedProduct> = mutableListOf<EmbeddedProduct>()
                        // Second pass: builds one EmbeddedProduct per row from the same prepared
                        // statement.
                        while (_stmt.step()) {
                            val _item: EmbeddedProduct
                            val _tmpRepositoryId: Long
                            _tmpRepositoryId = _stmt.getLong(_cursorIndexOfRepositoryId)
                            val _tmpPackageName: String
                            _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
                            val _tmpProduct: Product
                            // The two key columns go through the constructor; every other column
                            // is assigned afterwards as a mutable property.
                            _tmpProduct = Product(repositoryId = _tmpRepositoryId, packageName = _tmpPackageName)
                            _tmpProduct.label = _stmt.getText(_cursorIndexOfLabel)
                            _tmpProduct.summary = _stmt.getText(_cursorIndexOfSummary)
                            _tmpProduct.description = _stmt.getText(_cursorIndexOfDescription)
                            // added and updated are copied as raw integers, with no unit
                            // conversion.
                            _tmpProduct.added = _stmt.getLong(_cursorIndexOfAdded)
                            _tmpProduct.updated = _stmt.getLong(_cursorIndexOfUpdated)
                            _tmpProduct.icon = _stmt.getText(_cursorIndexOfIcon)
                            _tmpProduct.metadataIcon = _stmt.getText(_cursorIndexOfMetadataIcon)
                            // Blob columns are decoded with the RowReader converters that mirror
                            // toByteArray on the write side.
                            _tmpProduct.categories = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfCategories))
                            _tmpProduct.antiFeatures = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfAntiFeatures))
                            _tmpProduct.licenses = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfLicenses))
                            _tmpProduct.donates = RowReader.toDonates(_stmt.getBlob(_cursorIndexOfDonates))
                            _tmpProduct.screenshots = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfScreenshots))
                            _tmpProduct.suggestedVersionCode = _stmt.getLong(_cursorIndexOfSuggestedVersionCode)
                            _tmpProduct.author = RowReader.toAuthor(_stmt.getBlob(_cursorIndexOfAuthor))
                            _tmpProduct.source = _stmt.getText(_cursorIndexOfSource)
                            _tmpProduct.web = _stmt.getText(_cursorIndexOfWeb)
                            _tmpProduct.video = _stmt.getText(_cursorIndexOfVideo)
                            _tmpProduct.tracker = _stmt.getText(_cursorIndexOfTracker)
                            _tmpProduct.changelog = _stmt.getText(_cursorIndexOfChangelog)
                            _tmpProduct.whatsNew = _stmt.getText(_cursorIndexOfWhatsNew)
                            val _tmpReleaseCollection: MutableList<Release>
                            val _tmpKey: String = _stmt.getText(_cursorIndexOfPackageName)
                            // getValue would throw on a missing key, but the first pass keyed
                            // every row this pass reads. Rows with the same package name are
                            // handed the same list object.
                            _tmpReleaseCollection = _collectionRelease.getValue(_tmpKey)
                            _item = EmbeddedProduct(_tmpProduct, _tmpReleaseCollection)
                            _result.add(_item)
                        }
                        // Returning from inside with still runs the finally block, so the
                        // statement is closed on success and on any thrown error.
                        return _result
                    } finally {
                        // Releases the prepared statement on this connection. It runs on every
                        // exit, including a throw from getColumnIndexOrThrow or from a blob
                        // converter.
                        _stmt.close()
                    }
                }

            // Author search used by getAuthorList: it keeps any row whose author column contains
            // arg as a substring. The author column is written as a blob by toByteArray, so the
            // match runs against that stored form.
            1 ->
                with(p1) {
                    // The pattern is built in SQL by putting % on both sides of the bound value,
                    // so callers pass a plain fragment; any % or _ inside arg still acts as a LIKE
                    // wildcard.
                    val _stmt: SQLiteStatement = prepare("SELECT * FROM product_v2 WHERE author LIKE '%' || ? || '%' ")
                    try {
                        var _argIndex: Int = 1
                        _stmt.bindText(_argIndex, arg)
                        val _cursorIndexOfRepositoryId: Int = RowReader.getColumnIndexOrThrow(_stmt, "repositoryId")
                        val _cursorIndexOfPackageName: Int = RowReader.getColumnIndexOrThrow(_stmt, "packageName")
                        val _cursorIndexOfLabel: Int = RowReader.getColumnIndexOrThrow(_stmt, "label")
                        val _cursorIndexOfSummary: Int = RowReader.getColumnIndexOrThrow(_stmt, "summary")
                        val _cursorIndexOfDescription: Int = RowReader.getColumnIndexOrThrow(_stmt, "description")
                        val _cursorIndexOfAdded: Int = RowReader.getColumnIndexOrThrow(_stmt, "added")
                        val _cursorIndexOfUpdated: Int = RowReader.getColumnIndexOrThrow(_stmt, "updated")
                        val _cursorIndexOfIcon: Int = RowReader.getColumnIndexOrThrow(_stmt, "icon")
                        val _cursorIndexOfMetadataIcon: Int = RowReader.getColumnIndexOrThrow(_stmt, "metadataIcon")
                        val _cursorIndexOfCategories: Int = RowReader.getColumnIndexOrThrow(_stmt, "categories")
                        val _cursorIndexOfAntiFeatures: Int = RowReader.getColumnIndexOrThrow(_stmt, "antiFeatures")
                        val _cursorIndexOfLicenses: Int = RowReader.getColumnIndexOrThrow(_stmt, "licenses")
                        val _cursorIndexOfDonates: Int = RowReader.getColumnIndexOrThrow(_stmt, "donates")
                        val _cursorIndexOfScreenshots: Int = RowReader.getColumnIndexOrThrow(_stmt, "screenshots")
                        val _cursorIndexOfSuggestedVersionCode: Int = RowReader.getColumnIndexOrThrow(_stmt, "suggestedVersionCode")
                        val _cursorIndexOfAuthor: Int = RowReader.getColumnIndexOrThrow(_stmt, "author")
                        val _cursorIndexOfSource: Int = RowReader.getColumnIndexOrThrow(_stmt, "source")
                        val _cursorIndexOfWeb: Int = RowReader.getColumnIndexOrThrow(_stmt, "web")
                        val _cursorIndexOfVideo: Int = RowReader.getColumnIndexOrThrow(_stmt, "video")
                        val _cursorIndexOfTracker: Int = RowReader.getColumnIndexOrThrow(_stmt, "tracker")
                        val _cursorIndexOfChangelog: Int = RowReader.getColumnIndexOrThrow(_stmt, "changelog")
                        val _cursorIndexOfWhatsNew: Int = RowReader.getColumnIndexOrThrow(_stmt, "whatsNew")
                        val _collectionRelease: ArrayMap<String, MutableList<Release>> = ArrayMap(0)
                        // A loose author match can hit many different packages, so this pass may
                        // collect many keys; beyond 999 keys the release fetch splits into several
                        // IN queries.
                        while (_stmt.step()) {
                            val _tmpKey: String = _stmt.getText(_cursorIndexOfPackageName)
                            if (!_collectionRelease.containsKey(_tmpKey)) {
                                _collectionRelease.put(_tmpKey, mutableListOf<Release>())
                            }
                        }
                        // Follows the same ordering rule as the exact-match branch: the rewind
                        // must come before the second loop, and the release fetch must come after
                        // the first loop has finished.
                        _stmt.reset()
                        dao.__fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(p1, _collectionRelease)
                        val _result: MutableList<EmbeddedProduct> = mutableListOf<EmbeddedProduct>()
                        while (_stmt.step()) {
                            val _item: EmbeddedProduct
                            val _tmpRepositoryId: Long
                            _tmpRepositoryId = _stmt.getLong(_cursorIndexOfRepositoryId)
                            val _tmpPackageName: String
                            _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
                            val _tmpProduct: Product
                            _tmpProduct = Product(repositoryId = _tmpRepositoryId, packageName = _tmpPackageName)
                            _tmpProduct.label = _stmt.getText(_cursorIndexOfLabel)
                            _tmpProduct.summary = _stmt.getText(_cursorIndexOfSummary)
                            _tmpProduct.description = _stmt.getText(_cursorIndexOfDescription)
                            _tmpProduct.added = _stmt.getLong(_cursorIndexOfAdded)
                            _tmpProduct.updated = _stmt.getLong(_cursorIndexOfUpdated)
                            _tmpProduct.icon = _stmt.getText(_cursorIndexOfIcon)
                            _tmpProduct.metadataIcon = _stmt.getText(_cursorIndexOfMetadataIcon)
                            _tmpProduct.categories = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfCategories))
                            _tmpProduct.antiFeatures = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfAntiFeatures))
                            _tmpProduct.licenses = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfLicenses))
                            _tmpProduct.donates = RowReader.toDonates(_stmt.getBlob(_cursorIndexOfDonates))
                            _tmpProduct.screenshots = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfScreenshots))
                            _tmpProduct.suggestedVersionCode = _stmt.getLong(_cursorIndexOfSuggestedVersionCode)
                            _tmpProduct.author = RowReader.toAuthor(_stmt.getBlob(_cursorIndexOfAuthor))
                            _tmpProduct.source = _stmt.getText(_cursorIndexOfSource)
                            _tmpProduct.web = _stmt.getText(_cursorIndexOfWeb)
                            _tmpProduct.video = _stmt.getText(_cursorIndexOfVideo)
                            _tmpProduct.tracker = _stmt.getText(_cursorIndexOfTracker)
                            _tmpProduct.changelog = _stmt.getText(_cursorIndexOfChangelog)
                            _tmpProduct.whatsNew = _stmt.getText(_cursorIndexOfWhatsNew)
                            val _tmpReleaseCollection: MutableList<Release>
                            val _tmpKey: String = _stmt.getText(_cursorIndexOfPackageName)
                            // The key set comes from the same rows of this query, so every matched
                            // author row finds its release list.
                            _tmpReleaseCollection = _collectionRelease.getValue(_tmpKey)
                            _item = EmbeddedProduct(_tmpProduct, _tmpReleaseCollection)
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }

            else ->
                with(p1) {
                    // Used by getFlow with kind 2, and by any kind other than 0 or 1: it runs the
                    // same exact-match query as kind 0. Under createFlow this block reruns
                    // whenever the watched release or product_v2 tables change.
                    val _stmt: SQLiteStatement = prepare("SELECT * FROM product_v2 WHERE packageName = ?")
                    try {
                        var _argIndex: Int = 1
                        _stmt.bindText(_argIndex, arg)
                        val _cursorIndexOfRepositoryId: Int = RowReader.getColumnIndexOrThrow(_stmt, "repositoryId")
                        val _cursorIndexOfPackageName: Int = RowReader.getColumnIndexOrThrow(_stmt, "packageName")
                        val _cursorIndexOfLabel: Int = RowReader.getColumnIndexOrThrow(_stmt, "label")
                        val _cursorIndexOfSummary: Int = RowReader.getColumnIndexOrThrow(_stmt, "summary")
                        val _cursorIndexOfDescription: Int = RowReader.getColumnIndexOrThrow(_stmt, "description")
                        val _cursorIndexOfAdded: Int = RowReader.getColumnIndexOrThrow(_stmt, "added")
                        val _cursorIndexOfUpdated: Int = RowReader.getColumnIndexOrThrow(_stmt, "updated")
                        val _cursorIndexOfIcon: Int = RowReader.getColumnIndexOrThrow(_stmt, "icon")
                        val _cursorIndexOfMetadataIcon: Int = RowReader.getColumnIndexOrThrow(_stmt, "metadataIcon")
                        val _cursorIndexOfCategories: Int = RowReader.getColumnIndexOrThrow(_stmt, "categories")
                        val _cursorIndexOfAntiFeatures: Int = RowReader.getColumnIndexOrThrow(_stmt, "antiFeatures")
                        val _cursorIndexOfLicenses: Int = RowReader.getColumnIndexOrThrow(_stmt, "licenses")
                        val _cursorIndexOfDonates: Int = RowReader.getColumnIndexOrThrow(_stmt, "donates")
                        val _cursorIndexOfScreenshots: Int = RowReader.getColumnIndexOrThrow(_stmt, "screenshots")
                        val _cursorIndexOfSuggestedVersionCode: Int = RowReader.getColumnIndexOrThrow(_stmt, "suggestedVersionCode")
                        val _cursorIndexOfAuthor: Int = RowReader.getColumnIndexOrThrow(_stmt, "author")
                        val _cursorIndexOfSource: Int = RowReader.getColumnIndexOrThrow(_stmt, "source")
                        val _cursorIndexOfWeb: Int = RowReader.getColumnIndexOrThrow(_stmt, "web")
                        val _cursorIndexOfVideo: Int = RowReader.getColumnIndexOrThrow(_stmt, "video")
                        val _cursorIndexOfTracker: Int = RowReader.getColumnIndexOrThrow(_stmt, "tracker")
                        val _cursorIndexOfChangelog: Int = RowReader.getColumnIndexOrThrow(_stmt, "changelog")
                        val _cursorIndexOfWhatsNew: Int = RowReader.getColumnIndexOrThrow(_stmt, "whatsNew")
                        // Each flow emission builds its own map, so release lists from an earlier
                        // emission are never refilled or shared with this one.
                        val _collectionRelease: ArrayMap<String, MutableList<Release>> = ArrayMap(0)
                        while (_stmt.step()) {
                            val _tmpKey: String = _stmt.getText(_cursorIndexOfPackageName)
                            if (!_collectionRelease.containsKey(_tmpKey)) {
                                _collectionRelease.put(_tmpKey, mutableListOf<Release>())
                            }
                        }
                        // The rewind and the release fetch follow the same order as in the other
                        // two branches, for the same reasons.
                        _stmt.reset()
                        dao.__fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(p1, _collectionRelease)
                        val _result: MutableList<EmbeddedProduct> = mutableListOf<EmbeddedProduct>()
                        while (_stmt.step()) {
                            val _item: EmbeddedProduct
                            val _tmpRepositoryId: Long
                            _tmpRepositoryId = _stmt.getLong(_cursorIndexOfRepositoryId)
                            val _tmpPackageName: String
                            _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
                            val _tmpProduct: Product
                            _tmpProduct = Product(repositoryId = _tmpRepositoryId, packageName = _tmpPackageName)
                            _tmpProduct.label = _stmt.getText(_cursorIndexOfLabel)
                            _tmpProduct.summary = _stmt.getText(_cursorIndexOfSummary)
                            _tmpProduct.description = _stmt.getText(_cursorIndexOfDescription)
                            _tmpProduct.added = _stmt.getLong(_cursorIndexOfAdded)
                            _tmpProduct.updated = _stmt.getLong(_cursorIndexOfUpdated)
                            _tmpProduct.icon = _stmt.getText(_cursorIndexOfIcon)
                            _tmpProduct.metadataIcon = _stmt.getText(_cursorIndexOfMetadataIcon)
                            _tmpProduct.categories = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfCategories))
                            _tmpProduct.antiFeatures = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfAntiFeatures))
                            _tmpProduct.licenses = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfLicenses))
                            _tmpProduct.donates = RowReader.toDonates(_stmt.getBlob(_cursorIndexOfDonates))
                            _tmpProduct.screenshots = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfScreenshots))
                            _tmpProduct.suggestedVersionCode = _stmt.getLong(_cursorIndexOfSuggestedVersionCode)
                            _tmpProduct.author = RowReader.toAuthor(_stmt.getBlob(_cursorIndexOfAuthor))
                            _tmpProduct.source = _stmt.getText(_cursorIndexOfSource)
                            _tmpProduct.web = _stmt.getText(_cursorIndexOfWeb)
                            _tmpProduct.video = _stmt.getText(_cursorIndexOfVideo)
                            _tmpProduct.tracker = _stmt.getText(_cursorIndexOfTracker)
                            _tmpProduct.changelog = _stmt.getText(_cursorIndexOfChangelog)
                            _tmpProduct.whatsNew = _stmt.getText(_cursorIndexOfWhatsNew)
                            val _tmpReleaseCollection: MutableList<Release>
                            val _tmpKey: String = _stmt.getText(_cursorIndexOfPackageName)
                            // Rows of one package across several repositories share this list,
                            // which holds the releases of all of them.
                            _tmpReleaseCollection = _collectionRelease.getValue(_tmpKey)
                            _item = EmbeddedProduct(_tmpProduct, _tmpReleaseCollection)
                            _result.add(_item)
                        }
                        // The returned list becomes one emission of the flow built in getFlow.
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
        }
    }
}
