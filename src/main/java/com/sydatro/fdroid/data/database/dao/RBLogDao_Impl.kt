/*
 * Implements RBLogDao with Room for the rb_log table. Every write goes through one upsert adapter:
 * an INSERT of all eleven columns that, on a unique constraint conflict, becomes an UPDATE of the
 * row with the same hash, packageName and timestamp. bindRBLog gives both statements parameters 1
 * to 11. getFlow watches the table and emits only the newest log of a package.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

import com.sydatro.fdroid.data.database.entity.RBLog
import kotlinx.coroutines.flow.Flow

import androidx.room.util.performSuspending

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class RBLogDao_Impl(
  __db: RoomDatabase,
) : RBLogDao {
  public val __db: RoomDatabase

  public val __upsertAdapterOfRBLog: EntityUpsertAdapter<RBLog>
  init {
    this.__db = __db
    this.__upsertAdapterOfRBLog = EntityUpsertAdapter<RBLog>(object : EntityInsertAdapter<RBLog>() {
      protected override fun createQuery(): String =
          "INSERT INTO `rb_log` (`hash`,`repository`,`apk_url`,`packageName`,`versionCode`,`versionName`,`tag`,`commit`,`timestamp`,`reproducible`,`error`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RBLog) = bindRBLog(statement, entity)
    }, object : EntityDeleteOrUpdateAdapter<RBLog>() {
      protected override fun createQuery(): String =
          "UPDATE `rb_log` SET `hash` = ?,`repository` = ?,`apk_url` = ?,`packageName` = ?,`versionCode` = ?,`versionName` = ?,`tag` = ?,`commit` = ?,`timestamp` = ?,`reproducible` = ?,`error` = ? WHERE `hash` = ? AND `packageName` = ? AND `timestamp` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RBLog) {
        bindRBLog(statement, entity)
        statement.bindText(12, entity.hash)
        statement.bindText(13, entity.packageName)
        // Parameters 12 to 14 are the WHERE key, so the update overwrites only the row that
        // matches all three values.
        statement.bindLong(14, entity.timestamp)
      }
    })
  }

  // Upserts each log in its own write
  public override suspend fun multipleUpserts(rbLog: List<RBLog>): Unit {
    // Each call runs as its own transaction, so if one item fails, the items before it stay
    // written.
    for (item: RBLog in rbLog) {
      val logs: Array<RBLog> = arrayOf(item)
      val _functionResult: Any? = upsert(*logs)
    }
  }

  /**
   * Runs not read-only and inside a transaction.
   */
  public override suspend fun upsert(vararg rbLog: RBLog): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfRBLog.upsert(_connection, rbLog as Array<RBLog>)
  }

  // The newest log of the package
  public override fun getFlow(packageName: String): Flow<RBLog?> = createFlow(__db, false, arrayOf("rb_log")) { _connection ->
    _connection.prepare("SELECT * FROM rb_log WHERE packageName = ? ORDER BY timestamp DESC LIMIT 1").use { _stmt ->
      _stmt.bindText(1, packageName)
      // A package with no log yields null.
      if (!_stmt.step()) return@use null
      // Looks up a column index by name on every call, and a missing column throws.
      val column = { name: String -> getColumnIndexOrThrow(_stmt, name) }
      RBLog(_stmt.getText(column("hash")), _stmt.getText(column("repository")), _stmt.getText(column("apk_url")),
          _stmt.getText(column("packageName")), _stmt.getLong(column("versionCode")), _stmt.getText(column("versionName")),
          _stmt.getText(column("tag")), _stmt.getText(column("commit")), _stmt.getLong(column("timestamp")),
          if (_stmt.isNull(column("reproducible"))) null else _stmt.getLong(column("reproducible")) != 0L,
          if (_stmt.isNull(column("error"))) null else _stmt.getText(column("error")))
    }
  }
}

/**
 * Binds in the INSERT column order; the entity's version fills the versionName column.
 */
private fun bindRBLog(statement: SQLiteStatement, entity: RBLog) {
  statement.bindText(1, entity.hash)
  statement.bindText(2, entity.repository)
  statement.bindText(3, entity.apkUrl)
  statement.bindText(4, entity.packageName)
  statement.bindLong(5, entity.versionCode)
  statement.bindText(6, entity.version)
  statement.bindText(7, entity.tag)
  statement.bindText(8, entity.commit)
  statement.bindLong(9, entity.timestamp)
  val reproducible = entity.reproducible
  // Null is written as SQL NULL rather than 0, so an unknown result stays distinct from false.
  if (reproducible == null) statement.bindNull(10) else statement.bindLong(10, if (reproducible) 1L else 0L)
  val error = entity.error
  if (error == null) statement.bindNull(11) else statement.bindText(11, error)
}
