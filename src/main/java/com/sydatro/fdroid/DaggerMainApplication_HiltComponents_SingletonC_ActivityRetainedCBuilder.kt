/*
 * Creates a new activity-retained component on every build call, linked to the singleton component
 * it was given.
 */
package com.sydatro.fdroid

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder

internal class `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
    val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`
) : ActivityRetainedComponentBuilder {
  override fun build(): ActivityRetainedComponent = `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(singletonCImpl)
}
