package androidx.compose.material3

import androidx.collection.ArrayMap
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.core.util.Preconditions
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import coil3.util.toAuthor
import coil3.util.toDonates
import coil3.util.toStringList
import com.sydatro.fdroid.data.database.dao.ProductDao_Impl
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.database.entity.Release

// Several one-argument lambdas share this class; classId selects which body runs.
public class `ScrimKt$$ExternalSyntheticLambda1`(
    private val value: Long,
    private val target: Any,
    private val classId: Byte,
) : Function1<Any?, Any?> {
    /**
     * Secondary constructor with the target first and the packed value second; both orders build
     * the same instance.
     */
    constructor(target: Any, value: Long, classId: Byte) : this(value, target, classId)

    /**
     * Branches 0 to 2 return Unit or an IntSize, while branch 3 returns the list of products read
     * from the database.
     */
    override fun invoke(p1: Any?): Any {
        var v = value
        return when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val alpha = target as () -> Number
                val drawScope = p1 as DrawScope
                // Alpha from the provider is clamped to the 0 to 1 range before drawing, so
                // out-of-range values never reach drawRect.
                val requestedAlpha = alpha().toFloat().coerceIn(0f, 1f)
                // value holds the packed scrim color bits, reinterpreted unsigned as a Color.
                drawScope.drawRect(Color(value.toULong()), alpha = requestedAlpha)
            }

            1 -> {
                val mod = target as AnimatedContentTransitionScopeImpl.SizeModifierNode
                IntSize(
                    if (p1 == mod.scope.initialState) {
                        // An unspecified last size falls back to the captured size
                        if (mod.lastSize.packedValue == -9223372034707292160L) v else mod.lastSize.packedValue
                    } else {
                        // A state with no recorded target size gives a packed zero, which is a
                        // zero by zero size rather than a failure.
                        mod.scope.targetSizeMap[p1]?.value?.packedValue ?: 0L
                    },
                )
            }

            2 -> {
                val placementDelta = (p1 as Animatable<*, *>).value as IntOffset
                val instance = target as LazyLayoutItemAnimation
                // Subtracting the offset captured in value makes the delta relative to that
                // starting position, so the animated value equal to it gives a zero delta.
                instance.placementDelta = placementDelta - IntOffset(v)
                // The layer must be told after each delta change, or the item keeps drawing at its
                // old offset.
                instance.onLayerPropertyChanged()
            }

            else -> { // 3
                val instance = target as ProductDao_Impl
                val db = p1 as SQLiteConnection
                // Rows come back sorted by label, and the result list keeps that order.
                val _sql: String = "SELECT * FROM product_v2 WHERE repositoryId = ? ORDER BY label"
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // The captured value is the repository id bound to the single placeholder.
                    _stmt.bindLong(_argIndex, v)
                    // Each column lookup throws if the column is absent, so a schema mismatch
                    // fails before any row is read.
                    val _columnIndexOfRepositoryId: Int =
                        Preconditions.getColumnIndexOrThrow(_stmt, "repositoryId")
                    val _columnIndexOfPackageName: Int = Preconditions.getColumnIndexOrThrow(_stmt, "packageName")
                    val _columnIndexOfLabel: Int = Preconditions.getColumnIndexOrThrow(_stmt, "label")
                    val _columnIndexOfSummary: Int = Preconditions.getColumnIndexOrThrow(_stmt, "summary")
                    val _columnIndexOfDescription: Int = Preconditions.getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfAdded: Int = Preconditions.getColumnIndexOrThrow(_stmt, "added")
                    val _columnIndexOfUpdated: Int = Preconditions.getColumnIndexOrThrow(_stmt, "updated")
                    val _columnIndexOfIcon: Int = Preconditions.getColumnIndexOrThrow(_stmt, "icon")
                    val _columnIndexOfMetadataIcon: Int =
                        Preconditions.getColumnIndexOrThrow(_stmt, "metadataIcon")
                    val _columnIndexOfCategories: Int =
                        Preconditions.getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfAntiFeatures: Int =
                        Preconditions.getColumnIndexOrThrow(_stmt, "antiFeatures")
                    val _columnIndexOfLicenses: Int = Preconditions.getColumnIndexOrThrow(_stmt, "licenses")
                    val _columnIndexOfDonates: Int = Preconditions.getColumnIndexOrThrow(_stmt, "donates")
                    val _columnIndexOfScreenshots: Int =
                        Preconditions.getColumnIndexOrThrow(_stmt, "screenshots")
                    val _columnIndexOfSuggestedVersionCode: Int =
                        Preconditions.getColumnIndexOrThrow(_stmt, "suggestedVersionCode")
                    val _columnIndexOfAuthor: Int = Preconditions.getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfSource: Int = Preconditions.getColumnIndexOrThrow(_stmt, "source")
                    val _columnIndexOfWeb: Int = Preconditions.getColumnIndexOrThrow(_stmt, "web")
                    val _columnIndexOfVideo: Int = Preconditions.getColumnIndexOrThrow(_stmt, "video")
                    val _columnIndexOfTracker: Int = Preconditions.getColumnIndexOrThrow(_stmt, "tracker")
                    val _columnIndexOfTranslation: Int =
                        Preconditions.getColumnIndexOrThrow(_stmt, "translation")
                    val _columnIndexOfChangelog: Int = Preconditions.getColumnIndexOrThrow(_stmt, "changelog")
                    val _columnIndexOfWhatsNew: Int = Preconditions.getColumnIndexOrThrow(_stmt, "whatsNew")
                    // First pass only gathers distinct package names as keys with empty lists;
                    // duplicate names share one list.
                    val _collectionReleases: MutableMap<String, MutableList<Release>> = ArrayMap(0)
                    while (_stmt.step()) {
                        val _tmpKey: String = _stmt.getText(_columnIndexOfPackageName)
                        if (!_collectionReleases.containsKey(_tmpKey)) {
                            _collectionReleases.put(_tmpKey, mutableListOf())
                        }
                    }
                    // Reset rewinds the statement so the same rows can be read again after the
                    // releases are fetched.
                    _stmt.reset()
                    // Fills the release lists for every collected package name using the same
                    // connection, before any product is built.
                    instance.__fetchRelationshipreleaseAscomSydatroFdroidDataDatabaseEntityRelease(
                        db,
                        _collectionReleases,
                    )
                    val _result: MutableList<EmbeddedProduct> = mutableListOf()
                    // Second pass builds one product per row; with no rows both passes do nothing
                    // and the result is empty.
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
                        // List, donation and author columns are stored as blobs and decoded on
                        // read.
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
                        // getValue cannot miss here, because the first pass added every package
                        // name this pass reads.
                        _tmpReleasesCollection = _collectionReleases.getValue(_key)
                        _result.add(EmbeddedProduct(_item, _tmpReleasesCollection))
                    }
                    _result
                } finally {
                    // The statement is closed even when a lookup or decode throws.
                    _stmt.close()
                }
            }
        }
    }
}
