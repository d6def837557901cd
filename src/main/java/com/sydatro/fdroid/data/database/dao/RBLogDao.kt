package com.sydatro.fdroid.data.database.dao

import com.sydatro.fdroid.data.database.entity.RBLog

interface RBLogDao {
    suspend fun multipleUpserts(rbLog: List<RBLog>)
    suspend fun upsert(vararg rbLog: RBLog)
}
