/*
 * Declares the operations on per-package Extras records: reading one record or all of them,
 * single-flag setters and a list of favorites, mostly as suspend functions, with Flow variants for
 * observing changes.
 */
package com.sydatro.fdroid.data.database.dao

import com.sydatro.fdroid.data.database.entity.Extras
import kotlinx.coroutines.flow.Flow

interface ExtrasDao {
    /**
     * The callback runs with the DAO as its receiver and takes an Extras?, so it can call insert
     * or upsert itself.
     */
    suspend fun upsertExtra(packageName: String, upsert: suspend ExtrasDao.(Extras?) -> Unit)
    suspend fun insert(vararg extras: Extras)
    suspend fun upsert(vararg extras: Extras)
    suspend fun get(packageName: String): Extras?
    fun getFlow(packageName: String): Flow<Extras?>
    suspend fun setIgnoreVulns(packageName: String, value: Boolean)
    suspend fun setIgnoreUpdates(packageName: String, value: Boolean)
    suspend fun setAllowUnstable(packageName: String, value: Boolean)
    suspend fun setFavorite(packageName: String, value: Boolean)
    fun getAll(): List<Extras>
    fun getAllFlow(): Flow<List<Extras>>
    fun getFavorites(): List<String>
}
