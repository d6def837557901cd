package com.sydatro.fdroid.manager.installer.type

import com.sydatro.fdroid.manager.installer.BaseInstaller

/**
 * An installer that works as the superuser; uninstalling through it asks first. No setting picks
 * it, so it has no implementation here.
 */
abstract class RootInstaller : BaseInstaller
