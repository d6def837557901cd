/*
 * Lets the service component fill SyncService's fields; Hilt_SyncService.onCreate calls it once
 * per instance.
 */
package com.sydatro.fdroid.service;

public interface SyncService_GeneratedInjector {
    void injectSyncService(SyncService syncService);
}
