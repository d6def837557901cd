/*
 * Declares no methods; ReleaseTempDao_Impl implements it with nothing to provide.
 */
package com.sydatro.fdroid.database.dao;

public interface ReleaseTempDao {}
