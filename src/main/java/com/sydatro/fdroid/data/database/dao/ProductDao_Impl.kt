/*
 * Implements ProductDao on top of Room. It holds insert and upsert adapters for product_v2, builds
 * the filtered catalogue query as SQL text plus bound arguments, and hands reads and writes to
 * Room's performBlocking and createFlow helpers. Most reads are delegated to small callback
 * classes that receive this instance and call back into its adapters and its release-loading
 * method. That loader is the shared step: every product read first collects package names, then
 * calls it once to attach the matching release rows before the product objects are built.
 * buildProductQuery only produces a query; queryObject, queryFlowList or ProductQueryLambda run
 * it.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.database.entity.Release
import com.sydatro.fdroid.data.entity.Order
import com.sydatro.fdroid.data.entity.Section
import com.sydatro.fdroid.data.entity.UpdateCategory
import com.sydatro.fdroid.utils.extension.android.Android
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Licenses
import com.sydatro.fdroid.data.database.entity.ProductIconDetails
import kotlinx.coroutines.flow.Flow

/**
 * Covers the casts of vararg arrays to Array<Product> and of untyped callback results back to
 * List<EmbeddedProduct>.
 */
@Suppress("UNCHECKED_CAST")
public class ProductDao_Impl(
    __db: RoomDatabase,
) : ProductDao {
    /**
     * The database every helper call runs against; the callback classes reach it through this
     * field.
     */
    val __db: RoomDatabase

    /**
     * Writes with INSERT OR REPLACE, so a row with the same key replaces the stored row entirely;
     * insert uses it through ProductWriteLambda kind 0.
     */
    val __insertAdapterOfProduct: EntityInsertAdapter<Product>

    /**
     * Tries a plain INSERT and, when that hits a key conflict, runs the UPDATE keyed on
     * repositoryId and packageName instead; upsert uses it.
     */
    val __upsertAdapterOfProduct: EntityUpsertAdapter<Product>

    init {
        this.__db = __db
        this.__insertAdapterOfProduct = object : EntityInsertAdapter<Product>() {
            // The 22 column names, the 22 placeholders and the bind calls below must stay in the
            // same order. Adding a column means changing all three here and in the upsert adapter.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `product_v2` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`suggestedVersionCode`,`author`,`source`,`web`,`video`,`tracker`,`changelog`,`whatsNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Positions are 1-based and follow the column list; for example, position 9 is
            // metadataIcon and position 16 is author.
            protected override fun bind(statement: SQLiteStatement, entity: Product) {
                statement.bindLong(1, entity.repositoryId)
                statement.bindText(2, entity.packageName)
                statement.bindText(3, entity.label)
                statement.bindText(4, entity.summary)
                statement.bindText(5, entity.description)
                statement.bindLong(6, entity.added)
                statement.bindLong(7, entity.updated)
                statement.bindText(8, entity.icon)
                // metadataIcon is the only nullable value written: null is stored as SQL NULL, not
                // as text.
                val _tmpMetadataIcon: String? = entity.metadataIcon
                if (_tmpMetadataIcon == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpMetadataIcon)
                }
                // List and object columns are serialised to blobs with toByteArray, and the
                // readers decode them with the matching RowReader converters, so both sides must
                // change together.
                statement.bindBlob(10, toByteArray(entity.categories))
                statement.bindBlob(11, toByteArray(entity.antiFeatures))
                statement.bindBlob(12, toByteArray(entity.licenses))
                statement.bindBlob(13, toByteArray(entity.donates))
                statement.bindBlob(14, toByteArray(entity.screenshots))
                statement.bindLong(15, entity.suggestedVersionCode)
                statement.bindBlob(16, toByteArray(entity.author))
                statement.bindText(17, entity.source)
                statement.bindText(18, entity.web)
                statement.bindText(19, entity.video)
                statement.bindText(20, entity.tracker)
                statement.bindText(21, entity.changelog)
                statement.bindText(22, entity.whatsNew)
            }
        }
        this.__upsertAdapterOfProduct = EntityUpsertAdapter<Product>(object :
            EntityInsertAdapter<Product>() {
            // Without OR REPLACE, a conflicting key makes this insert fail, and that failure is
            // what lets the upsert adapter switch to the update statement below.
            protected override fun createQuery(): String = "INSERT INTO `product_v2` (`repositoryId`,`packageName`,`label`,`summary`,`description`,`added`,`updated`,`icon`,`metadataIcon`,`categories`,`antiFeatures`,`licenses`,`donates`,`screenshots`,`suggestedVersionCode`,`author`,`source`,`web`,`video`,`tracker`,`changelog`,`whatsNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Product) {
                statement.bindLong(1, entity.repositoryId)
                statement.bindText(2, entity.packageName)
                statement.bindText(3, entity.label)
                statement.bindText(4, entity.summary)
                statement.bindText(5, entity.description)
                statement.bindLong(6, entity.added)
                statement.bindLong(7, entity.updated)
                statement.bindText(8, entity.icon)
                val _tmpMetadataIcon: String? = entity.metadataIcon
                if (_tmpMetadataIcon == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpMetadataIcon)
                }
                statement.bindBlob(10, toByteArray(entity.categories))
                statement.bindBlob(11, toByteArray(entity.antiFeatures))
                statement.bindBlob(12, toByteArray(entity.licenses))
                statement.bindBlob(13, toByteArray(entity.donates))
                statement.bindBlob(14, toByteArray(entity.screenshots))
                statement.bindLong(15, entity.suggestedVersionCode)
                statement.bindBlob(16, toByteArray(entity.author))
                statement.bindText(17, entity.source)
                statement.bindText(18, entity.web)
                statement.bindText(19, entity.video)
                statement.bindText(20, entity.tracker)
                statement.bindText(21, entity.changelog)
                statement.bindText(22, entity.whatsNew)
            }
        }, object : EntityDeleteOrUpdateAdapter<Product>() {
            // Sets all 22 columns, keys included, and finds the row by its key values. The same
            // entity supplies both, so the key columns are rewritten with the values they already
            // hold.
            protected override fun createQuery(): String = "UPDATE `product_v2` SET `repositoryId` = ?,`packageName` = ?,`label` = ?,`summary` = ?,`description` = ?,`added` = ?,`updated` = ?,`icon` = ?,`metadataIcon` = ?,`categories` = ?,`antiFeatures` = ?,`licenses` = ?,`donates` = ?,`screenshots` = ?,`suggestedVersionCode` = ?,`author` = ?,`source` = ?,`web` = ?,`video` = ?,`tracker` = ?,`changelog` = ?,`whatsNew` = ? WHERE `repositoryId` = ? AND `packageName` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Product) {
                statement.bindLong(1, entity.repositoryId)
                statement.bindText(2, entity.packageName)
                statement.bindText(3, entity.label)
                statement.bindText(4, entity.summary)
                statement.bindText(5, entity.description)
                statement.bindLong(6, entity.added)
                statement.bindLong(7, entity.updated)
                statement.bindText(8, entity.icon)
                val _tmpMetadataIcon: String? = entity.metadataIcon
                if (_tmpMetadataIcon == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpMetadataIcon)
                }
                statement.bindBlob(10, toByteArray(entity.categories))
                statement.bindBlob(11, toByteArray(entity.antiFeatures))
                statement.bindBlob(12, toByteArray(entity.licenses))
                statement.bindBlob(13, toByteArray(entity.donates))
                statement.bindBlob(14, toByteArray(entity.screenshots))
                statement.bindLong(15, entity.suggestedVersionCode)
                statement.bindBlob(16, toByteArray(entity.author))
                statement.bindText(17, entity.source)
                statement.bindText(18, entity.web)
                statement.bindText(19, entity.video)
                statement.bindText(20, entity.tracker)
                statement.bindText(21, entity.changelog)
                statement.bindText(22, entity.whatsNew)
                // Positions 23 and 24 feed the WHERE clause, so the update touches only the row
                // with this repositoryId and packageName.
                statement.bindLong(23, entity.repositoryId)
                statement.bindText(24, entity.packageName)
            }
        })
    }

    /**
     * Attaches releases to the given lists in place: each release row whose packageName is a key
     * of _map becomes a Release appended to that key's list. Callers keep these lists and later
     * pass them to EmbeddedProduct, so nothing is returned. An empty map returns without querying.
     */
    fun __fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(_connection: SQLiteConnection,
            _map: ArrayMap<String, MutableList<Release>>) {
        if (_map.isEmpty()) {
            return
        }
        // Splits large maps so that no IN list has more than 999 placeholders, the host-parameter
        // limit of older SQLite builds. For example, 2500 keys run as batches of 999, 999 and 502,
        // each through the non-batched path below.
        if (_map.size > 999) {
            // Fetch in batches of at most 999 keys
            val _tmpMap: ArrayMap<String, MutableList<Release>> = ArrayMap(999)
            val _mapSize: Int = _map.size
            var _mapIndex: Int = 0
            var _tmpIndex: Int = 0
            while (_mapIndex < _mapSize) {
                // The batch map holds the same list objects as _map, so releases added during a
                // batch land in the caller's lists.
                _tmpMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    __fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(_connection,
                        _tmpMap)
                    _tmpMap.clear()
                    _tmpIndex = 0
                }
            }
            // Fetches the last partial batch. When the key count is an exact multiple of 999, the
            // counter is 0 here and nothing more runs.
            if (_tmpIndex > 0) {
                __fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(_connection,
                    _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The column order in this SELECT fixes the hard-coded indexes 0 to 26 below.
        _stringBuilder.append("SELECT `packageName`,`repositoryId`,`selected`,`version`,`versionCode`,`added`,`size`,`minSdkVersion`,`targetSdkVersion`,`maxSdkVersion`,`source`,`release`,`hash`,`hashType`,`signature`,`obbMain`,`obbMainHash`,`obbMainHashType`,`obbPatch`,`obbPatchHash`,`obbPatchHashType`,`permissions`,`features`,`platforms`,`incompatibilities`,`isCompatible`,`releaseChannels` FROM `release` WHERE `packageName` IN (")
        val _inputSize: Int = _map.size
        // Appends one ? per key, comma separated; for example, three keys give ?,?,? inside the
        // parentheses.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Binds keys in the map's iteration order. The placeholder count was built from the same
        // map size, so every placeholder gets a key.
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // Finds the key column by name. If it is absent, the lists stay empty and the method
            // returns, and the finally block still closes the statement.
            val _itemKeyIndex: Int = RowReader.getColumnIndex(_stmt, "packageName")
            if (_itemKeyIndex == -1) {
                return
            }
            // Indexes are fixed instead of looked up because the SELECT above names every column
            // in exactly this order.
            val _cursorIndexOfPackageName: Int = 0
            val _cursorIndexOfRepositoryId: Int = 1
            val _cursorIndexOfSelected: Int = 2
            val _cursorIndexOfVersion: Int = 3
            val _cursorIndexOfVersionCode: Int = 4
            val _cursorIndexOfAdded: Int = 5
            val _cursorIndexOfSize: Int = 6
            val _cursorIndexOfMinSdkVersion: Int = 7
            val _cursorIndexOfTargetSdkVersion: Int = 8
            val _cursorIndexOfMaxSdkVersion: Int = 9
            val _cursorIndexOfSource: Int = 10
            val _cursorIndexOfRelease: Int = 11
            val _cursorIndexOfHash: Int = 12
            val _cursorIndexOfHashType: Int = 13
            val _cursorIndexOfSignature: Int = 14
            val _cursorIndexOfObbMain: Int = 15
            val _cursorIndexOfObbMainHash: Int = 16
            val _cursorIndexOfObbMainHashType: Int = 17
            val _cursorIndexOfObbPatch: Int = 18
            val _cursorIndexOfObbPatchHash: Int = 19
            val _cursorIndexOfObbPatchHashType: Int = 20
            val _cursorIndexOfPermissions: Int = 21
            val _cursorIndexOfFeatures: Int = 22
            val _cursorIndexOfPlatforms: Int = 23
            val _cursorIndexOfIncompatibilities: Int = 24
            val _cursorIndexOfIsCompatible: Int = 25
            val _cursorIndexOfReleaseChannels: Int = 26
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // A null lookup skips the row; with the IN filter, every returned packageName is
                // one of the bound keys.
                val _tmpRelationCollection: MutableList<Release>? = _map.get(_tmpKey)
                if (_tmpRelationCollection != null) {
                    val _item_1: Release
                    val _tmpPackageName: String
                    _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
                    val _tmpRepositoryId: Long
                    _tmpRepositoryId = _stmt.getLong(_cursorIndexOfRepositoryId)
                    val _tmpSelected: Boolean
                    // Booleans are stored as integers: any non-zero value reads as true and 0
                    // reads as false.
                    _tmpSelected = _stmt.getLong(_cursorIndexOfSelected).toInt() != 0
                    val _tmpVersion: String
                    _tmpVersion = _stmt.getText(_cursorIndexOfVersion)
                    val _tmpVersionCode: Long
                    _tmpVersionCode = _stmt.getLong(_cursorIndexOfVersionCode)
                    val _tmpAdded: Long
                    _tmpAdded = _stmt.getLong(_cursorIndexOfAdded)
                    val _tmpSize: Long
                    _tmpSize = _stmt.getLong(_cursorIndexOfSize)
                    val _tmpMinSdkVersion: Int
                    // SDK levels are stored as integers and narrowed to Int with toInt.
                    _tmpMinSdkVersion = _stmt.getLong(_cursorIndexOfMinSdkVersion).toInt()
                    val _tmpTargetSdkVersion: Int
                    _tmpTargetSdkVersion = _stmt.getLong(_cursorIndexOfTargetSdkVersion).toInt()
                    val _tmpMaxSdkVersion: Int
                    _tmpMaxSdkVersion = _stmt.getLong(_cursorIndexOfMaxSdkVersion).toInt()
                    val _tmpSource: String
                    _tmpSource = _stmt.getText(_cursorIndexOfSource)
                    val _tmpRelease: String
                    _tmpRelease = _stmt.getText(_cursorIndexOfRelease)
                    val _tmpHash: String
                    _tmpHash = _stmt.getText(_cursorIndexOfHash)
                    val _tmpHashType: String
                    _tmpHashType = _stmt.getText(_cursorIndexOfHashType)
                    val _tmpSignature: String
                    _tmpSignature = _stmt.getText(_cursorIndexOfSignature)
                    val _tmpObbMain: String
                    _tmpObbMain = _stmt.getText(_cursorIndexOfObbMain)
                    val _tmpObbMainHash: String
                    _tmpObbMainHash = _stmt.getText(_cursorIndexOfObbMainHash)
                    val _tmpObbMainHashType: String
                    _tmpObbMainHashType = _stmt.getText(_cursorIndexOfObbMainHashType)
                    val _tmpObbPatch: String
                    _tmpObbPatch = _stmt.getText(_cursorIndexOfObbPatch)
                    val _tmpObbPatchHash: String
                    _tmpObbPatchHash = _stmt.getText(_cursorIndexOfObbPatchHash)
                    val _tmpObbPatchHashType: String
                    _tmpObbPatchHashType = _stmt.getText(_cursorIndexOfObbPatchHashType)
                    val _tmpPermissions: List<String>
                    _tmpPermissions = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfPermissions))
                    val _tmpFeatures: List<String>
                    _tmpFeatures = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfFeatures))
                    val _tmpPlatforms: List<String>
                    _tmpPlatforms = RowReader.toStringList(_stmt.getBlob(_cursorIndexOfPlatforms))
                    // incompatibilities has its own converter; the other list columns use
                    // toStringList.
                    val _tmpIncompatibilities =
                        RowReader.toIncompatibilities(_stmt.getBlob(_cursorIndexOfIncompatibilities))
                    val _tmpIsCompatible: Boolean
                    _tmpIsCompatible = _stmt.getLong(_cursorIndexOfIsCompatible).toInt() != 0
                    val _tmpReleaseChannels: List<String>
                    _tmpReleaseChannels =
                        RowReader.toStringList(_stmt.getBlob(_cursorIndexOfReleaseChannels))
                    _item_1 =
                        Release(packageName = _tmpPackageName, repositoryId = _tmpRepositoryId,
                            selected = _tmpSelected, version = _tmpVersion,
                            versionCode = _tmpVersionCode, added = _tmpAdded, size = _tmpSize,
                            minSdkVersion = _tmpMinSdkVersion,
                            targetSdkVersion = _tmpTargetSdkVersion,
                            maxSdkVersion = _tmpMaxSdkVersion, source = _tmpSource,
                            release = _tmpRelease, hash = _tmpHash, hashType = _tmpHashType,
                            signature = _tmpSignature, obbMain = _tmpObbMain,
                            obbMainHash = _tmpObbMainHash,
                            obbMainHashType = _tmpObbMainHashType, obbPatch = _tmpObbPatch,
                            obbPatchHash = _tmpObbPatchHash,
                            obbPatchHashType = _tmpObbPatchHashType, permissions = _tmpPermissions,
                            features = _tmpFeatures, platforms = _tmpPlatforms,
                            incompatibilities = _tmpIncompatibilities,
                            isCompatible = _tmpIsCompatible, releaseChannels = _tmpReleaseChannels)
                    // Within a list, releases keep the order in which SQLite returns rows, since
                    // no ORDER BY is applied.
                    _tmpRelationCollection.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Builds, without running it, the catalogue query for one screen: SQL text assembled from
     * fragments plus a matching argument array. Each filter that uses ? pushes its argument when
     * it adds its condition, and conditions are joined in the order they were added. The nth
     * argument therefore meets the nth placeholder. Repository ids are written into the text, so
     * they take no placeholders.
     */
    override fun buildProductQuery(
        installedOnly: Boolean,
        updatesOnly: Boolean,
        section: Section,
        filteredOutRepos: Set<Long>,
        category: String,
        filteredAntiFeatures: Set<String>,
        filteredLicenses: Set<String>,
        order: Order,
        ascending: Boolean,
        numberOfItems: Int,
        updateCategory: UpdateCategory,
        author: String,
        minTargetSdk: Int,
        minMinSdk: Int,
    ): SimpleSQLiteQuery {
        // The builder collects SQL text in sql and bound values in arguments; both are read only
        // at the end.
        val builder = QueryBuilder(14)
        // Section.NONE short-circuits to a query that returns no rows, and every other parameter
        // is ignored.
        if (section == Section.NONE) {
            return SimpleSQLiteQuery("SELECT * FROM product_v2 LIMIT 0")
        }
        // Along with all product columns, selects the repository's enabled flag, the favourite
        // flag and the installed version code and signatures under aliases. RawProductQueryLambda
        // reads columns by name and ignores these extra aliases.
        builder.plusAssign("\n        SELECT product_v2.*, \n        repository.enabled AS repo_enabled,\n        extras.favorite AS is_favorite,\n        memory_installed.versionCode AS installed_version_code,\n        memory_installed.signatures AS installed_signature\n        ")
        // Ranks each package's entries by their highest release version code;
        // older platforms count the better-ranked entries instead of using ROW_NUMBER()
        val rankColumn: String = if (Android.sdk(30)) {
            "\n                   ROW_NUMBER() OVER (\n                       PARTITION BY p2.packageName \n                       ORDER BY COALESCE(\n                           (SELECT MAX(rel.versionCode) \n                            FROM release rel \n                            WHERE rel.packageName = p2.packageName \n                            AND rel.repositoryId = p2.repositoryId), \n                           0\n                       ) DESC\n                   ) as rn"
        } else {
            "\n                   (SELECT COUNT(*)\n                    FROM product_v2 p3\n                    JOIN repository r3 ON p3.repositoryId = r3.id\n                    WHERE p3.packageName = p2.packageName\n                    AND r3.enabled = 1\n                    AND p3.repositoryId NOT LIKE '%[^0-9]%'\n                    " +
                    (if (filteredOutRepos.isNotEmpty()) "AND p3.repositoryId NOT IN (" + filteredOutRepos.joinToString(",") + ")" else "") +
                    "\n                    AND COALESCE(\n                        (SELECT MAX(rel.versionCode) \n                         FROM release rel \n                         WHERE rel.packageName = p3.packageName \n                         AND rel.repositoryId = p3.repositoryId), \n                        0\n                    ) > COALESCE(\n                        (SELECT MAX(rel.versionCode) \n                         FROM release rel \n                         WHERE rel.packageName = p2.packageName \n                         AND rel.repositoryId = p2.repositoryId), \n                        0\n                    )\n                   ) + 1 as rn\n                   "
        }
        // Excluded repository ids are written into the SQL as comma-separated numbers instead of
        // being bound, so they add no arguments; for example, {3, 7} becomes NOT IN (3,7). An
        // empty set adds nothing.
        val repoFilter: String = if (filteredOutRepos.isNotEmpty()) {
            "AND p2.repositoryId NOT IN (" + filteredOutRepos.joinToString(",") + ")"
        } else ""
        // When neither flag is set, the installed table is LEFT joined, so products that are not
        // installed stay in with NULL installed columns. With either flag set, an inner join keeps
        // installed packages only.
        val installedJoin: String = if (!installedOnly && !updatesOnly) "LEFT " else ""
        // The ranked subquery keeps one entry per package. Say a package sits in enabled
        // repositories A, B and C, whose highest release version codes are 10, 12 and none.
        // COALESCE turns none into 0, so B ranks 1, A ranks 2 and C ranks 3, and the rn = 1 join
        // keeps only B. In the counting variant, two entries tied on the same maximum each have
        // zero better entries, so both get rn 1.
        builder.plusAssign(
            "\n        FROM product_v2\n        JOIN (\n            SELECT p2.packageName,\n                   p2.repositoryId,\n                   " +
                    rankColumn +
                    "\n            FROM product_v2 p2\n            JOIN repository r2 ON p2.repositoryId = r2.id\n            WHERE r2.enabled = 1\n            AND p2.repositoryId NOT LIKE '%[^0-9]%'\n            " +
                    repoFilter +
                    "\n        ) ranked_products ON product_v2.packageName = ranked_products.packageName\n                          AND product_v2.repositoryId = ranked_products.repositoryId\n                          AND ranked_products.rn = 1\n        JOIN repository ON product_v2.repositoryId = repository.id\n        " +
                    installedJoin +
                    "JOIN memory_installed ON product_v2.packageName = memory_installed.packageName\n        LEFT JOIN extras ON product_v2.packageName = extras.packageName\n        LEFT JOIN category_v2 ON product_v2.packageName = category_v2.packageName\n        "
        )
        // Each entry becomes one AND-ed term of the WHERE clause.
        val conditions = ArrayList<String>()
        // An empty author means no author filter; otherwise the stored author must equal the bound
        // value.
        if (author.isNotEmpty()) {
            conditions.add("product_v2.author = ?")
            builder.addArgument(author)
        }
        // The literal name "All" turns the category filter off; any other name joins against
        // category_v2 and must match its name.
        if (category != "All") {
            conditions.add("category_v2.name = ?")
            builder.addArgument(category)
        }
        // Each excluded anti-feature adds its own NOT LIKE test against the serialised list. For
        // example, {"Ads", "Tracking"} adds two terms with arguments %Ads% and %Tracking%, and any
        // product whose stored list contains either substring is dropped.
        for (antiFeature in filteredAntiFeatures) {
            conditions.add("product_v2.antiFeatures NOT LIKE ?")
            builder.addArgument("%$antiFeature%")
        }
        // Licenses are excluded the same way, with one substring test and one argument per entry.
        for (license in filteredLicenses) {
            conditions.add("product_v2.licenses NOT LIKE ?")
            builder.addArgument("%$license%")
        }
        // A missing extras row counts as not favourite, through COALESCE.
        if (section == Section.FAVORITE) {
            conditions.add("COALESCE(extras.favorite, 0) != 0")
        }
        // Matches on the enum's position. Ordinal 1 keeps products whose updated time differs from
        // and is later than added. Ordinal 2 keeps never-updated products that have exactly one
        // distinct release version code. Any other ordinal adds no term.
        when (updateCategory.ordinal) {
            1 -> conditions.add("product_v2.added < product_v2.updated")
            2 -> {
                conditions.add("product_v2.added = product_v2.updated")
                conditions.add("(SELECT COUNT(DISTINCT release.versionCode) \nFROM release \nWHERE release.packageName = product_v2.packageName) = 1")
            }
        }
        // A package qualifies only when all of these hold. Updates are not ignored for it. A
        // selected, compatible release in the same repository has a higher version code than the
        // installed one and is not the ignored version. Either the installed signatures are empty,
        // or a selected release's non-empty signature appears inside the installed signatures
        // string.
        if (updatesOnly) {
            conditions.add("COALESCE(extras.ignoreUpdates, 0) = 0\nAND EXISTS (\n        SELECT 1 FROM release \n        WHERE release.packageName = product_v2.packageName\n        AND release.repositoryId = product_v2.repositoryId\n        AND release.selected = 1\n        AND release.versionCode > COALESCE(memory_installed.versionCode, 0xffffffff)\n        AND release.versionCode != COALESCE(extras.ignoredVersion, -1)\n        AND release.isCompatible = 1\n    )\nAND (memory_installed.signatures = ''\n    OR EXISTS (\n        SELECT 1 FROM release \n        WHERE release.packageName = product_v2.packageName\n        AND release.repositoryId = product_v2.repositoryId\n        AND release.selected = 1\n        AND memory_installed.signatures LIKE ('%' || release.signature || '%')\n        AND release.signature != ''\n    ))")
        }
        // Values of 1 or less turn the filter off; otherwise some release in the same repository
        // must target at least this SDK level.
        minTargetSdk.takeIf { it > 1 }?.let { targetSdk ->
            conditions.add("EXISTS (\n    SELECT 1 FROM release\n    WHERE release.packageName = product_v2.packageName\n    AND release.repositoryId = product_v2.repositoryId\n    AND release.targetSdkVersion >= ?\n)")
            builder.addArgument(targetSdk.toString())
        }
        // Same rule for the minimum SDK: 1 or less adds nothing, and larger values require a
        // release whose minSdkVersion is at least this.
        minMinSdk.takeIf { it > 1 }?.let { minSdk ->
            conditions.add("EXISTS (\n    SELECT 1 FROM release\n    WHERE release.packageName = product_v2.packageName\n    AND release.repositoryId = product_v2.repositoryId\n    AND release.minSdkVersion >= ?\n)")
            builder.addArgument(minSdk.toString())
        }
        // With no conditions, the WHERE keyword is left out entirely.
        if (conditions.isNotEmpty()) {
            builder.plusAssign("WHERE " + conditions.joinToString(" AND "))
        }
        // Collapses any remaining duplicate rows, such as ties in the ranking or several category
        // rows, to one per package name.
        builder.plusAssign("GROUP BY product_v2.packageName")
        val direction = if (ascending) "ASC" else "DESC"
        // The sort column is chosen by enum position: 0 sorts by label with the LOCALIZED
        // collation, 1 by added time and 2 by updated time; any other position throws.
        val orderColumn: String = when (order.ordinal) {
            0 -> "product_v2.label COLLATE LOCALIZED $direction"
            1 -> "product_v2.added $direction"
            2 -> "product_v2.updated $direction"
            else -> throw NoWhenBranchMatchedException()
        }
        // Label ascending is always the second sort key, so rows tied on the first key come out in
        // alphabetical order.
        builder.plusAssign("ORDER BY $orderColumn, product_v2.label COLLATE LOCALIZED ASC")
        // Zero or a negative count leaves the result unlimited; queryUpdates passes 0.
        if (numberOfItems > 0) {
            builder.plusAssign("LIMIT $numberOfItems")
        }
        val sql: String = builder.sql.toString()
        val args: Array<String> = builder.arguments.toTypedArray()
        return SimpleSQLiteQuery(sql, args)
    }

    /**
     * The products of one repository with their releases, ordered by label.
     */
    override fun productsForRepository(repositoryId: Long): List<EmbeddedProduct> = performBlocking(__db, true, false) { db ->
            val instance = this
            // Runs read-only and outside a transaction on the connection performBlocking supplies.
            // It uses the same two-pass pattern as the callback classes: collect keys, rewind,
            // fetch releases, then build.
            val v = repositoryId
            val _sql: String = "SELECT * FROM product_v2 WHERE repositoryId = ? ORDER BY label"
            val _stmt: SQLiteStatement = db.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, v)
                val _columnIndexOfRepositoryId: Int =
                    RowReader.getColumnIndexOrThrow(_stmt, "repositoryId")
                val _columnIndexOfPackageName: Int = RowReader.getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfLabel: Int = RowReader.getColumnIndexOrThrow(_stmt, "label")
                val _columnIndexOfSummary: Int = RowReader.getColumnIndexOrThrow(_stmt, "summary")
                val _columnIndexOfDescription: Int = RowReader.getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAdded: Int = RowReader.getColumnIndexOrThrow(_stmt, "added")
                val _columnIndexOfUpdated: Int = RowReader.getColumnIndexOrThrow(_stmt, "updated")
                val _columnIndexOfIcon: Int = RowReader.getColumnIndexOrThrow(_stmt, "icon")
                val _columnIndexOfMetadataIcon: Int =
                    RowReader.getColumnIndexOrThrow(_stmt, "metadataIcon")
                val _columnIndexOfCategories: Int =
                    RowReader.getColumnIndexOrThrow(_stmt, "categories")
                val _columnIndexOfAntiFeatures: Int =
                    RowReader.getColumnIndexOrThrow(_stmt, "antiFeatures")
                val _columnIndexOfLicenses: Int = RowReader.getColumnIndexOrThrow(_stmt, "licenses")
                val _columnIndexOfDonates: Int = RowReader.getColumnIndexOrThrow(_stmt, "donates")
                val _columnIndexOfScreenshots: Int =
                    RowReader.getColumnIndexOrThrow(_stmt, "screenshots")
                val _columnIndexOfSuggestedVersionCode: Int =
                    RowReader.getColumnIndexOrThrow(_stmt, "suggestedVersionCode")
                val _columnIndexOfAuthor: Int = RowReader.getColumnIndexOrThrow(_stmt, "author")
                val _columnIndexOfSource: Int = RowReader.getColumnIndexOrThrow(_stmt, "source")
                val _columnIndexOfWeb: Int = RowReader.getColumnIndexOrThrow(_stmt, "web")
                val _columnIndexOfVideo: Int = RowReader.getColumnIndexOrThrow(_stmt, "video")
                val _columnIndexOfTracker: Int = RowReader.getColumnIndexOrThrow(_stmt, "tracker")
                val _columnIndexOfTranslation: Int =
                    RowReader.getColumnIndexOrThrow(_stmt, "translation")
                val _columnIndexOfChangelog: Int = RowReader.getColumnIndexOrThrow(_stmt, "changelog")
                val _columnIndexOfWhatsNew: Int = RowReader.getColumnIndexOrThrow(_stmt, "whatsNew")
                val _collectionReleases: ArrayMap<String, MutableList<Release>> = ArrayMap(0)
                while (_stmt.step()) {
                    val _tmpKey: String = _stmt.getText(_columnIndexOfPackageName)
                    if (!_collectionReleases.containsKey(_tmpKey)) {
                        _collectionReleases.put(_tmpKey, mutableListOf())
                    }
                }
                // The rewind must come before the second loop, and the release fetch must come
                // after the first pass, which created every list it fills.
                _stmt.reset()
                instance.__fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(
                    db,
                    _collectionReleases,
                )
                val _result: MutableList<EmbeddedProduct> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Product
                    val _tmpRepositoryId: Long
                    _tmpRepositoryId = _stmt.getLong(_columnIndexOfRepositoryId)
                    val _tmpPackageName: String
                    _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
                    _item = Product(_tmpRepositoryId, _tmpPackageName)
                    _item.label = _stmt.getText(_columnIndexOfLabel)
                    _item.summary = _stmt.getText(_columnIndexOfSummary)
                    _item.description = _stmt.getText(_columnIndexOfDescription)
                    _item.added = _stmt.getLong(_columnIndexOfAdded)
                    _item.updated = _stmt.getLong(_columnIndexOfUpdated)
                    _item.icon = _stmt.getText(_columnIndexOfIcon)
                    _item.metadataIcon = _stmt.getText(_columnIndexOfMetadataIcon)
                    _item.categories = _stmt.getBlob(_columnIndexOfCategories).toStringList()
                    _item.antiFeatures =
                        _stmt.getBlob(_columnIndexOfAntiFeatures).toStringList()
                    _item.licenses = _stmt.getBlob(_columnIndexOfLicenses).toStringList()
                    _item.donates = _stmt.getBlob(_columnIndexOfDonates).toDonates()
                    _item.screenshots = _stmt.getBlob(_columnIndexOfScreenshots).toStringList()
                    _item.suggestedVersionCode = _stmt.getLong(_columnIndexOfSuggestedVersionCode)
                    _item.author = _stmt.getBlob(_columnIndexOfAuthor).toAuthor()
                    _item.source = _stmt.getText(_columnIndexOfSource)
                    _item.web = _stmt.getText(_columnIndexOfWeb)
                    _item.video = _stmt.getText(_columnIndexOfVideo)
                    _item.tracker = _stmt.getText(_columnIndexOfTracker)
                    _item.translation = _stmt.getText(_columnIndexOfTranslation)
                    _item.changelog = _stmt.getText(_columnIndexOfChangelog)
                    _item.whatsNew = _stmt.getText(_columnIndexOfWhatsNew)
                    val _tmpReleasesCollection: MutableList<Release>
                    val _key: String
                    _key = _stmt.getText(_columnIndexOfPackageName)
                    // Present for every row, since the first pass keyed the same rows; products
                    // sharing a package name share this list.
                    _tmpReleasesCollection = _collectionReleases.getValue(_key)
                    _result.add(EmbeddedProduct(_item, _tmpReleasesCollection))
                }
                // The last expression of the block is the value performBlocking returns, and the
                // finally block still closes the statement.
                _result
            } finally {
                _stmt.close()
            }
    }

    /**
     * Runs an already built SimpleSQLiteQuery once, read-only, and maps every row through
     * RawProductQueryLambda kind 1.
     */
    override fun queryObject(query: SimpleSQLiteQuery): List<EmbeddedProduct> {
        // Copies the SQL and its bound arguments into Room's query form, so the callback can
        // replay the bindings on the statement it prepares.
        val roomQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        return performBlocking(__db, true, false, RawProductQueryLambda(roomQuery.sql, roomQuery, this, 1)) as List<EmbeddedProduct>
    }

    /**
     * Returns a flow that reruns the query whenever any of the six listed tables changes. The list
     * covers every table buildProductQuery joins or queries in a subquery, so a change to
     * favourites or installed apps also refreshes the result.
     */
    override fun queryFlowList(query: SimpleSQLiteQuery): Flow<List<EmbeddedProduct>> {
        val roomQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        // The false argument means no transaction wraps each rerun.
        return createFlow(__db, false, arrayOf("product_v2", "repository", "memory_installed", "extras", "category_v2", "release")) {
            RawProductQueryLambda(roomQuery.sql, roomQuery, this, 0).invoke(it) as List<EmbeddedProduct>
        }
    }

    /**
     * The outer call runs writable and inside a transaction. ProductQueryLambda then builds the
     * updates query and makes its own nested read-only call.
     */
    override fun queryUpdates(
        filteredOutRepos: Set<Long>,
        category: String,
        filteredAntiFeatures: Set<String>,
        filteredLicenses: Set<String>,
        order: Order,
        updateCategory: UpdateCategory,
        author: String,
    ): List<EmbeddedProduct> = performBlocking(__db, false, true,
        ProductQueryLambda(this, filteredOutRepos, category, filteredAntiFeatures, filteredLicenses, order, updateCategory, author))

    /**
     * vararg arrives as an array; conflicting rows are replaced, inside one write transaction.
     */
    override fun insert(vararg product: Product) {
        performBlocking(__db, false, true, ProductWriteLambda(this, product as Array<Product>, 0))
    }

    /**
     * Conflicting rows keep their keys and have their other columns updated instead of being
     * replaced.
     */
    override fun upsert(vararg product: Product) {
        performBlocking(__db, false, true, ProductWriteLambda(this, product as Array<Product>, 1))
    }

    /**
     * Exact package lookup, which returns one element per repository that carries the package.
     */
    override fun get(packageName: String): List<EmbeddedProduct> =
        performBlocking(__db, true, false, ProductByPackageLambda(packageName, this, 0))

    /**
     * Watches only release and product_v2, so changes to other tables do not trigger a new
     * emission.
     */
    override fun getFlow(packageName: String): Flow<List<EmbeddedProduct>> =
        createFlow(__db, false, arrayOf("release", "product_v2"), ProductByPackageLambda(packageName, this, 2))

    /**
     * Substring author search through kind 1.
     */
    override fun getAuthorList(author: String): List<EmbeddedProduct> =
        performBlocking(__db, true, false, ProductByPackageLambda(author, this, 1))

    /**
     * Invokes the callback directly with null. Its kind 1 branch ignores the argument and makes
     * its own read through performBlocking.
     */
    override fun getVulnerableInstalled(repositoryId: Long): List<EmbeddedProduct> =
        ProductRepositoryLambda(this, repositoryId).invoke(null) as List<EmbeddedProduct>

    override fun getIconDetails(): List<ProductIconDetails> = __db.runQuery(10)

    override fun getIconDetailsMap(): Map<String, ProductIconDetails> = __db.runQuery(11)

    override fun getAllLicenses(): List<Licenses> = __db.runQuery(12)

    override fun emptyTable(): Unit = __db.runQuery(9, write = true)
}
