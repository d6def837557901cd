package com.sydatro.fdroid.data.database.dao

import androidx.room.RoomDatabase
import androidx.work.impl.model.`WorkSpecDao_Impl$2`
import androidx.work.impl.model.`WorkTagDao_Impl$1`

import com.sydatro.fdroid.data.database.entity.Extras

import io.ktor.utils.io.WriterJob

import kotlin.text.`StringsKt__IndentKt$$ExternalSyntheticLambda0`

import unnamed.performSuspending

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ExtrasDao_Impl(
  __db: RoomDatabase,
) {
  public val __db: RoomDatabase

  public val __insertAdapterOfExtras: `WorkTagDao_Impl$1`

  public val __upsertAdapterOfExtras: WriterJob
  init {
    this.__db = __db
    this.__insertAdapterOfExtras = `WorkTagDao_Impl$1`(13)
    this.__upsertAdapterOfExtras = WriterJob(`WorkTagDao_Impl$1`(14), `WorkSpecDao_Impl$2`(4),
        6)
  }

  // Reads the current extras of the package, then hands them to the update function
  public suspend fun upsertExtra(packageName: String, upsert: suspend ExtrasDao_Impl.(Extras?) -> Unit): Unit {
    // The read runs in its own call, so the row can change before the update function writes; read
    // and write are not one transaction.
    val _functionResult: Any? = performSuspending(__db, true, false,
        `StringsKt__IndentKt$$ExternalSyntheticLambda0`(packageName, 7))
    // A package with no extras row yet reaches the update function as null.
    upsert(this, _functionResult as Extras?)
  }
  public suspend fun insert(vararg extras: Any?): Unit {
    // Unchecked cast: any element that is not an Extras fails here with a ClassCastException
    // rather than at the call site.
    val extrasArray = extras as Array<Extras>
    // Plain insert adapter, not the upsert one, so a conflicting row is handled by the insert rule
    // rather than replaced.
    val _functionResult: Any? = performSuspending(__db, false, true, { _connection ->
      __insertAdapterOfExtras.insert(_connection, extrasArray)
    })
  }
}
