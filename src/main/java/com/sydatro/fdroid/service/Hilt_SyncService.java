/*
 * Lazily creates one ServiceComponentManager for this service and injects SyncService from the
 * component it yields. Injection happens once, at the start of onCreate, before
 * ConnectionService's own onCreate runs.
 */
package com.sydatro.fdroid.service;

import android.os.IBinder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SyncService<T extends IBinder> extends ConnectionService<T> implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock. The second check inside the lock
        // stops two threads from both building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void onCreate() {
        if (!injected) {
            injected = true;
            ((SyncService_GeneratedInjector) generatedComponent()).injectSyncService((SyncService) this);
        }
        super.onCreate();
    }
}
