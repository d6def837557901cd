package com.sydatro.fdroid

/**
 * Carries only the singleton component that ServiceCImpl needs.
 */
internal class `DaggerMainApplication_HiltComponents_SingletonC$ServiceCBuilder`(
    val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`
)
