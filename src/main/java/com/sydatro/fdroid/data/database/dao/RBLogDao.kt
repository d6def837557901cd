/*
 * Declares the reproducible-build log access: suspending writes, and a per-package Flow that can
 * emit null.
 */
package com.sydatro.fdroid.data.database.dao

import com.sydatro.fdroid.data.database.entity.RBLog
import kotlinx.coroutines.flow.Flow

interface RBLogDao {
    suspend fun multipleUpserts(rbLog: List<RBLog>)
    suspend fun upsert(vararg rbLog: RBLog)
    fun getFlow(packageName: String): Flow<RBLog?>
}
