/*
 * Declares the DAOs a repository sync works with. Each temporary table (release, product,
 * category, repo category, anti-feature) takes insert, getAll and emptyTable. The matching real
 * tables expose only reads or a clear. IndexV1Sync fills the temporary tables, copies their rows
 * into the real ones, and empties them with emptyTable before writing and after every attempt.
 */
package com.sydatro.fdroid.data.database.dao

import kotlinx.coroutines.flow.Flow
import com.sydatro.fdroid.data.database.entity.AntiFeatureDetails
import com.sydatro.fdroid.data.database.entity.AntiFeatureTemp
import com.sydatro.fdroid.data.database.entity.CategoryDetails
import com.sydatro.fdroid.data.database.entity.CategoryTemp
import com.sydatro.fdroid.data.database.entity.ProductTemp
import com.sydatro.fdroid.data.database.entity.ReleaseTemp
import com.sydatro.fdroid.data.database.entity.RepoCategoryTemp

interface ReleaseDao {
    fun emptyTable()
}

interface ReleaseTempDao {
    fun insert(vararg release: ReleaseTemp)
    fun getAll(): Array<ReleaseTemp>
    fun emptyTable()
}

interface ProductTempDao {
    fun insert(vararg product: ProductTemp)
    fun getAll(): Array<ProductTemp>
    fun emptyTable()
}

interface CategoryDao {
    fun getAllNames(): List<String>
    fun emptyTable()
}

interface CategoryTempDao {
    fun insert(vararg category: CategoryTemp)
    fun getAll(): Array<CategoryTemp>
    fun emptyTable()
}

/**
 * Has no emptyTable. The sync replaces this table's rows by repository, not by clearing it.
 */
interface RepoCategoryDao {
    fun getAllCategoryDetails(): List<CategoryDetails>
    fun getAllCategoryDetailsFlow(): Flow<List<CategoryDetails>>
}

interface RepoCategoryTempDao {
    fun insert(vararg category: RepoCategoryTemp)
    fun getAll(): Array<RepoCategoryTemp>
    fun emptyTable()
}

interface AntiFeatureDao {
    fun getAntiFeaturesDetails(): List<AntiFeatureDetails>
}

interface AntiFeatureTempDao {
    fun insert(vararg antiFeature: AntiFeatureTemp)
    fun getAll(): Array<AntiFeatureTemp>
    fun emptyTable()
}
