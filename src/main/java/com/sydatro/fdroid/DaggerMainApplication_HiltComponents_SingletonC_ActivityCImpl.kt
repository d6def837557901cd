/*
 * Activity-level component made by the activity builder; it sets no fields on MainActivityX and
 * supplies Hilt's view-model factory setup.
 */
package com.sydatro.fdroid

import com.sydatro.fdroid.ui.activities.MainActivityX

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

import java.util.Collections

internal class `DaggerMainApplication_HiltComponents_SingletonC$ActivityCImpl`(
    val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`,
    val activityRetainedCImpl: `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : MainApplication_HiltComponents.ActivityC() {
  /**
   * Empty body, so MainActivityX receives no injected fields from this component.
   */
  override fun injectMainActivityX(mainActivityX: MainActivityX) {
  }

  /**
   * Passes an empty set and a new view-model builder that shares this component's parents; each
   * call creates new objects.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
    return DefaultViewModelFactories.InternalFactoryFactory(Collections.emptySet(),
        `DaggerMainApplication_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl,
        activityRetainedCImpl))
  }
}
