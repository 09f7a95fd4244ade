/*
 * A no-argument function object that builds a new StatPreferences from the stored context and app
 * id on every call.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context

import com.sendbird.android.auth.stat.StatPreferences

import kotlin.jvm.internal.Lambda

internal class NotificationStatsPrefs(private val context: Context, private val appId: String) : Lambda<StatPreferences>(0), () -> StatPreferences {
    override fun invoke() = StatPreferences(context, appId)
}
