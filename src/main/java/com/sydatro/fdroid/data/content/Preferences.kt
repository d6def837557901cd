/*
 * Keeps typed settings in one SharedPreferences file and offers each as a StateFlow for screens
 * that follow it. A Key couples a stored name with a default, and the default's type decides how
 * get and set encode the value. Booleans, Ints, Strings and string sets are stored natively,
 * ActionLock by its name, and NeoTheme as JSON. init must run before any get or set.
 */
package com.sydatro.fdroid.data.content

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The app's settings, each read and written by its [Key] and kept in the app's SharedPreferences.
 * A key that was never set reads as its default.
 */
object Preferences {
    private lateinit var preferences: SharedPreferences
    /**
     * Holds one flow per key, made by the first getFlow for that key. init empties it, so flows
     * made afterwards read the newly opened file.
     */
    private val flows = mutableMapOf<Key<*>, MutableStateFlow<Any?>>()

    fun init(context: Context) {
        preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        flows.clear()
    }

    sealed class Key<T>(val name: String, val default: T) {
        data object AppTheme : Key<NeoTheme>("app_theme", NeoTheme.DynamicSystem)
        data object BottomSearchBar : Key<Boolean>("bottom_search_bar", false)
        data object DownloadShowDialog : Key<Boolean>("download_show_dialog", false)
        data object ActionLockDialog : Key<ActionLock>("action_lock", ActionLock.None)
        data object PackagesBlocklist : Key<Set<String>>("packages_blocklist", emptySet())
        data object UpdateUnstable : Key<Boolean>("update_unstable", false)
        data object DisableSignatureCheck : Key<Boolean>("disable_signature_check", false)
        data object AutoSyncInterval : Key<Int>("auto_sync_interval", 12)
        data object ProxyHost : Key<String>("proxy_host", "")
        data object ProxyPort : Key<Int>("proxy_port", 8080)
        data object FirstStart : Key<Boolean>("first_start", true)
    }

    enum class ActionLock {
        None,
    }

    @Serializable
    sealed class NeoTheme {
        @Serializable
        data class CustomTheme(
            val style: Int,
            val amoledLevel: Int,
            val dark: Boolean,
            val color: Long,
            val accent: Int,
            val black: Boolean,
            val contrastRatio: Double,
        ) : NeoTheme()

        @Serializable
        data object DynamicSystem : NeoTheme()

        @Serializable
        data object Light : NeoTheme()

        @Serializable
        data object SystemBlack : NeoTheme()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Key<T>): T {
        // Example: AutoSyncInterval, never set, reads 12 without touching the typed getters.
        if (!preferences.contains(key.name)) return key.default
        // The branch is picked by the default's runtime type, so a stored value must have the
        // key's type, or the SharedPreferences getter throws ClassCastException. An ActionLock
        // name that matches no constant makes valueOf throw, and malformed theme JSON makes
        // decodeFromString throw.
        return when (val default = key.default) {
            is Boolean -> preferences.getBoolean(key.name, default)
            is Int -> preferences.getInt(key.name, default)
            is String -> preferences.getString(key.name, default)
            is Set<*> -> preferences.getStringSet(key.name, default as Set<String>)
            is ActionLock -> ActionLock.valueOf(preferences.getString(key.name, default.name)!!)
            is NeoTheme -> Json.decodeFromString(NeoTheme.serializer(), preferences.getString(key.name, null)!!)
            else -> default
        } as T
    }

    /** The key's value now and after each [set], for the screens that follow a setting. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getFlow(key: Key<T>): StateFlow<T> = flows.getOrPut(key) { MutableStateFlow(get(key)) } as StateFlow<T>

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    operator fun <T> set(key: Key<T>, value: T) {
        val editor = preferences.edit()
        // Each value type that a Key declares has a branch here. A value of any other type writes
        // nothing but still reaches the flow.
        when (value) {
            is Boolean -> editor.putBoolean(key.name, value)
            is Int -> editor.putInt(key.name, value)
            is String -> editor.putString(key.name, value)
            is Set<*> -> editor.putStringSet(key.name, value as Set<String>)
            is ActionLock -> editor.putString(key.name, value.name)
            is NeoTheme -> editor.putString(key.name, Json.encodeToString(NeoTheme.serializer(), value))
        }
        // apply writes to disk in the background, while later get calls already see the new value.
        editor.apply()
        // Only a flow that getFlow has made is updated. Without one, the next getFlow reads the
        // new value from the file.
        flows[key]?.value = value
    }
}
