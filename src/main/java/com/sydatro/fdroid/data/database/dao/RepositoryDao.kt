/*
 * Declares access to the repository table: suspending writes, blocking reads as a list, a Flow or
 * a map keyed by Long, the enabled subset and disabled ids, sync summaries, a count and clearing.
 */
package com.sydatro.fdroid.data.database.dao

import com.sydatro.fdroid.data.database.entity.LatestSyncs
import com.sydatro.fdroid.data.database.entity.Repository
import kotlinx.coroutines.flow.Flow

interface RepositoryDao {
    suspend fun insertOrUpdate(vararg repositorys: Repository)
    suspend fun put(vararg repositorys: Repository)
    fun getAll(): List<Repository>
    fun getAllFlow(): Flow<List<Repository>>
    fun getAllMap(): Map<Long, Repository>
    fun getAllEnabled(): List<Repository>
    fun getDisabledIds(): List<Long>
    fun latestUpdates(): LatestSyncs
    fun forgetLastModifications()
    fun count(): Int
    fun emptyTable()
}
