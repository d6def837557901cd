/*
 * Implements the sync and install DAOs over a RoomDatabase. Every insert and upsert hands
 * insertRows a table name, a comma-separated column string and one value list per entity, and
 * deletes go through deletePackage. Reads and emptyTable pass a query number to runQuery, and the
 * two Flow members run ProductDaoQueries with the same number as their list counterparts. Values
 * are bound by position, so each listOf must name its fields in the exact order of its column
 * string, with list and object fields passed through toByteArray.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import kotlinx.coroutines.flow.Flow
import com.sydatro.fdroid.data.database.entity.CategoryDetails
import com.sydatro.fdroid.data.database.entity.InstallTask
import com.sydatro.fdroid.data.database.entity.Installed
import com.sydatro.fdroid.data.database.entity.ProductTemp
import com.sydatro.fdroid.data.database.entity.ReleaseTemp
import com.sydatro.fdroid.data.database.entity.RepoCategoryTemp

// The DAOs whose query bodies stand in ProductDaoQueries, each run by its branch number.

class ReleaseDao_Impl(private val __db: RoomDatabase) : ReleaseDao {
    /**
     * Every emptyTable in this file passes write = true, and no read does.
     */
    override fun emptyTable(): Unit = __db.runQuery(15, write = true)
}

/**
 * Writes the rows into the table in one transaction, each row's values in the order of columns;
 * a row with the key of a stored one replaces it.
 */
internal fun RoomDatabase.insertRows(table: String, columns: String, rows: List<List<Any>>) {
    // performBlocking with false and true runs the block writable and inside one transaction. The
    // statement gets one placeholder per column: "repositoryId,name,label,icon" splits into four
    // names and yields VALUES (?,?,?,?).
    performBlocking(this, false, true) { connection ->
        val sql = "INSERT OR REPLACE INTO $table ($columns) VALUES (${columns.split(',').joinToString(",") { "?" }})"
        // One statement is prepared for all rows and closed by use after the last one. An empty
        // rows list prepares it and writes nothing.
        connection.prepare(sql).use { statement ->
            for (row in rows) {
                // reset lets the statement step again. The previous row's bindings stay until they
                // are overwritten, so every row must bind every column.
                statement.reset()
                // Placeholders count from 1, hence index + 1. Booleans are stored as 1 or 0, and
                // Int and Long go through Number.toLong. A value of any other type fails the cast,
                // and the exception leaves the transaction.
                row.forEachIndexed { index, value ->
                    when (value) {
                        is String -> statement.bindText(index + 1, value)
                        is ByteArray -> statement.bindBlob(index + 1, value)
                        is Boolean -> statement.bindLong(index + 1, if (value) 1L else 0L)
                        else -> statement.bindLong(index + 1, (value as Number).toLong())
                    }
                }
                statement.step()
            }
        }
    }
}

class ReleaseTempDao_Impl(private val __db: RoomDatabase) : ReleaseTempDao {
    override fun insert(vararg release: ReleaseTemp) = __db.insertRows(
        "temporary_release",
        "packageName,repositoryId,selected,version,versionCode,added,size,minSdkVersion,targetSdkVersion,maxSdkVersion,source,release,hash,hashType,signature,obbMain,obbMainHash,obbMainHashType,obbPatch,obbPatchHash,obbPatchHashType,permissions,features,platforms,incompatibilities,isCompatible,releaseChannels,hasVulnerability",
        release.map {
            // 28 values follow the order of the 28 columns. permissions, features, platforms,
            // incompatibilities and releaseChannels pass through toByteArray.
            listOf(it.packageName, it.repositoryId, it.selected, it.version, it.versionCode, it.added, it.size, it.minSdkVersion,
                it.targetSdkVersion, it.maxSdkVersion, it.source, it.release, it.hash, it.hashType, it.signature, it.obbMain,
                it.obbMainHash, it.obbMainHashType, it.obbPatch, it.obbPatchHash, it.obbPatchHashType, toByteArray(it.permissions),
                toByteArray(it.features), toByteArray(it.platforms), toByteArray(it.incompatibilities), it.isCompatible,
                toByteArray(it.releaseChannels), it.hasVulnerability)
        },
    )
    override fun getAll(): Array<ReleaseTemp> = __db.runQuery(17)
    override fun emptyTable(): Unit = __db.runQuery(16, write = true)
}

