/*
 * Lazily opens, on first access to preferences, a private SharedPreferences file that holds cached
 * device-token data.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import android.content.SharedPreferences

internal class DeviceTokenCachePrefs(context: Context) {
    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.sendbird.sdk.messaging.device_token_cache_preference",
            Context.MODE_PRIVATE,
        )
    }
}
