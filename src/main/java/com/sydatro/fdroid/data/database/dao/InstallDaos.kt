/*
 * Declares the DAO contracts for installed apps, pending install tasks, downloaded files, download
 * statistics and the metadata of downloaded statistics files. InstalledDao and InstallTaskDao
 * delete single entries by package name. Every interface here offers emptyTable to clear its whole
 * table.
 */
package com.sydatro.fdroid.data.database.dao

import com.sydatro.fdroid.data.database.entity.DownloadStats
import com.sydatro.fdroid.data.database.entity.Downloaded
import com.sydatro.fdroid.data.database.entity.InstallTask
import com.sydatro.fdroid.data.database.entity.Installed
import com.sydatro.fdroid.data.database.entity.PackageSum
import com.sydatro.fdroid.data.database.entity.ClientPackageSum
import com.sydatro.fdroid.data.database.entity.MonthlyPackageSum
import kotlinx.coroutines.flow.Flow

interface InstalledDao {
    fun getAll(): List<Installed>
    fun getAllFlow(): Flow<List<Installed>>
    fun upsert(vararg installed: Installed)
    fun delete(packageName: String)
    fun emptyTable()
}

interface InstallTaskDao {
    fun getAll(): List<InstallTask>
    fun insert(vararg task: InstallTask)
    fun delete(packageName: String)
    fun emptyTable()
}

interface DownloadedDao {
    fun getAll(): List<Downloaded>
    fun getAllFlow(): Flow<List<Downloaded>>
    fun upsert(vararg downloaded: Downloaded)
    fun emptyTable()
}

interface DownloadStatsDao {
    fun hasDownloadStats(): Boolean
    /**
     * In DownloadStatsDao_Impl, sinceIsoDate is an inclusive lower bound, and the result holds at
     * most 50 packages with the highest counts first.
     */
    fun topPackages(client: String, sinceIsoDate: Int): List<PackageSum>
    fun statsOf(packageName: String, sinceIsoDate: Int): List<DownloadStats>
    fun getClientsFlow(packageName: String): Flow<List<String>>
    fun getDownloadsCountFlow(packageName: String, sinceIsoDate: Int): Flow<Long>
    fun getClientSumsFlow(packageName: String): Flow<List<ClientPackageSum>>
    fun getClientSumsLegacyFlow(packageName: String): Flow<List<ClientPackageSum>>
    fun getMonthlyFlow(packageName: String): Flow<List<MonthlyPackageSum>>
    fun emptyTable()
}

interface DownloadStatsFileDao {
    /**
     * The implementation maps each file name to its lastModified value for successful fetches
     * only.
     */
    fun getLastModifiedDates(): Map<String, String>
    fun emptyTable()
}
