package com.sydatro.fdroid

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

class NeoApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // A process holds one Koin context; a second Application in the same process keeps it.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@NeoApp)
            }
        }
    }
}
