/*
 * Component type for a service; through SyncService_GeneratedInjector it fills SyncService's
 * fields when Hilt_SyncService.onCreate runs.
 */
package com.sydatro.fdroid;

import com.sydatro.fdroid.service.SyncService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class MainApplication_HiltComponents$ServiceC implements ServiceComponent, SyncService_GeneratedInjector, GeneratedComponent {
}
