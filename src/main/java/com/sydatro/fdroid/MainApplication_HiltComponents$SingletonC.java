/*
 * Root, app-wide component type. It injects MainApplication and, through its two builder entry
 * points, lets the managers create activity-retained and service components beneath it.
 */
package com.sydatro.fdroid;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class MainApplication_HiltComponents$SingletonC implements MainApplication_GeneratedInjector, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
