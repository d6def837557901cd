/*
 * Component type for one activity. It injects MainActivityX and, as
 * DefaultViewModelFactories$ActivityEntryPoint, supplies what
 * Hilt_MainActivityX.getDefaultViewModelProviderFactory fetches through EntryPoints.get.
 */
package com.sydatro.fdroid;

import com.sydatro.fdroid.ui.activities.MainActivityX_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$ActivityEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class MainApplication_HiltComponents$ActivityC implements ActivityComponent, MainActivityX_GeneratedInjector, DefaultViewModelFactories$ActivityEntryPoint, GeneratedComponent {
}
