package com.sydatro.fdroid

import android.app.Application
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.databaseModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

class NeoApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Preferences.init(this)
        // A process holds one Koin context; a second Application in the same process keeps it.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@NeoApp)
                modules(databaseModule, viewModelsModule)
            }
        }
    }
}
