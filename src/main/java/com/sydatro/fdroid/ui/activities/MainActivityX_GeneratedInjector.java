/*
 * Lets the activity component fill MainActivityX's injected fields; the listener in
 * Hilt_MainActivityX's constructor calls it.
 */
package com.sydatro.fdroid.ui.activities;

public interface MainActivityX_GeneratedInjector {
    void injectMainActivityX(MainActivityX mainActivityX);
}
