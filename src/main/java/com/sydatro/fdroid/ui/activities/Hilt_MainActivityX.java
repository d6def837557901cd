/*
 * Injects MainActivityX from its activity component and swaps the default view model factory for
 * one that can build injected view models. The constructor registers a listener, so injection runs
 * as soon as the activity has a context. generatedComponent() lazily creates the single
 * ActivityComponentManager that both paths use.
 */
package com.sydatro.fdroid.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Set;

public abstract class Hilt_MainActivityX extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Only the listener reads and sets this, so a second context-available callback does not
     * inject again.
     */
    public boolean injected = false;

    public Hilt_MainActivityX() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            public final void onContextAvailable(Context context) {
                Hilt_MainActivityX activity = Hilt_MainActivityX.this;
                if (!activity.injected) {
                    activity.injected = true;
                    MainActivityX_GeneratedInjector injector = (MainActivityX_GeneratedInjector) activity.generatedComponent();
                    MainActivityX mainActivityX = (MainActivityX) activity;
                    injector.injectMainActivityX(mainActivityX);
                }
            }
        });
    }

    public final Object generatedComponent() {
        // Same double-checked locking as the service: a recheck inside the lock ensures only one
        // manager is ever stored.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // EntryPoints.get looks up this activity's component, which implements
        // DefaultViewModelFactories$ActivityEntryPoint, and asks it for the key set and the view
        // model component builder.
        DefaultViewModelFactories$InternalFactoryFactory hiltInternalFactoryFactory = ((DefaultViewModelFactories$ActivityEntryPoint) EntryPoints.get(DefaultViewModelFactories$ActivityEntryPoint.class, this)).getHiltInternalFactoryFactory();
        // These getClass calls act only as null checks and throw NullPointerException if either
        // factory is null.
        hiltInternalFactoryFactory.getClass();
        defaultViewModelProviderFactory.getClass();
        ViewModelComponentBuilder viewModelComponentBuilder = hiltInternalFactoryFactory.viewModelComponentBuilder;
        Set<String> keySet = hiltInternalFactoryFactory.keySet;
        // View models named in keySet are built through a new ViewModelComponent; all others fall
        // back to the default factory.
        return new HiltViewModelFactory(keySet, defaultViewModelProviderFactory, viewModelComponentBuilder);
    }
}
