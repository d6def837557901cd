package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import com.sydatro.fdroid.data.database.entity.CategoryDetails
import com.sydatro.fdroid.data.database.entity.InstallTask
import com.sydatro.fdroid.data.database.entity.Installed
import com.sydatro.fdroid.data.database.entity.ProductTemp
import com.sydatro.fdroid.data.database.entity.ReleaseTemp
import com.sydatro.fdroid.data.database.entity.RepoCategoryTemp

// The DAOs whose query bodies stand in ProductDaoQueries, each run by its branch number.

class ReleaseDao_Impl(private val __db: RoomDatabase) : ReleaseDao {
    override fun emptyTable(): Unit = __db.runQuery(15, write = true)
}

class ReleaseTempDao_Impl(private val __db: RoomDatabase) : ReleaseTempDao {
    override fun getAll(): Array<ReleaseTemp> = __db.runQuery(17)
    override fun emptyTable(): Unit = __db.runQuery(16, write = true)
}

class ProductTempDao_Impl(private val __db: RoomDatabase) : ProductTempDao {
    override fun getAll(): Array<ProductTemp> = __db.runQuery(13)
    override fun emptyTable(): Unit = __db.runQuery(14, write = true)
}

class RepoCategoryDao_Impl(private val __db: RoomDatabase) : RepoCategoryDao {
    override fun getAllCategoryDetails(): List<CategoryDetails> = __db.runQuery(18)
    @Suppress("UNCHECKED_CAST")
    override fun getAllCategoryDetailsFlow(): Flow<List<CategoryDetails>> =
        createFlow(__db, false, arrayOf("repo_category")) { ProductDaoQueries(18).invoke(it) as List<CategoryDetails> }
}

class RepoCategoryTempDao_Impl(private val __db: RoomDatabase) : RepoCategoryTempDao {
    override fun getAll(): Array<RepoCategoryTemp> = __db.runQuery(20)
    override fun emptyTable(): Unit = __db.runQuery(19, write = true)
}

class InstalledDao_Impl(private val __db: RoomDatabase) : InstalledDao {
    override fun getAll(): List<Installed> = __db.runQuery(6)
    @Suppress("UNCHECKED_CAST")
    override fun getAllFlow(): Flow<List<Installed>> =
        createFlow(__db, false, arrayOf("memory_installed")) { ProductDaoQueries(6).invoke(it) as List<Installed> }
    override fun emptyTable(): Unit = __db.runQuery(5, write = true)
}

class InstallTaskDao_Impl(private val __db: RoomDatabase) : InstallTaskDao {
    override fun getAll(): List<InstallTask> = __db.runQuery(3)
    override fun emptyTable(): Unit = __db.runQuery(4, write = true)
}
