package com.sydatro.fdroid.utils.extension.android

import android.os.Build

object Android {
    /**
     * True when the device runs the given API level or a newer one.
     */
    fun sdk(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk
}
