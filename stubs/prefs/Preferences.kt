// Stand-in: the chat SDK's preference readers (not in the tree, not served): a value from the
// holder's SharedPreferences, null while the preferences are not set up or hold no such key.
package prefs

import com.sendbird.android.auth.pref.SharedPrefsHolder

internal fun getLongPreference(holder: SharedPrefsHolder, key: String): Long? =
    holder.getPreferences()?.takeIf { it.contains(key) }?.getLong(key, 0L)
