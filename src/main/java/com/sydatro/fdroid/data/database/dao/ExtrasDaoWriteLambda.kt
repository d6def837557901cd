/*
 * Wraps an upsert of the given extras rows as a connection function that ExtrasDao_Impl.upsert
 * hands to performSuspending.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.sqlite.SQLiteConnection

import com.sydatro.fdroid.data.database.entity.Extras

public class ExtrasDaoWriteLambda(
  public val dao: ExtrasDao_Impl,
  public val extras: Array<Extras>,
) : Function1<SQLiteConnection, Unit> {

  public override fun invoke(connection: SQLiteConnection): Unit {
    dao.__upsertAdapterOfExtras.upsert(connection, extras)
  }
}
