package com.sydatro.fdroid

import com.sydatro.fdroid.data.database.DatabaseX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * A test on the program as NeoApp starts it: its Koin context, its database. Robolectric makes a
 * new NeoApp for every test, so each test ends the Koin context it started.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    inline fun <reified T : Any> inject(): T = GlobalContext.get().get()

    /** Runs off the main thread, where Room allows its blocking calls. */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    fun sql(vararg statements: String) = io {
        statements.forEach { inject<DatabaseX>().openHelper.writableDatabase.execSQL(it) }
    }

    @After
    fun stopProgram() {
        GlobalContext.getOrNull()?.getOrNull<DatabaseX>()?.close()
        stopKoin()
    }
}
