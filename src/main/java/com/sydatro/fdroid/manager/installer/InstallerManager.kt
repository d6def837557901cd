package com.sydatro.fdroid.manager.installer

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A way to install and uninstall apps. */
interface BaseInstaller

/** Installs through Android's PackageInstaller sessions. */
class SessionInstaller(private val context: Context) : BaseInstaller

/**
 * The installer in use. The session installer is the only one that a setting can give.
 */
class InstallerManager(context: Context) {
    val currentInstaller: StateFlow<BaseInstaller> = MutableStateFlow(SessionInstaller(context))
}
