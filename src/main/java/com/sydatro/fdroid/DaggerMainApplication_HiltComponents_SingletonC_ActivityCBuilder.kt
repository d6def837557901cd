/*
 * Builds the activity-level component and gives it the singleton and activity-retained components
 * this builder was created with.
 */
package com.sydatro.fdroid

import android.app.Activity

import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder

internal class `DaggerMainApplication_HiltComponents_SingletonC$ActivityCBuilder`(
    val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`,
    val activityRetainedCImpl: `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ActivityComponentBuilder {
  /**
   * The activity is neither stored nor passed to build; the call only returns the builder for
   * chaining.
   */
  override fun activity(activity: Activity): ActivityComponentBuilder = this

  override fun build(): ActivityComponent =
      `DaggerMainApplication_HiltComponents_SingletonC$ActivityCImpl`(singletonCImpl, activityRetainedCImpl)
}
