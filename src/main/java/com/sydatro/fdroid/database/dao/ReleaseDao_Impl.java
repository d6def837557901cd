/*
 * Implements ReleaseDao, which has no methods, and holds only one static constant.
 */
package com.sydatro.fdroid.database.dao;

public final class ReleaseDao_Impl implements ReleaseDao {
    public static final int $r8$clinit = 0;
}
