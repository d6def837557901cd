package com.sydatro.fdroid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.sydatro.fdroid.data.database.dao.RepositoryDao
import com.sydatro.fdroid.data.database.entity.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.RepoServer
import java.io.File
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/**
 * The start command (README): Robolectric plays the device. It creates NeoApp from the manifest
 * (TestNeoApp in its place, which starts WorkManager as the host would),
 * resolves the launcher intent, creates and resumes that activity, then prints the texts that the
 * screen shows and writes a screenshot. Not a test: surefire runs it only when named (-Dtest=NeoStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NeoStart {
    @Test
    fun start() {
        // The repository stand-in of stubs/ serves stubs/example (or -Dstart.repo=<folder>); a
        // repository row points at it and a sync reads it, as the main page's sync action does.
        val server = RepoServer.start(Paths.get(System.getProperty("start.repo", "stubs/example")))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<RepositoryDao>()
                .insertOrUpdate(Repository(address = server.address(), enabled = true, fingerprint = server.fingerprint()))
        }
        StubRepositories.syncAndWait()
        val activity = launch().get()
        // A first start shows the onboarding first: its buttons are tapped as a user taps them.
        listOf("Next", "Next", "Finish").forEach { tap(activity, it) }
        // The lists read the database off the main thread: let their first results arrive and the
        // frames that draw them pass.
        repeat(100) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        screenTexts(activity).forEach { println("screen: $it") }
        val png = screenshot(activity, File(System.getProperty("start.png", "target/start.png")))
        println("screenshot: ${png.absolutePath}")
        server.close()
    }

    companion object {
        /** Launches the program as the launcher does: its launch intent, created, started, resumed. */
        fun launch(): ActivityController<out Activity> {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // A tap on the launcher icon leaves the device in touch mode, where nothing takes focus.
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
            val controller = Robolectric.buildActivity(cls, intent).setup()
            ShadowLooper.idleMainLooper()
            return controller
        }

        /** Taps the control that shows label, through its click action. */
        fun tap(activity: Activity, label: String) {
            fun find(node: SemanticsNode): SemanticsNode? =
                node.takeIf { node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true && node.config.getOrNull(SemanticsActions.OnClick) != null }
                    ?: node.children.firstNotNullOfOrNull(::find)
            val root = composeRoots(activity.window.decorView).first().apply { measureAndLayoutForTest() }
            find(root.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
            repeat(20) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        }

        fun screenTexts(activity: Activity): List<String> {
            val texts = mutableListOf<String>()
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.children.forEach(::walk)
            }
            composeRoots(activity.window.decorView).forEach {
                // Compose lays out what changed only when it next draws: do it now.
                it.measureAndLayoutForTest()
                walk(it.semanticsOwner.unmergedRootSemanticsNode)
            }
            return texts
        }

        private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** View.draw under Robolectric's native graphics (compose's captureToImage hangs there). */
        fun screenshot(activity: Activity, file: File): File {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.absoluteFile.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }
}
