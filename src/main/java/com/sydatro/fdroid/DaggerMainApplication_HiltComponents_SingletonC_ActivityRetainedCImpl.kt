/*
 * Activity-retained component that hands out activity builders and a retained lifecycle object.
 * The lifecycle is created by SwitchingProvider and cached by DoubleCheck, so one component
 * returns one instance.
 */
package com.sydatro.fdroid

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DoubleCheck

import javax.inject.Provider

internal class `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(
    val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`
) : MainApplication_HiltComponents.ActivityRetainedC() {
  /**
   * Self-reference, so activity builders receive this component as their activity-retained parent.
   */
  val activityRetainedCImpl: `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCImpl` =
      this

  var provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
      DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())

  override fun activityComponentBuilder(): `DaggerMainApplication_HiltComponents_SingletonC$ActivityCBuilder` =
      `DaggerMainApplication_HiltComponents_SingletonC$ActivityCBuilder`(singletonCImpl,
      activityRetainedCImpl)

  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
      provideActivityRetainedLifecycleProvider.get()

  class SwitchingProvider<T> : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun `get`(): T {
      // Creates a new RetainedLifecycleImpl on each get; only the DoubleCheck wrapper limits it to
      // one per component.
      return RetainedLifecycleImpl() as T
    }
  }
}
