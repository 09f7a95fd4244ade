/*
 * Fills one of SharedPrefsHolder's three SharedPreferences slots, chosen by index: 0 for app
 * lifecycle, 1 for local cache, and any other value for user lifecycle. Each write happens while
 * holding a lock on the matching holder instance. SharedPrefsHolder.getPreferences reads while
 * holding that same monitor, so a reader sees the finished write. Files are opened from the
 * application context, so the stored preferences don't reference a shorter-lived context.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import java.util.concurrent.Callable

internal class PrefsInitializer(
    private val context: Context,
    private val index: Int,
) : Callable<Unit> {
    override fun call() {
        when (index) {
            0 -> synchronized(SharedPrefsHolder.APP_LIFECYCLE) {
                SharedPrefsHolder.appLifecyclePrefs =
                    context.applicationContext.getSharedPreferences(
                        "com.sendbird.sdk.messaging.app_lifecycle_preference",
                        Context.MODE_PRIVATE,
                    )
            }
            1 -> synchronized(SharedPrefsHolder.LOCAL_CACHE) {
                SharedPrefsHolder.localCachePrefs =
                    context.applicationContext.getSharedPreferences(
                        "com.sendbird.sdk.messaging.local_cache_preference",
                        Context.MODE_PRIVATE,
                    )
            }
            else -> synchronized(SharedPrefsHolder.USER_LIFECYCLE) {
                SharedPrefsHolder.userLifecyclePrefs =
                    context.applicationContext.getSharedPreferences(
                        "com.sendbird.sdk.messaging.user_lifecycle_preference",
                        Context.MODE_PRIVATE,
                    )
            }
        }
    }
}
