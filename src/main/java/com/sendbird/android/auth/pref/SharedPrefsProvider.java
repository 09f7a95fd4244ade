/*
 * Supplies a SharedPreferences instance to code that needs stored settings.
 */
package com.sendbird.android.auth.pref;

import android.content.SharedPreferences;

public interface SharedPrefsProvider {
    SharedPreferences getPreferences();
}
