/*
 * Builder for the view-model component; both setters return the builder and make no use of their
 * argument.
 */
package com.sydatro.fdroid

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * The constructor parameters are not properties, so the built component is not linked to these
 * parents.
 */
internal class `DaggerMainApplication_HiltComponents_SingletonC$ViewModelCBuilder`(
  singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`,
  activityRetainedCImpl: `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ViewModelComponentBuilder {
  // The component binds no view models, so neither instance is kept.
  override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

  override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

  /**
   * Each build returns a new component that binds no view models.
   */
  override fun build(): ViewModelComponent = `DaggerMainApplication_HiltComponents_SingletonC$ViewModelCImpl`()
}
