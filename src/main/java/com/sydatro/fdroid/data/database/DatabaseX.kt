/*
 * Declares the Room database, with its DAO accessors, and the Koin module that exposes it.
 * getInstance opens main_database.db. The module keeps that one instance and hands out each DAO
 * under its interface type, so every consumer shares the same database. ProductsCleanup is the
 * post-migration hook that resets the repositories' fetch markers.
 */
package com.sydatro.fdroid.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.sydatro.fdroid.data.database.dao.AntiFeatureDao
import com.sydatro.fdroid.data.database.dao.AntiFeatureTempDao
import com.sydatro.fdroid.data.database.dao.CategoryDao
import com.sydatro.fdroid.data.database.dao.CategoryTempDao
import com.sydatro.fdroid.data.database.dao.DownloadStatsDao
import com.sydatro.fdroid.data.database.dao.DownloadStatsFileDao
import com.sydatro.fdroid.data.database.dao.DownloadedDao
import com.sydatro.fdroid.data.database.dao.ExtrasDao
import com.sydatro.fdroid.data.database.dao.InstallTaskDao
import com.sydatro.fdroid.data.database.dao.InstalledDao
import com.sydatro.fdroid.data.database.dao.ProductDao
import com.sydatro.fdroid.data.database.dao.ProductTempDao
import com.sydatro.fdroid.data.database.dao.RBLogDao
import com.sydatro.fdroid.data.database.dao.ReleaseDao
import com.sydatro.fdroid.data.database.dao.ReleaseTempDao
import com.sydatro.fdroid.data.database.dao.RepoCategoryDao
import com.sydatro.fdroid.data.database.dao.RepoCategoryTempDao
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.dsl.module

/**
 * The app's database; Room builds it as [DatabaseX_Impl].
 */
abstract class DatabaseX : RoomDatabase() {
    abstract val repositoryDao: RepositoryDao
    abstract val productDao: ProductDao
    abstract val releaseDao: ReleaseDao
    abstract val categoryDao: CategoryDao
    abstract val repoCategoryDao: RepoCategoryDao
    abstract val antiFeatureDao: AntiFeatureDao
    abstract val installedDao: InstalledDao
    abstract val extrasDao: ExtrasDao
    abstract val downloadedDao: DownloadedDao
    abstract val rBLogDao: RBLogDao
    abstract val downloadStatsDao: DownloadStatsDao
    abstract val downloadStatsFileDao: DownloadStatsFileDao
    abstract val releaseTempDao: ReleaseTempDao
    abstract val productTempDao: ProductTempDao
    abstract val categoryTempDao: CategoryTempDao
    abstract val repoCategoryTempDao: RepoCategoryTempDao
    abstract val antiFeatureTempDao: AntiFeatureTempDao
    abstract val installTaskDao: InstallTaskDao

    companion object {
        /**
         * Each call builds a new database object; the Koin single at the top of the module is what
         * keeps it to one.
         */
        fun getInstance(context: Context): DatabaseX =
            Room.databaseBuilder(context, DatabaseX::class.java, "main_database.db").build()

        /**
         * After the step that adds product videos, the repositories forget what they last
         * fetched, so the next sync writes every product again.
         */
        class ProductsCleanup : AutoMigrationSpec {
            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                // The update runs on a new IO scope and is not awaited, so onPostMigrate returns
                // before the repositories are reset.
                CoroutineScope(Dispatchers.IO).launch {
                    // With no WHERE clause, every repository row is reset.
                    db.execSQL("UPDATE repository SET lastModified = '', entityTag = ''")
                }
            }
        }
    }
}

/**
 * The database and each of its DAOs, one instance each, registered under their interface types.
 */
val databaseModule = module {
    // get() resolves the Context that androidContext gave Koin in NeoApp.
    single { DatabaseX.getInstance(get()) }
    // Each DAO binding reads its property from the single DatabaseX, so all DAOs share one
    // database. The database is opened on the first request for any of them.
    single<RepositoryDao> { get<DatabaseX>().repositoryDao }
    single<ProductDao> { get<DatabaseX>().productDao }
    single<ReleaseDao> { get<DatabaseX>().releaseDao }
    single<ReleaseTempDao> { get<DatabaseX>().releaseTempDao }
    single<ProductTempDao> { get<DatabaseX>().productTempDao }
    single<CategoryDao> { get<DatabaseX>().categoryDao }
    single<CategoryTempDao> { get<DatabaseX>().categoryTempDao }
    single<RepoCategoryDao> { get<DatabaseX>().repoCategoryDao }
    single<RepoCategoryTempDao> { get<DatabaseX>().repoCategoryTempDao }
    single<AntiFeatureDao> { get<DatabaseX>().antiFeatureDao }
    single<AntiFeatureTempDao> { get<DatabaseX>().antiFeatureTempDao }
    single<InstalledDao> { get<DatabaseX>().installedDao }
    single<ExtrasDao> { get<DatabaseX>().extrasDao }
    single<DownloadedDao> { get<DatabaseX>().downloadedDao }
    single<InstallTaskDao> { get<DatabaseX>().installTaskDao }
    single<RBLogDao> { get<DatabaseX>().rBLogDao }
    single<DownloadStatsDao> { get<DatabaseX>().downloadStatsDao }
    single<DownloadStatsFileDao> { get<DatabaseX>().downloadStatsFileDao }
}
