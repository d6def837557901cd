package com.sydatro.fdroid

/**
 * Carries only the parent components; it holds no activity-level state.
 */
internal class `DaggerMainApplication_HiltComponents_SingletonC$ActivityCBuilder`(
    val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`,
    val activityRetainedCImpl: `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
)
