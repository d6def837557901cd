/*
 * Creates the app-wide singleton component on demand and injects MainApplication's fields from it
 * in onCreate. The supplier builds DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl,
 * and generatedComponent() hands that component out through componentManager.
 */
package com.sydatro.fdroid;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        public Object get() {
            return new DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl();
        }
    });
    /**
     * Set before injection starts, so a repeated onCreate call does not inject a second time.
     */
    public boolean injected = false;

    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public void onCreate() {
        if (!injected) {
            injected = true;
            MainApplication_GeneratedInjector injectorGeneratedComponent = (MainApplication_GeneratedInjector) generatedComponent();
            MainApplication mainApplication = (MainApplication) this;
            injectorGeneratedComponent.injectMainApplication(mainApplication);
        }
        // Injection comes first so the injected fields are already set when Application.onCreate
        // runs.
        super.onCreate();
    }
}
