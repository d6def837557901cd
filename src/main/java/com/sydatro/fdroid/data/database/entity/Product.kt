package com.sydatro.fdroid.data.database.entity

import com.sydatro.fdroid.data.entity.Author
import com.sydatro.fdroid.data.entity.Donate

/**
 * An app as one repository lists it (table product_v2, keyed by repositoryId and packageName).
 */
class Product(var repositoryId: Long, var packageName: String) {
    var label: String = ""
    var summary: String = ""
    var description: String = ""
    var added: Long = 0L
    var updated: Long = 0L
    var icon: String = ""
    var metadataIcon: String? = ""
    var categories: List<String> = emptyList()
    var antiFeatures: List<String> = emptyList()
    var licenses: List<String> = emptyList()
    var donates: List<Donate> = emptyList()
    var screenshots: List<String> = emptyList()
    var suggestedVersionCode: Long = 0L
    var author: Author = Author()
    var source: String = ""
    var web: String = ""
    var video: String = ""
    var tracker: String = ""
    var translation: String = ""
    var changelog: String = ""
    var whatsNew: String = ""
}

/**
 * A product with the releases of its package.
 */
data class EmbeddedProduct(val product: Product, val releases: List<Release>) {
    /** The newest release that this device can install; pre-releases count only when allowed. */
    fun newestRelease(allowUnstable: Boolean): Release? =
        releases.filter { it.isCompatible && (allowUnstable || it.releaseChannels.isEmpty()) }.maxByOrNull { it.versionCode }
}