class ProductTempDao_Impl(private val __db: RoomDatabase) : ProductTempDao {
    override fun insert(vararg product: ProductTemp) = __db.insertRows(
        "temporary_product_v2",
        "repositoryId,packageName,label,summary,description,added,updated,icon,metadataIcon,categories,antiFeatures,licenses,donates,screenshots,suggestedVersionCode,author,source,web,video,tracker,changelog,whatsNew,translation",
        product.map {
            // Fields are picked by name into column order, which differs from ProductTemp's
            // constructor, where translation comes before tracker. All 23 line up with the column
            // string.
            listOf(it.repositoryId, it.packageName, it.label, it.summary, it.description, it.added, it.updated, it.icon,
                it.metadataIcon, toByteArray(it.categories), toByteArray(it.antiFeatures), toByteArray(it.licenses),
                toByteArray(it.donates), toByteArray(it.screenshots), it.suggestedVersionCode, toByteArray(it.author), it.source,
                it.web, it.video, it.tracker, it.changelog, it.whatsNew, it.translation)
        },
    )
    override fun getAll(): Array<ProductTemp> = __db.runQuery(13)
    override fun emptyTable(): Unit = __db.runQuery(14, write = true)
}

class RepoCategoryDao_Impl(private val __db: RoomDatabase) : RepoCategoryDao {
    override fun getAllCategoryDetails(): List<CategoryDetails> = __db.runQuery(18)
    /**
     * The Flow watches repo_category and reruns query 18, the one getAllCategoryDetails uses,
     * whenever that table changes. The unchecked cast relies on that query returning
     * CategoryDetails rows.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAllCategoryDetailsFlow(): Flow<List<CategoryDetails>> =
        createFlow(__db, false, arrayOf("repo_category")) { ProductDaoQueries(18).invoke(it) as List<CategoryDetails> }
}

class RepoCategoryTempDao_Impl(private val __db: RoomDatabase) : RepoCategoryTempDao {
    override fun insert(vararg category: RepoCategoryTemp) = __db.insertRows(
        "temporary_repo_category", "repositoryId,name,label,icon", category.map { listOf(it.repositoryId, it.name, it.label, it.icon) },
    )
    override fun getAll(): Array<RepoCategoryTemp> = __db.runQuery(20)
    override fun emptyTable(): Unit = __db.runQuery(19, write = true)
}

/** Deletes the rows of the table that hold the package. */
internal fun RoomDatabase.deletePackage(table: String, packageName: String) {
    // Removes the package's rows whatever their repository, in a writable transaction. A package
    // with no rows leaves the table unchanged.
    performBlocking(this, false, true) { connection ->
        connection.prepare("DELETE FROM $table WHERE packageName = ?").use {
            it.bindText(1, packageName)
            it.step()
        }
    }
}

class InstalledDao_Impl(private val __db: RoomDatabase) : InstalledDao {
    override fun upsert(vararg installed: Installed) = __db.insertRows(
        "memory_installed", "packageName,version,versionCode,signatures,isSystem,isEnabled,launcherActivities",
        installed.map {
            listOf(it.packageName, it.version, it.versionCode, toByteArray(it.signatures), it.isSystem, it.isEnabled,
                toByteArray(it.launcherActivities))
        },
    )
    override fun delete(packageName: String) = __db.deletePackage("memory_installed", packageName)
    override fun getAll(): List<Installed> = __db.runQuery(6)
    /**
     * Emits the installed list again whenever memory_installed changes, using query 6 like getAll.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAllFlow(): Flow<List<Installed>> =
        createFlow(__db, false, arrayOf("memory_installed")) { ProductDaoQueries(6).invoke(it) as List<Installed> }
    override fun emptyTable(): Unit = __db.runQuery(5, write = true)
}

class InstallTaskDao_Impl(private val __db: RoomDatabase) : InstallTaskDao {
    /**
     * insertRows uses INSERT OR REPLACE, so inserting a task whose key is already stored replaces
     * that task instead of failing.
     */
    override fun insert(vararg task: InstallTask) = __db.insertRows(
        "install_task", "packageName,repositoryId,versionCode,versionName,label,cacheFileName,added,requireUser",
        task.map { listOf(it.packageName, it.repositoryId, it.versionCode, it.versionName, it.label, it.cacheFileName, it.added, it.requireUser) },
    )
    override fun delete(packageName: String) = __db.deletePackage("install_task", packageName)
    override fun getAll(): List<InstallTask> = __db.runQuery(3)
    override fun emptyTable(): Unit = __db.runQuery(4, write = true)
}
