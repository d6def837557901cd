package com.sydatro.fdroid

/**
 * Holds only the singleton component; nothing else is passed in.
 */
internal class `DaggerMainApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
    val singletonCImpl: `DaggerMainApplication_HiltComponents_SingletonC$SingletonCImpl`
)
