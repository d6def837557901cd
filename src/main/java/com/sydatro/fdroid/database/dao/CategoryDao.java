/*
 * Declares the category data access contract that CategoryDao_Impl implements.
 */
package com.sydatro.fdroid.database.dao;

public interface CategoryDao {
}
