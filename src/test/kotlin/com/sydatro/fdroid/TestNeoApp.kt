package com.sydatro.fdroid

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper

/**
 * Robolectric makes this in NeoApp's place (a Test-prefixed Application of the same package), so
 * that WorkManager starts as the host would start it, through work-testing's helper, before NeoApp
 * schedules its work.
 */
class TestNeoApp : NeoApp() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        super.onCreate()
    }
}
