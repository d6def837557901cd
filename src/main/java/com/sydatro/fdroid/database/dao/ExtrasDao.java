/*
 * Declares the extras data access contract; it has no members.
 */
package com.sydatro.fdroid.database.dao;

public interface ExtrasDao {
}
