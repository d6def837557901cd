package com.sydatro.fdroid

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * The constructor arguments are not stored, so the builder keeps no reference to them.
 */
internal class `DaggerMainApplication_HiltComponents_SingletonC$ViewModelCBuilder`(
  singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`,
  activityRetainedCImpl: `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ViewModelComponentBuilder
