/*
 * Lets the singleton component fill MainApplication's injected fields;
 * Hilt_MainApplication.onCreate calls it.
 */
package com.sydatro.fdroid;

public interface MainApplication_GeneratedInjector {
    void injectMainApplication(MainApplication mainApplication);
}
