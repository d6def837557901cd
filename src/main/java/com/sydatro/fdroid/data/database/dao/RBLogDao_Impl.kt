package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.work.impl.model.`WorkSpecDao_Impl$2`
import androidx.work.impl.model.`WorkTagDao_Impl$1`

import coil3.compose.internal.`UtilsKt$$ExternalSyntheticLambda0`

import com.sydatro.fdroid.data.database.entity.RBLog

import io.ktor.utils.io.WriterJob

import unnamed.performSuspending

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class RBLogDao_Impl(
  __db: RoomDatabase,
) {
  public val __db: RoomDatabase

  public val __upsertAdapterOfRBLog: WriterJob
  init {
    this.__db = __db
    this.__upsertAdapterOfRBLog = WriterJob(`WorkTagDao_Impl$1`(20), `WorkSpecDao_Impl$2`(8),
        6)
  }

  // Upserts each log in its own write
  public suspend fun multipleUpserts(rbLog: List<RBLog>): Unit {
    // An empty list performs no writes.
    for (item: RBLog in rbLog) {
      // Wrapping one item per call means each log is its own write, so a failure part way leaves
      // earlier logs stored.
      val logs: Array<RBLog> = arrayOf(item)
      val _functionResult: Any? = performSuspending(__db, false, true,
          `UtilsKt$$ExternalSyntheticLambda0`(this, logs, 19))
    }
  }
}
