/*
 * Component type for one view model; HiltViewModelFactory gets view model factories from it
 * through ViewModelFactoriesEntryPoint.
 */
package com.sydatro.fdroid;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class MainApplication_HiltComponents$ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
