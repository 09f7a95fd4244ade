// Stand-in: the chat SDK's preference helpers (not in the tree): read and write one value of the
// given preference holder (nothing happens before the holder's file is opened).
package util

import com.sendbird.android.auth.pref.SharedPrefsProvider

internal object PrefUtils {
    fun putLong(prefs: SharedPrefsProvider, key: String, value: Long) { prefs.preferences?.edit()?.putLong(key, value)?.apply() }
    fun getString(prefs: SharedPrefsProvider, key: String): String? = prefs.preferences?.getString(key, null)
}
