/*
 * Implements ExtrasDao with Room for the extras table, where each row is found by packageName.
 * Writes go through the insert and upsert adapters built in init, or through ExtrasDaoFlagUpdate
 * for a single flag, and bindExtras gives both adapters the same parameter order. Reads share the
 * private read helper, which get runs once and getFlow re-runs whenever the extras table changes.
 * The list queries delegate to numbered branches of ProductDaoQueries.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

import com.sydatro.fdroid.data.database.entity.Extras

import androidx.room.util.performSuspending

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ExtrasDao_Impl(
  __db: RoomDatabase,
) : ExtrasDao {
  public val __db: RoomDatabase

  public val __insertAdapterOfExtras: EntityInsertAdapter<Extras>

  public val __upsertAdapterOfExtras: EntityUpsertAdapter<Extras>
  init {
    this.__db = __db
    // OR ABORT makes a constraint conflict fail the statement with an error, so insert never
    // replaces an existing row.
    this.__insertAdapterOfExtras = ExtrasInsertAdapter("INSERT OR ABORT")
    // Room's upsert adapter first tries the plain INSERT and, when that fails on a unique
    // constraint, runs the UPDATE below for that entity instead.
    this.__upsertAdapterOfExtras = EntityUpsertAdapter<Extras>(ExtrasInsertAdapter("INSERT"),
        object : EntityDeleteOrUpdateAdapter<Extras>() {
      protected override fun createQuery(): String =
          "UPDATE `extras` SET `packageName` = ?,`favorite` = ?,`ignoreUpdates` = ?,`ignoredVersion` = ?,`ignoreVulns` = ?,`allowUnstable` = ? WHERE `packageName` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Extras) {
        bindExtras(statement, entity)
        // Parameter 7 is the WHERE key, while parameters 1 to 6 rewrite every column, including
        // packageName with its own value.
        statement.bindText(7, entity.packageName)
      }
    })
  }

  /**
   * The verb is the only difference between the two inserts; both share the column list and
   * bindExtras.
   */
  private class ExtrasInsertAdapter(private val verb: String) : EntityInsertAdapter<Extras>() {
    protected override fun createQuery(): String =
        "$verb INTO `extras` (`packageName`,`favorite`,`ignoreUpdates`,`ignoredVersion`,`ignoreVulns`,`allowUnstable`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Extras) = bindExtras(statement, entity)
  }

  // Reads the current extras of the package, then hands them to the update function
  public override suspend fun upsertExtra(packageName: String, upsert: suspend ExtrasDao.(Extras?) -> Unit): Unit = performInTransactionSuspending(__db) {
    // The read and the update function's writes run in one transaction, so no other write comes
    // between them.
    val _functionResult: Any? = get(packageName)
    // The function runs with this DAO as receiver and gets null when the package has no row yet,
    // so it can create one.
    upsert(this, _functionResult as Extras?)
  }
  public override suspend fun insert(vararg extras: Extras): Unit {
    val extrasArray = extras as Array<Extras>
    // The two flags mean not read-only and inside a transaction; every write in this class passes
    // the same pair.
    val _functionResult: Any? = performSuspending(__db, false, true, { _connection ->
      __insertAdapterOfExtras.insert(_connection, extrasArray)
    })
  }

  public override suspend fun upsert(vararg extras: Extras): Unit =
      performSuspending(__db, false, true, ExtrasDaoWriteLambda(this, extras as Array<Extras>))

  /**
   * Runs read-only and outside a transaction, unlike the writes.
   */
  public override suspend fun get(packageName: String): Extras? = performSuspending(__db, true, false) { read(it, packageName) }

  /**
   * The flow re-runs read whenever the extras table changes and emits null while the package has
   * no row.
   */
  public override fun getFlow(packageName: String): Flow<Extras?> = createFlow(__db, false, arrayOf("extras")) { read(it, packageName) }

  private fun read(_connection: SQLiteConnection, packageName: String): Extras? =
    _connection.prepare("SELECT * FROM extras WHERE packageName = ?").use { _stmt ->
      _stmt.bindText(1, packageName)
      if (!_stmt.step()) return@use null
      // Columns are found by name, so the column order of SELECT * does not matter, and a missing
      // column throws. Stored integers become true when nonzero.
      Extras(_stmt.getText(getColumnIndexOrThrow(_stmt, "packageName")),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "favorite")) != 0L,
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "ignoreUpdates")) != 0L,
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "ignoredVersion")),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "ignoreVulns")) != 0L,
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "allowUnstable")) != 0L)
    }

  public override suspend fun setIgnoreVulns(packageName: String, value: Boolean): Unit =
      performSuspending(__db, false, true, ExtrasDaoFlagUpdate(value, packageName, 0))

  public override suspend fun setIgnoreUpdates(packageName: String, value: Boolean): Unit =
      performSuspending(__db, false, true, ExtrasDaoFlagUpdate(value, packageName, 1))

  public override suspend fun setAllowUnstable(packageName: String, value: Boolean): Unit =
      performSuspending(__db, false, true, ExtrasDaoFlagUpdate(value, packageName, 2))

  /**
   * The last argument is ExtrasDaoFlagUpdate's column selector; 3 falls into its default branch,
   * which writes favorite.
   */
  public override suspend fun setFavorite(packageName: String, value: Boolean): Unit =
      performSuspending(__db, false, true, ExtrasDaoFlagUpdate(value, packageName, 3))

  /**
   * Runs branch 2 of ProductDaoQueries as a blocking read; getAllFlow observes the same branch.
   */
  public override fun getAll(): List<Extras> = __db.runQuery(2)

  @Suppress("UNCHECKED_CAST")
  public override fun getAllFlow(): Flow<List<Extras>> = createFlow(__db, false, arrayOf("extras")) { ProductDaoQueries(2).invoke(it) as List<Extras> }

  public override fun getFavorites(): List<String> = __db.runQuery(1)
}

/**
 * Fills parameters 1 to 6 in the column order shared by the INSERT and UPDATE statements, writing
 * booleans as 1 or 0.
 */
private fun bindExtras(statement: SQLiteStatement, entity: Extras) {
  statement.bindText(1, entity.packageName)
  statement.bindLong(2, if (entity.favorite) 1L else 0L)
  statement.bindLong(3, if (entity.ignoreUpdates) 1L else 0L)
  statement.bindLong(4, entity.ignoredVersion)
  statement.bindLong(5, if (entity.ignoreVulns) 1L else 0L)
  statement.bindLong(6, if (entity.allowUnstable) 1L else 0L)
}

/**
 * Runs one query branch of ProductDaoQueries: a read by default, a write transaction when
 * [write] is set.
 */
internal fun <R> RoomDatabase.runQuery(classId: Int, write: Boolean = false): R =
    performBlocking(this, !write, write) { ProductDaoQueries(classId.toByte()).invoke(it) as R }
