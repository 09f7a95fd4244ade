/*
 * Holds three process-wide, nullable SharedPreferences slots that PrefsInitializer fills, plus
 * three singleton holders that read them. getPreferences locks the holder itself, which is the
 * monitor PrefsInitializer writes under. It picks a slot by index: 0, 1, or anything else.
 */
package com.sendbird.android.auth.pref

import android.content.SharedPreferences

internal class SharedPrefsHolder private constructor(
    private val index: Int
) : SharedPrefsProvider {
    // Returns null while the preferences have not been initialized yet.
    override fun getPreferences() = synchronized(this) {
        when (index) {
            0 -> appLifecyclePrefs
            1 -> localCachePrefs
            else -> userLifecyclePrefs
        }
    }

    companion object {
        val APP_LIFECYCLE = SharedPrefsHolder(0)
        val LOCAL_CACHE = SharedPrefsHolder(1)
        val USER_LIFECYCLE = SharedPrefsHolder(2)

        var appLifecyclePrefs: SharedPreferences? = null
        var localCachePrefs: SharedPreferences? = null
        var userLifecyclePrefs: SharedPreferences? = null
    }
}
