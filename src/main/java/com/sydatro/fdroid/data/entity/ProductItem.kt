package com.sydatro.fdroid.data.entity

import com.sydatro.fdroid.data.database.entity.EmbeddedProduct

/**
 * A product as the lists show it: from the repository that offers its newest release.
 */
data class ProductItem(
    val repositoryId: Long,
    val packageName: String,
    val label: String,
    val summary: String,
    val version: String,
)

fun EmbeddedProduct.toItem(): ProductItem = ProductItem(
    product.repositoryId,
    product.packageName,
    product.label,
    product.summary,
    releases.maxByOrNull { it.versionCode }?.version.orEmpty(),
)

/**
 * An installed app with a newer release: the product and the installed version.
 */
data class UpdateListItem(val product: ProductItem, val installedVersion: String) {
    val key: String get() = product.packageName
}

/**
 * The tabs of the search page.
 */
enum class Source {
    SEARCH,
    SEARCH_INSTALLED,
    SEARCH_NEW,
}
