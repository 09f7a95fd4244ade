/*
 * Gives the SharedPreferences used for stats, created from the context only when first requested.
 */
package com.sendbird.android.auth.stat;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class StatPrefs {
    private final Lazy<SharedPreferences> preferences;

    public StatPrefs(Context context) {
        // Kotlin's default lazy is synchronized, so concurrent first calls share one created
        // value, which is then reused.
        preferences = LazyKt.lazy(new StatPrefsPreferencesProvider(context));
    }

    public SharedPreferences getPreferences() {
        return preferences.getValue();
    }
}
