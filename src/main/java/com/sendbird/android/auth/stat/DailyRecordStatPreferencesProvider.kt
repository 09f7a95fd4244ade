/*
 * Function object that returns the private SharedPreferences file for daily stat records, looked
 * up from the context on every call.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import android.content.SharedPreferences

internal class DailyRecordStatPreferencesProvider(
    private val context: Context,
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = context.getSharedPreferences(
        "com.sendbird.sdk.messaging.daily_record_stats_preference",
        Context.MODE_PRIVATE
    )
}
