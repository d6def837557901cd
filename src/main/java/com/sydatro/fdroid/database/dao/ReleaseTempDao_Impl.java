/*
 * Implements ReleaseTempDao, which has no methods, and holds only one static constant.
 */
package com.sydatro.fdroid.database.dao;

public final class ReleaseTempDao_Impl implements ReleaseTempDao {
    public static final int $r8$clinit = 0;
}
