/*
 * Stores Repository rows in the repository SQLite table through Room, turning each entity into 21
 * bound columns and back. Three statement adapters built once in the constructor do the writing: a
 * replacing insert, a replacing update by id, and an upsert made of a plain insert plus an update.
 * insertOrUpdate looks up each incoming item by address and sends it to the insert or upsert
 * adapter inside one transaction, while put chooses by whether the id is positive and uses the
 * insert and update adapters. The remaining reads and clears hand a number to runQuery on the
 * database, and getAllFlow re-runs its query whenever the repository table changes.
 */
package com.sydatro.fdroid.`data`.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.sydatro.fdroid.`data`.database.entity.LatestSyncs
import com.sydatro.fdroid.`data`.database.entity.Repository
import kotlinx.coroutines.flow.Flow

/**
 * UNCHECKED_CAST covers the cast of the query result to List<Repository> in getAllFlow.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "NAME_SHADOWING")
public class RepositoryDao_Impl(
  private val __db: RoomDatabase,
) : RepositoryDao {
  /**
   * Shared by insertOrUpdate and put for new rows; because of OR REPLACE, a row that breaks a
   * uniqueness constraint deletes the old row instead of failing.
   */
  private val __insertAdapterOfRepository: EntityInsertAdapter<Repository>
  /**
   * Used only by put; matches rows by id, and OR REPLACE resolves a constraint conflict caused by
   * the new values by removing the conflicting row.
   */
  private val __updateAdapterOfRepository: EntityDeleteOrUpdateAdapter<Repository>
  /**
   * Room's upsert first tries the plain insert and, when that fails on a unique constraint, runs
   * the update for the same entity.
   */
  private val __upsertAdapterOfRepository: EntityUpsertAdapter<Repository>
  init {
    this.__insertAdapterOfRepository = object : EntityInsertAdapter<Repository>() {
      // nullif turns a bound id of 0 into NULL, so the table picks the id; any other id, for
      // example 7, is stored as given.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `repository` (`id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entryLastModified`,`entityTag`,`entryEntityTag`,`updated`,`timestamp`,`authentication`,`webBaseUrl`,`mirrorRotation`,`trusted`,`lastError`,`lastErrorType`,`disabledMirrors`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binding positions must follow the column list in createQuery one for one: lists go through
      // Converters.stringListToString, and booleans become 1 or 0.
      protected override fun bind(statement: SQLiteStatement, entity: Repository) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.address)
        statement.bindText(3, Converters.stringListToString(entity.mirrors))
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.description)
        statement.bindLong(6, entity.version.toLong())
        // Stored as 1 or 0; the read in insertOrUpdate treats any nonzero value as true.
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.fingerprint)
        statement.bindText(9, entity.lastModified)
        statement.bindText(10, entity.entryLastModified)
        statement.bindText(11, entity.entityTag)
        statement.bindText(12, entity.entryEntityTag)
        statement.bindLong(13, entity.updated)
        statement.bindLong(14, entity.timestamp)
        statement.bindText(15, entity.authentication)
        statement.bindText(16, entity.webBaseUrl)
        val _tmp_1: Int = if (entity.mirrorRotation) 1 else 0
        statement.bindLong(17, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.trusted) 1 else 0
        statement.bindLong(18, _tmp_2.toLong())
        statement.bindText(19, entity.lastError)
        // The Int is widened to Long, since SQLite binds integers only as 64-bit values.
        statement.bindLong(20, entity.lastErrorType.toLong())
        statement.bindText(21, Converters.stringListToString(entity.disabledMirrors))
      }
    }
    this.__updateAdapterOfRepository = object : EntityDeleteOrUpdateAdapter<Repository>() {
      // There are 22 placeholders: 21 for SET and a last one for the WHERE id.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `repository` SET `id` = ?,`address` = ?,`mirrors` = ?,`name` = ?,`description` = ?,`version` = ?,`enabled` = ?,`fingerprint` = ?,`lastModified` = ?,`entryLastModified` = ?,`entityTag` = ?,`entryEntityTag` = ?,`updated` = ?,`timestamp` = ?,`authentication` = ?,`webBaseUrl` = ?,`mirrorRotation` = ?,`trusted` = ?,`lastError` = ?,`lastErrorType` = ?,`disabledMirrors` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Repository) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.address)
        statement.bindText(3, Converters.stringListToString(entity.mirrors))
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.description)
        statement.bindLong(6, entity.version.toLong())
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.fingerprint)
        statement.bindText(9, entity.lastModified)
        statement.bindText(10, entity.entryLastModified)
        statement.bindText(11, entity.entityTag)
        statement.bindText(12, entity.entryEntityTag)
        statement.bindLong(13, entity.updated)
        statement.bindLong(14, entity.timestamp)
        statement.bindText(15, entity.authentication)
        statement.bindText(16, entity.webBaseUrl)
        val _tmp_1: Int = if (entity.mirrorRotation) 1 else 0
        statement.bindLong(17, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.trusted) 1 else 0
        statement.bindLong(18, _tmp_2.toLong())
        statement.bindText(19, entity.lastError)
        statement.bindLong(20, entity.lastErrorType.toLong())
        statement.bindText(21, Converters.stringListToString(entity.disabledMirrors))
        // The WHERE takes the entity's own id, so an id with no stored row updates nothing and
        // raises no error.
        statement.bindLong(22, entity.id)
      }
    }
    this.__upsertAdapterOfRepository = EntityUpsertAdapter<Repository>(object :
        EntityInsertAdapter<Repository>() {
      // No OR REPLACE here, so a duplicate key raises the constraint error that makes the upsert
      // switch to its update statement.
      protected override fun createQuery(): String =
          "INSERT INTO `repository` (`id`,`address`,`mirrors`,`name`,`description`,`version`,`enabled`,`fingerprint`,`lastModified`,`entryLastModified`,`entityTag`,`entryEntityTag`,`updated`,`timestamp`,`authentication`,`webBaseUrl`,`mirrorRotation`,`trusted`,`lastError`,`lastErrorType`,`disabledMirrors`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Repository) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.address)
        statement.bindText(3, Converters.stringListToString(entity.mirrors))
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.description)
        statement.bindLong(6, entity.version.toLong())
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.fingerprint)
        statement.bindText(9, entity.lastModified)
        statement.bindText(10, entity.entryLastModified)
        statement.bindText(11, entity.entityTag)
        statement.bindText(12, entity.entryEntityTag)
        statement.bindLong(13, entity.updated)
        statement.bindLong(14, entity.timestamp)
        statement.bindText(15, entity.authentication)
        statement.bindText(16, entity.webBaseUrl)
        val _tmp_1: Int = if (entity.mirrorRotation) 1 else 0
        statement.bindLong(17, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.trusted) 1 else 0
        statement.bindLong(18, _tmp_2.toLong())
        statement.bindText(19, entity.lastError)
        statement.bindLong(20, entity.lastErrorType.toLong())
        statement.bindText(21, Converters.stringListToString(entity.disabledMirrors))
      }
    }, object : EntityDeleteOrUpdateAdapter<Repository>() {
      // This is the fallback half of the upsert; it writes all columns to the row whose id matches
      // the entity.
      protected override fun createQuery(): String =
          "UPDATE `repository` SET `id` = ?,`address` = ?,`mirrors` = ?,`name` = ?,`description` = ?,`version` = ?,`enabled` = ?,`fingerprint` = ?,`lastModified` = ?,`entryLastModified` = ?,`entityTag` = ?,`entryEntityTag` = ?,`updated` = ?,`timestamp` = ?,`authentication` = ?,`webBaseUrl` = ?,`mirrorRotation` = ?,`trusted` = ?,`lastError` = ?,`lastErrorType` = ?,`disabledMirrors` = ? WHERE `id` = ?"

      // The binding repeats the other adapters' order, with position 22 binding the id for the
      // WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: Repository) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.address)
        statement.bindText(3, Converters.stringListToString(entity.mirrors))
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.description)
        statement.bindLong(6, entity.version.toLong())
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.fingerprint)
        statement.bindText(9, entity.lastModified)
        statement.bindText(10, entity.entryLastModified)
        statement.bindText(11, entity.entityTag)
        statement.bindText(12, entity.entryEntityTag)
        statement.bindLong(13, entity.updated)
        statement.bindLong(14, entity.timestamp)
        statement.bindText(15, entity.authentication)
        statement.bindText(16, entity.webBaseUrl)
        val _tmp_1: Int = if (entity.mirrorRotation) 1 else 0
        statement.bindLong(17, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.trusted) 1 else 0
        statement.bindLong(18, _tmp_2.toLong())
        statement.bindText(19, entity.lastError)
        statement.bindLong(20, entity.lastErrorType.toLong())
        statement.bindText(21, Converters.stringListToString(entity.disabledMirrors))
        statement.bindLong(22, entity.id)
      }
    })
  }

  // Matches existing entries by address; unknown ones are inserted with id 0 so a new id is assigned
  public override suspend fun insertOrUpdate(vararg repositorys: Repository): Unit = performInTransactionSuspending(__db) {
    // Sets rely on Repository's data-class equality, so passing the same value twice writes it
    // only once.
    val _objsToUpdate: MutableSet<Repository> = mutableSetOf<Repository>()
    val _objsToInsert: MutableSet<Repository> = mutableSetOf<Repository>()
    // LIMIT 1 means that if several rows share an address, only the id of the first row returned
    // is reused.
    val _sql: String = "SELECT * FROM repository WHERE address = ? LIMIT 1"
    for (_item: Repository in repositorys) {
      // Runs a read-only step on the enclosing transaction's connection, once per item, so n items
      // cost n lookups before any write.
      val _existing: Repository? = performSuspending(__db, true, false) { _connection ->
        var _result: Repository? = null
        _connection.prepare(_sql).use { _stmt ->
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, _item.address)
          // Columns are found by name, so the order of SELECT * does not matter, but a missing
          // column throws before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
          val _columnIndexOfMirrors: Int = getColumnIndexOrThrow(_stmt, "mirrors")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
          val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
          val _columnIndexOfFingerprint: Int = getColumnIndexOrThrow(_stmt, "fingerprint")
          val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
          val _columnIndexOfEntryLastModified: Int = getColumnIndexOrThrow(_stmt, "entryLastModified")
          val _columnIndexOfEntityTag: Int = getColumnIndexOrThrow(_stmt, "entityTag")
          val _columnIndexOfEntryEntityTag: Int = getColumnIndexOrThrow(_stmt, "entryEntityTag")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
          val _columnIndexOfAuthentication: Int = getColumnIndexOrThrow(_stmt, "authentication")
          val _columnIndexOfWebBaseUrl: Int = getColumnIndexOrThrow(_stmt, "webBaseUrl")
          val _columnIndexOfMirrorRotation: Int = getColumnIndexOrThrow(_stmt, "mirrorRotation")
          val _columnIndexOfTrusted: Int = getColumnIndexOrThrow(_stmt, "trusted")
          val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "lastError")
          val _columnIndexOfLastErrorType: Int = getColumnIndexOrThrow(_stmt, "lastErrorType")
          val _columnIndexOfDisabledMirrors: Int = getColumnIndexOrThrow(_stmt, "disabledMirrors")
          // When step() finds no row, _result stays null and the item takes the insert path.
          if (_stmt.step()) {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpAddress: String
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            val _tmpMirrors: List<String>
            // stringToStringList reverses stringListToString, which the adapters use when they
            // write this column.
            _tmpMirrors = Converters.stringToStringList(_stmt.getText(_columnIndexOfMirrors))
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            val _tmpVersion: Int
            // The stored 64-bit value is truncated to Int, as are lastErrorType and the flags
            // below.
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
            val _tmpEnabled: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
            _tmpEnabled = _tmp != 0
            val _tmpFingerprint: String
            _tmpFingerprint = _stmt.getText(_columnIndexOfFingerprint)
            val _tmpLastModified: String
            _tmpLastModified = _stmt.getText(_columnIndexOfLastModified)
            val _tmpEntryLastModified: String
            _tmpEntryLastModified = _stmt.getText(_columnIndexOfEntryLastModified)
            val _tmpEntityTag: String
            _tmpEntityTag = _stmt.getText(_columnIndexOfEntityTag)
            val _tmpEntryEntityTag: String
            _tmpEntryEntityTag = _stmt.getText(_columnIndexOfEntryEntityTag)
            val _tmpUpdated: Long
            _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated)
            val _tmpTimestamp: Long
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
            val _tmpAuthentication: String
            _tmpAuthentication = _stmt.getText(_columnIndexOfAuthentication)
            val _tmpWebBaseUrl: String
            _tmpWebBaseUrl = _stmt.getText(_columnIndexOfWebBaseUrl)
            val _tmpMirrorRotation: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfMirrorRotation).toInt()
            _tmpMirrorRotation = _tmp_1 != 0
            val _tmpTrusted: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfTrusted).toInt()
            _tmpTrusted = _tmp_2 != 0
            val _tmpLastError: String
            _tmpLastError = _stmt.getText(_columnIndexOfLastError)
            val _tmpLastErrorType: Int
            _tmpLastErrorType = _stmt.getLong(_columnIndexOfLastErrorType).toInt()
            val _tmpDisabledMirrors: List<String>
            _tmpDisabledMirrors = Converters.stringToStringList(_stmt.getText(_columnIndexOfDisabledMirrors))
            _result = Repository(_tmpId,_tmpAddress,_tmpMirrors,_tmpName,_tmpDescription,_tmpVersion,_tmpEnabled,_tmpFingerprint,_tmpLastModified,_tmpEntryLastModified,_tmpEntityTag,_tmpEntryEntityTag,_tmpUpdated,_tmpTimestamp,_tmpAuthentication,_tmpWebBaseUrl,_tmpMirrorRotation,_tmpTrusted,_tmpLastError,_tmpLastErrorType,_tmpDisabledMirrors)
          }
        }
        _result
      }
      // Example: a stored row has id 5 and address A; an incoming item with id 0 and address A
      // becomes a copy with id 5, its plain INSERT clashes on that id, and the upsert updates row
      // 5.
      if (_existing != null) {
        _objsToUpdate.add(_item.copy(id = _existing.id))
      } else {
        // Any incoming id is dropped, so nullif stores NULL and the table assigns a new id even if
        // the caller set one.
        _objsToInsert.add(_item.copy(id = 0))
      }
    }
    // The lookups, inserts and upserts run in one transaction, so a failure in the second write
    // leaves nothing committed and no other call writes between a lookup and its write.
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfRepository.insert(_connection, _objsToInsert.toTypedArray())
    }
    // Inserts always run before upserts, so a new item sees none of the changes made to existing
    // rows in this call.
    performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfRepository.upsert(_connection, _objsToUpdate.toTypedArray())
    }
  }

  /**
   * put does no address lookup; the caller's id alone chooses between insert and update.
   */
  public override suspend fun put(vararg repositorys: Repository) {
    val _objsToUpdate: MutableList<Repository> = mutableListOf<Repository>()
    val _objsToInsert: MutableList<Repository> = mutableListOf<Repository>()
    for (_item: Repository in repositorys) {
      // Only positive ids count as existing; an id of 0 becomes NULL through nullif, and a
      // negative id is inserted with that id unchanged.
      if (_item.id > 0) {
        _objsToUpdate.add(_item)
      } else {
        _objsToInsert.add(_item)
      }
    }
    // Each performSuspending call here runs as its own write transaction, so if the update step
    // fails, the inserts made before it stay committed.
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfRepository.insert(_connection, _objsToInsert.toTypedArray())
    }
    // handleMultiple returns the number of rows changed, and that number is discarded here.
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfRepository.handleMultiple(_connection, _objsToUpdate.toTypedArray())
    }
  }

  public override fun getAll(): List<Repository> = __db.runQuery(27)

  /**
   * The flow watches only the repository table; the false argument means it is not run in a
   * transaction.
   */
  public override fun getAllFlow(): Flow<List<Repository>> = createFlow(__db, false, arrayOf("repository")) {
    ProductDaoQueries(-1).invoke(it) as List<Repository>
  }

  public override fun getAllMap(): Map<Long, Repository> = __db.runQuery(28)

  public override fun getAllEnabled(): List<Repository> = __db.runQuery(26)

  public override fun getDisabledIds(): List<Long> = __db.runQuery(21)

  public override fun latestUpdates(): LatestSyncs = __db.runQuery(22)

  /**
   * This method and emptyTable are the only ones that pass write = true to runQuery; the other
   * queries use its default.
   */
  public override fun forgetLastModifications(): Unit = __db.runQuery(23, write = true)

  public override fun count(): Int = __db.runQuery(25)

  public override fun emptyTable(): Unit = __db.runQuery(24, write = true)
}
