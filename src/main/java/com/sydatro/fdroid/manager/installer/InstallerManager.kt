package com.sydatro.fdroid.manager.installer

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.util.Log
import com.sydatro.fdroid.NeoApp
import com.sydatro.fdroid.data.repository.InstallsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.io.File

/** A way to install and uninstall apps. */
interface BaseInstaller {
    /** Hands the APK file of the package to the system; InstallerReceiver hears how it ended. */
    fun install(packageName: String, file: File)

    fun uninstall(packageName: String)
}

/** Installs through Android's PackageInstaller sessions; uninstalls through the system's delete request. */
class SessionInstaller(private val context: Context) : BaseInstaller {
    override fun install(packageName: String, file: File) {
        val installer = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(packageName)
        val id = installer.createSession(params)
        installer.openSession(id).use { session ->
            session.openWrite(file.name, 0, file.length()).use { out ->
                file.inputStream().use { it.copyTo(out) }
                session.fsync(out)
            }
            val status = Intent(context, InstallerReceiver::class.java).putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, packageName)
            session.commit(
                PendingIntent.getBroadcast(context, id, status, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE).intentSender
            )
        }
    }

    override fun uninstall(packageName: String) {
        context.startActivity(Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * Hears how an installer session ended: the system's confirmation is shown when the user must
 * allow the install; a session that ended leaves the install queue.
 */
class InstallerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME).orEmpty()
        when (val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                @Suppress("DEPRECATION")
                (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))?.let {
                    context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            else -> {
                if (status != PackageInstaller.STATUS_SUCCESS) {
                    Log.w("InstallerReceiver", "$packageName: ${intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)}")
                }
                val installs = GlobalContext.get().get<InstallsRepository>()
                NeoApp.wm.scope.launch { installs.remove(packageName) }
            }
        }
    }
}

/**
 * The installer in use. The session installer is the only one that a setting can give.
 */
class InstallerManager(context: Context) {
    val currentInstaller: StateFlow<BaseInstaller> = MutableStateFlow(SessionInstaller(context))
}
