/*
 * Declares the tracker data access interface, which has no methods.
 */
package com.sydatro.fdroid.database.dao;

public interface TrackerDao {}
