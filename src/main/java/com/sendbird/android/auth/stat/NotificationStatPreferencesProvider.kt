/*
 * Function object that returns the private SharedPreferences file for notification stats, looked
 * up from the context on every call.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import android.content.SharedPreferences

private class NotificationStatPreferencesProvider(
    private val context: Context,
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = context.getSharedPreferences(
        "com.sendbird.sdk.messaging.realtime_stats_preference",
        Context.MODE_PRIVATE
    )
}
