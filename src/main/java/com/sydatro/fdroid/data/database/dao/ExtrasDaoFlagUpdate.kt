/*
 * Updates a single boolean flag of the extras row whose packageName matches, running as a function
 * on an open SQLite connection. The column byte selects which UPDATE is prepared: 0 for
 * ignoreVulns, 1 for ignoreUpdates, 2 for allowUnstable, and any other value for favorite.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Sets one boolean column of an extras row; the selector picks the column
public class ExtrasDaoFlagUpdate(
  public val value: Boolean,
  public val packageName: String,
  public val column: Byte,
) : Function1<SQLiteConnection, Unit> {

  public override fun invoke(connection: SQLiteConnection): Unit {
    // The flag is stored as 1 or 0, and readers turn any nonzero value back into true.
    val flag = if (value) 1 else 0
    when (column.toInt()) {
      0 -> {
        val _stmt: SQLiteStatement = connection.prepare("UPDATE extras SET ignoreVulns = ? WHERE packageName = ?")
        try {
          _stmt.bindLong(1, flag.toLong())
          _stmt.bindText(2, packageName)
          // If no row has this packageName, the UPDATE changes nothing and no row is created.
          _stmt.step()
        } finally {
          // Closing in finally releases the statement even when binding or stepping throws.
          _stmt.close()
        }
      }
      1 -> {
        val _stmt: SQLiteStatement = connection.prepare("UPDATE extras SET ignoreUpdates = ? WHERE packageName = ?")
        try {
          _stmt.bindLong(1, flag.toLong())
          _stmt.bindText(2, packageName)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
      2 -> {
        val _stmt: SQLiteStatement = connection.prepare("UPDATE extras SET allowUnstable = ? WHERE packageName = ?")
        try {
          _stmt.bindLong(1, flag.toLong())
          _stmt.bindText(2, packageName)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val _stmt: SQLiteStatement = connection.prepare("UPDATE extras SET favorite = ? WHERE packageName = ?")
        try {
          _stmt.bindLong(1, flag.toLong())
          _stmt.bindText(2, packageName)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
