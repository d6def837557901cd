/*
 * Declares the product table's queries. buildProductQuery turns the list filters, order and item
 * count into a SimpleSQLiteQuery, which queryObject runs once and queryFlowList runs as a Flow.
 * The other members look up rows by package, author or repository, read icon details and licenses,
 * and write or clear rows.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.sydatro.fdroid.data.database.entity.EmbeddedProduct
import com.sydatro.fdroid.data.database.entity.Licenses
import com.sydatro.fdroid.data.database.entity.Product
import com.sydatro.fdroid.data.database.entity.ProductIconDetails
import com.sydatro.fdroid.data.entity.Order
import com.sydatro.fdroid.data.entity.Section
import com.sydatro.fdroid.data.entity.UpdateCategory
import kotlinx.coroutines.flow.Flow

interface ProductDao {
    fun buildProductQuery(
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
    ): SimpleSQLiteQuery
    fun queryObject(query: SimpleSQLiteQuery): List<EmbeddedProduct>
    fun queryFlowList(query: SimpleSQLiteQuery): Flow<List<EmbeddedProduct>>
    /**
     * Takes the same filters as buildProductQuery, without the installed, section, count and SDK
     * arguments, and returns its list directly instead of a query.
     */
    fun queryUpdates(
        filteredOutRepos: Set<Long>,
        category: String,
        filteredAntiFeatures: Set<String>,
        filteredLicenses: Set<String>,
        order: Order,
        updateCategory: UpdateCategory,
        author: String,
    ): List<EmbeddedProduct>
    fun insert(vararg product: Product)
    fun upsert(vararg product: Product)
    /**
     * A package can have one Product per repository, since rows are keyed by both, hence a list.
     */
    fun get(packageName: String): List<EmbeddedProduct>
    fun getFlow(packageName: String): Flow<List<EmbeddedProduct>>
    fun getAuthorList(author: String): List<EmbeddedProduct>
    fun productsForRepository(repositoryId: Long): List<EmbeddedProduct>
    fun getVulnerableInstalled(repositoryId: Long): List<EmbeddedProduct>
    fun getIconDetails(): List<ProductIconDetails>
    fun getIconDetailsMap(): Map<String, ProductIconDetails>
    fun getAllLicenses(): List<Licenses>
    fun emptyTable()
}
