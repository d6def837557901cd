/*
 * Maps the rows of any product query to EmbeddedProduct lists, for queries whose SQL and bindings
 * arrive as a RoomRawQuery. Columns are found by name and are optional: a missing product column
 * leaves that property as Product's constructor set it, a missing repositoryId becomes 0, and only
 * packageName is required. Like the other readers, it steps the statement twice: first to collect
 * package names, then, after ProductDao_Impl attaches releases, to build each product.
 * queryFlowList uses kind 0 and the one-off queries use kind 1; both branches do the same work.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.collection.ArrayMap
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.database.entity.Release

/**
 * sql is the text to prepare, and query supplies the binding function for it. At every call site
 * both come from the same RoomRawQuery, so their placeholders match.
 */
internal class RawProductQueryLambda(
    private val sql: String,
    private val query: RoomRawQuery,
    private val dao: ProductDao_Impl,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Returns a new list on each call, in statement order; an empty result gives an empty list and
     * no release query.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Used by queryFlowList, so this runs again each time one of the watched tables
            // changes.
            0 -> {
                val connection = p1 as SQLiteConnection
                val _sql: String = sql
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    // Applies the stored arguments to the new statement before any step. For
                    // buildProductQuery results, these are the author, category, anti-feature,
                    // license and SDK values in placeholder order.
                    query.getBindingFunction().invoke(_stmt)
                    // The code treats -1 as an absent column instead of failing, so queries that
                    // select extra or fewer columns still map. Extra aliased columns such as
                    // repo_enabled or is_favorite are never read.
                    val _cursorIndexOfRepositoryId: Int = RowReader.getColumnIndex(_stmt, "repositoryId")
                    val _cursorIndexOfPackageName: Int = RowReader.getColumnIndex(_stmt, "packageName")
                    val _cursorIndexOfLabel: Int = RowReader.getColumnIndex(_stmt, "label")
                    val _cursorIndexOfSummary: Int = RowReader.getColumnIndex(_stmt, "summary")
                    val _cursorIndexOfDescription: Int = RowReader.getColumnIndex(_stmt, "description")
                    val _cursorIndexOfAdded: Int = RowReader.getColumnIndex(_stmt, "added")
                    val _cursorIndexOfUpdated: Int = RowReader.getColumnIndex(_stmt, "updated")
                    val _cursorIndexOfIcon: Int = RowReader.getColumnIndex(_stmt, "icon")
                    val _cursorIndexOfMetadataIcon: Int = RowReader.getColumnIndex(_stmt, "metadataIcon")
                    val _cursorIndexOfCategories: Int = RowReader.getColumnIndex(_stmt, "categories")
                    val _cursorIndexOfAntiFeatures: Int = RowReader.getColumnIndex(_stmt, "antiFeatures")
                    val _cursorIndexOfLicenses: Int = RowReader.getColumnIndex(_stmt, "licenses")
                    val _cursorIndexOfDonates: Int = RowReader.getColumnIndex(_stmt, "donates")
                    val _cursorIndexOfScreenshots: Int = RowReader.getColumnIndex(_stmt, "screenshots")
                    val _cursorIndexOfSuggestedVersionCode: Int =
                        RowReader.getColumnIndex(_stmt, "suggestedVersionCode")
                    val _cursorIndexOfAuthor: Int = RowReader.getColumnIndex(_stmt, "author")
                    val _cursorIndexOfSource: Int = RowReader.getColumnIndex(_stmt, "source")
                    val _cursorIndexOfWeb: Int = RowReader.getColumnIndex(_stmt, "web")
                    val _cursorIndexOfVideo: Int = RowReader.getColumnIndex(_stmt, "video")
                    val _cursorIndexOfTracker: Int = RowReader.getColumnIndex(_stmt, "tracker")
                    val _cursorIndexOfChangelog: Int = RowReader.getColumnIndex(_stmt, "changelog")
                    val _cursorIndexOfWhatsNew: Int = RowReader.getColumnIndex(_stmt, "whatsNew")
                    // Keyed by package name; products of one package from different repositories
                    // share one list.
                    val _collectionRelease: ArrayMap<String, MutableList<Release>> =
                        ArrayMap(0)
                    // The first pass reads only packageName; for buildProductQuery's grouped
                    // result, that gives one key per row.
                    while (_stmt.step()) {
                        val _tmpKey: String = _stmt.getText(_cursorIndexOfPackageName)
                        if (!_collectionRelease.containsKey(_tmpKey)) {
                            _collectionRelease.put(_tmpKey, mutableListOf())
                        }
                    }
                    // Rewinds with the bindings kept, so the second pass reruns the identical
                    // bound query.
                    _stmt.reset()
                    // Must run before the second pass reads lists out of the map, because the
                    // lists are filled here and not later.
                    dao.__fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(
                        connection,
                        _collectionRelease
                    )
                    val _result: MutableList<EmbeddedProduct> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: EmbeddedProduct
                        val _tmpRepositoryId: Long
                        // A query without repositoryId still yields products, with repositoryId 0.
                        if (_cursorIndexOfRepositoryId == -1) {
                            _tmpRepositoryId = 0
                        } else {
                            _tmpRepositoryId = _stmt.getLong(_cursorIndexOfRepositoryId)
                        }
                        val _tmpPackageName: String
                        // packageName is the one required column. Without it, mapping stops with
                        // an IllegalStateException from error, and no partial list is returned.
                        if (_cursorIndexOfPackageName == -1) {
                            error("Missing value for a NON-NULL column 'packageName', found NULL value instead.")
                        } else {
                            _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
                        }
                        val _tmpProduct: Product
                        // Built from the key values only; each optional column below overwrites
                        // its property only when that column is present.
                        _tmpProduct = Product(_tmpRepositoryId, _tmpPackageName)
                        if (_cursorIndexOfLabel != -1) {
                            val _tmpLabel: String
                            _tmpLabel = _stmt.getText(_cursorIndexOfLabel)
                            _tmpProduct.label = _tmpLabel
                        }
                        if (_cursorIndexOfSummary != -1) {
                            val _tmpSummary: String
                            _tmpSummary = _stmt.getText(_cursorIndexOfSummary)
                            _tmpProduct.summary = _tmpSummary
                        }
                        if (_cursorIndexOfDescription != -1) {
                            val _tmpDescription: String
                            _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                            _tmpProduct.description = _tmpDescription
                        }
                        if (_cursorIndexOfAdded != -1) {
                            val _tmpAdded: Long
                            _tmpAdded = _stmt.getLong(_cursorIndexOfAdded)
                            _tmpProduct.added = _tmpAdded
                        }
                        if (_cursorIndexOfUpdated != -1) {
                            val _tmpUpdated: Long
                            _tmpUpdated = _stmt.getLong(_cursorIndexOfUpdated)
                            _tmpProduct.updated = _tmpUpdated
                        }
                        if (_cursorIndexOfIcon != -1) {
                            val _tmpIcon: String
                            _tmpIcon = _stmt.getText(_cursorIndexOfIcon)
                            _tmpProduct.icon = _tmpIcon
                        }
                        if (_cursorIndexOfMetadataIcon != -1) {
                            val _tmpMetadataIcon: String
                            _tmpMetadataIcon = _stmt.getText(_cursorIndexOfMetadataIcon)
                            _tmpProduct.metadataIcon = _tmpMetadataIcon
                        }
                        // Blob columns decode through the RowReader converters that mirror toByteArray
                        // on the write side.
                        if (_cursorIndexOfCategories != -1) {
                            val _tmpCategories: List<String>
                            _tmpCategories =
                                RowReader.toStringList(_stmt.getBlob(_cursorIndexOfCategories))
                            _tmpProduct.categories = _tmpCategories
                        }
                        if (_cursorIndexOfAntiFeatures != -1) {
                            val _tmpAntiFeatures: List<String>
                            _tmpAntiFeatures =
                                RowReader.toStringList(_stmt.getBlob(_cursorIndexOfAntiFeatures))
                            _tmpProduct.antiFeatures = _tmpAntiFeatures
                        }
                        if (_cursorIndexOfLicenses != -1) {
                            val _tmpLicenses: List<String>
                            _tmpLicenses = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfLicenses))
                            _tmpProduct.licenses = _tmpLicenses
                        }
                        // donates and author have dedicated converters; a query that omits either
                        // column keeps the constructor's value.
                        if (_cursorIndexOfDonates != -1) {
                            val _tmpDonates = RowReader.toDonates(_stmt.getBlob(_cursorIndexOfDonates))
                            _tmpProduct.donates = _tmpDonates
                        }
                        if (_cursorIndexOfScreenshots != -1) {
                            val _tmpScreenshots: List<String>
                            _tmpScreenshots =
                                RowReader.toStringList(_stmt.getBlob(_cursorIndexOfScreenshots))
                            _tmpProduct.screenshots = _tmpScreenshots
                        }
                        if (_cursorIndexOfSuggestedVersionCode != -1) {
                            val _tmpSuggestedVersionCode: Long
                            _tmpSuggestedVersionCode =
                                _stmt.getLong(_cursorIndexOfSuggestedVersionCode)
                            _tmpProduct.suggestedVersionCode = _tmpSuggestedVersionCode
                        }
                        if (_cursorIndexOfAuthor != -1) {
                            val _tmpAuthor = RowReader.toAuthor(_stmt.getBlob(_cursorIndexOfAuthor))
                            _tmpProduct.author = _tmpAuthor
                        }
                        if (_cursorIndexOfSource != -1) {
                            val _tmpSource: String
                            _tmpSource = _stmt.getText(_cursorIndexOfSource)
                            _tmpProduct.source = _tmpSource
                        }
                        if (_cursorIndexOfWeb != -1) {
                            val _tmpWeb: String
                            _tmpWeb = _stmt.getText(_cursorIndexOfWeb)
                            _tmpProduct.web = _tmpWeb
                        }
                        if (_cursorIndexOfVideo != -1) {
                            val _tmpVideo: String
                            _tmpVideo = _stmt.getText(_cursorIndexOfVideo)
                            _tmpProduct.video = _tmpVideo
                        }
                        if (_cursorIndexOfTracker != -1) {
                            val _tmpTracker: String
                            _tmpTracker = _stmt.getText(_cursorIndexOfTracker)
                            _tmpProduct.tracker = _tmpTracker
                        }
                        if (_cursorIndexOfChangelog != -1) {
                            val _tmpChangelog: String
                            _tmpChangelog = _stmt.getText(_cursorIndexOfChangelog)
                            _tmpProduct.changelog = _tmpChangelog
                        }
                        if (_cursorIndexOfWhatsNew != -1) {
                            val _tmpWhatsNew: String
                            _tmpWhatsNew = _stmt.getText(_cursorIndexOfWhatsNew)
                            _tmpProduct.whatsNew = _tmpWhatsNew
                        }
                        val _tmpReleaseCollection: MutableList<Release>
                        // Read again from the current row instead of reusing the earlier local;
                        // both hold the same value.
                        val _tmpKey: String = _stmt.getText(_cursorIndexOfPackageName)
                        // getValue cannot miss here: the first pass added every package name this
                        // pass can read.
                        _tmpReleaseCollection = _collectionRelease.getValue(_tmpKey)
                        _item = EmbeddedProduct(_tmpProduct, _tmpReleaseCollection)
                        _result.add(_item)
                    }
                    // In kind 0, the list becomes one flow emission, which the caller casts back
                    // to List<EmbeddedProduct>.
                    return _result
                } finally {
                    // Closes the statement on every exit, including the packageName error above.
                    _stmt.close()
                }
            }

            else -> {
                // Kind 1, and any value other than 0, does the same mapping as kind 0. It is used
                // for queries run once through performBlocking by queryObject, ProductQueryLambda
                // and ProductRepositoryLambda.
                val connection = p1 as SQLiteConnection
                val _sql: String = sql
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    // Binding happens once per invoke, before both passes, and the reset below
                    // keeps these values.
                    query.getBindingFunction().invoke(_stmt)
                    val _cursorIndexOfRepositoryId: Int = RowReader.getColumnIndex(_stmt, "repositoryId")
                    val _cursorIndexOfPackageName: Int = RowReader.getColumnIndex(_stmt, "packageName")
                    val _cursorIndexOfLabel: Int = RowReader.getColumnIndex(_stmt, "label")
                    val _cursorIndexOfSummary: Int = RowReader.getColumnIndex(_stmt, "summary")
                    val _cursorIndexOfDescription: Int = RowReader.getColumnIndex(_stmt, "description")
                    val _cursorIndexOfAdded: Int = RowReader.getColumnIndex(_stmt, "added")
                    val _cursorIndexOfUpdated: Int = RowReader.getColumnIndex(_stmt, "updated")
                    val _cursorIndexOfIcon: Int = RowReader.getColumnIndex(_stmt, "icon")
                    val _cursorIndexOfMetadataIcon: Int = RowReader.getColumnIndex(_stmt, "metadataIcon")
                    val _cursorIndexOfCategories: Int = RowReader.getColumnIndex(_stmt, "categories")
                    val _cursorIndexOfAntiFeatures: Int = RowReader.getColumnIndex(_stmt, "antiFeatures")
                    val _cursorIndexOfLicenses: Int = RowReader.getColumnIndex(_stmt, "licenses")
                    val _cursorIndexOfDonates: Int = RowReader.getColumnIndex(_stmt, "donates")
                    val _cursorIndexOfScreenshots: Int = RowReader.getColumnIndex(_stmt, "screenshots")
                    val _cursorIndexOfSuggestedVersionCode: Int =
                        RowReader.getColumnIndex(_stmt, "suggestedVersionCode")
                    val _cursorIndexOfAuthor: Int = RowReader.getColumnIndex(_stmt, "author")
                    val _cursorIndexOfSource: Int = RowReader.getColumnIndex(_stmt, "source")
                    val _cursorIndexOfWeb: Int = RowReader.getColumnIndex(_stmt, "web")
                    val _cursorIndexOfVideo: Int = RowReader.getColumnIndex(_stmt, "video")
                    val _cursorIndexOfTracker: Int = RowReader.getColumnIndex(_stmt, "tracker")
                    val _cursorIndexOfChangelog: Int = RowReader.getColumnIndex(_stmt, "changelog")
                    val _cursorIndexOfWhatsNew: Int = RowReader.getColumnIndex(_stmt, "whatsNew")
                    // A new map on each call, so one-off results never share release lists with a
                    // flow's results.
                    val _collectionRelease: ArrayMap<String, MutableList<Release>> =
                        ArrayMap(0)
                    while (_stmt.step()) {
                        val _tmpKey: String = _stmt.getText(_cursorIndexOfPackageName)
                        if (!_collectionRelease.containsKey(_tmpKey)) {
                            _collectionRelease.put(_tmpKey, mutableListOf())
                        }
                    }
                    // The rewind must come before the second loop, and the release fetch must come
                    // after the first pass, exactly as in kind 0.
                    _stmt.reset()
                    dao.__fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(
                        connection,
                        _collectionRelease
                    )
                    val _result: MutableList<EmbeddedProduct> = mutableListOf()
                    // Products come out in row order, which for buildProductQuery follows its
                    // ORDER BY with label as the tie-break.
                    while (_stmt.step()) {
                        val _item: EmbeddedProduct
                        val _tmpRepositoryId: Long
                        // A query that does not select repositoryId maps every product with
                        // repositoryId 0.
                        if (_cursorIndexOfRepositoryId == -1) {
                            _tmpRepositoryId = 0
                        } else {
                            _tmpRepositoryId = _stmt.getLong(_cursorIndexOfRepositoryId)
                        }
                        val _tmpPackageName: String
                        // The error aborts the whole call; the finally block still closes the
                        // statement, and the caller receives the exception.
                        if (_cursorIndexOfPackageName == -1) {
                            error("Missing value for a NON-NULL column 'packageName', found NULL value instead.")
                        } else {
                            _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
                        }
                        val _tmpProduct: Product
                        _tmpProduct = Product(_tmpRepositoryId, _tmpPackageName)
                        if (_cursorIndexOfLabel != -1) {
                            val _tmpLabel: String
                            _tmpLabel = _stmt.getText(_cursorIndexOfLabel)
                            _tmpProduct.label = _tmpLabel
                        }
                        if (_cursorIndexOfSummary != -1) {
                            val _tmpSummary: String
                            _tmpSummary = _stmt.getText(_cursorIndexOfSummary)
                            _tmpProduct.summary = _tmpSummary
                        }
                        if (_cursorIndexOfDescription != -1) {
                            val _tmpDescription: String
                            _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                            _tmpProduct.description = _tmpDescription
                        }
                        if (_cursorIndexOfAdded != -1) {
                            val _tmpAdded: Long
                            _tmpAdded = _stmt.getLong(_cursorIndexOfAdded)
                            _tmpProduct.added = _tmpAdded
                        }
                        if (_cursorIndexOfUpdated != -1) {
                            val _tmpUpdated: Long
                            _tmpUpdated = _stmt.getLong(_cursorIndexOfUpdated)
                            _tmpProduct.updated = _tmpUpdated
                        }
                        if (_cursorIndexOfIcon != -1) {
                            val _tmpIcon: String
                            _tmpIcon = _stmt.getText(_cursorIndexOfIcon)
                            _tmpProduct.icon = _tmpIcon
                        }
                        if (_cursorIndexOfMetadataIcon != -1) {
                            val _tmpMetadataIcon: String
                            _tmpMetadataIcon = _stmt.getText(_cursorIndexOfMetadataIcon)
                            _tmpProduct.metadataIcon = _tmpMetadataIcon
                        }
                        if (_cursorIndexOfCategories != -1) {
                            val _tmpCategories: List<String>
                            _tmpCategories =
                                RowReader.toStringList(_stmt.getBlob(_cursorIndexOfCategories))
                            _tmpProduct.categories = _tmpCategories
                        }
                        if (_cursorIndexOfAntiFeatures != -1) {
                            val _tmpAntiFeatures: List<String>
                            _tmpAntiFeatures =
                                RowReader.toStringList(_stmt.getBlob(_cursorIndexOfAntiFeatures))
                            _tmpProduct.antiFeatures = _tmpAntiFeatures
                        }
                        if (_cursorIndexOfLicenses != -1) {
                            val _tmpLicenses: List<String>
                            _tmpLicenses = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfLicenses))
                            _tmpProduct.licenses = _tmpLicenses
                        }
                        if (_cursorIndexOfDonates != -1) {
                            val _tmpDonates = RowReader.toDonates(_stmt.getBlob(_cursorIndexOfDonates))
                            _tmpProduct.donates = _tmpDonates
                        }
                        if (_cursorIndexOfScreenshots != -1) {
                            val _tmpScreenshots: List<String>
                            _tmpScreenshots =
                                RowReader.toStringList(_stmt.getBlob(_cursorIndexOfScreenshots))
                            _tmpProduct.screenshots = _tmpScreenshots
                        }
                        if (_cursorIndexOfSuggestedVersionCode != -1) {
                            val _tmpSuggestedVersionCode: Long
                            _tmpSuggestedVersionCode =
                                _stmt.getLong(_cursorIndexOfSuggestedVersionCode)
                            _tmpProduct.suggestedVersionCode = _tmpSuggestedVersionCode
                        }
                        if (_cursorIndexOfAuthor != -1) {
                            val _tmpAuthor = RowReader.toAuthor(_stmt.getBlob(_cursorIndexOfAuthor))
                            _tmpProduct.author = _tmpAuthor
                        }
                        if (_cursorIndexOfSource != -1) {
                            val _tmpSource: String
                            _tmpSource = _stmt.getText(_cursorIndexOfSource)
                            _tmpProduct.source = _tmpSource
                        }
                        if (_cursorIndexOfWeb != -1) {
                            val _tmpWeb: String
                            _tmpWeb = _stmt.getText(_cursorIndexOfWeb)
                            _tmpProduct.web = _tmpWeb
                        }
                        if (_cursorIndexOfVideo != -1) {
                            val _tmpVideo: String
                            _tmpVideo = _stmt.getText(_cursorIndexOfVideo)
                            _tmpProduct.video = _tmpVideo
                        }
                        if (_cursorIndexOfTracker != -1) {
                            val _tmpTracker: String
                            _tmpTracker = _stmt.getText(_cursorIndexOfTracker)
                            _tmpProduct.tracker = _tmpTracker
                        }
                        if (_cursorIndexOfChangelog != -1) {
                            val _tmpChangelog: String
                            _tmpChangelog = _stmt.getText(_cursorIndexOfChangelog)
                            _tmpProduct.changelog = _tmpChangelog
                        }
                        if (_cursorIndexOfWhatsNew != -1) {
                            val _tmpWhatsNew: String
                            _tmpWhatsNew = _stmt.getText(_cursorIndexOfWhatsNew)
                            _tmpProduct.whatsNew = _tmpWhatsNew
                        }
                        val _tmpReleaseCollection: MutableList<Release>
                        val _tmpKey: String = _stmt.getText(_cursorIndexOfPackageName)
                        // The list object comes from the shared map, so two products with the same
                        // package name hold the same release list.
                        _tmpReleaseCollection = _collectionRelease.getValue(_tmpKey)
                        _item = EmbeddedProduct(_tmpProduct, _tmpReleaseCollection)
                        _result.add(_item)
                    }
                    // Each caller casts this untyped result back to List<EmbeddedProduct>.
                    return _result
                } finally {
                    // Closes the statement on every exit, whether the mapping returns normally or
                    // throws.
                    _stmt.close()
                }
            }
        }
    }
}
