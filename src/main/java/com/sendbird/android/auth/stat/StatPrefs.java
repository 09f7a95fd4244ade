package com.sendbird.android.auth.stat;

import android.content.Context;

import common.LazyValue;

public final class StatPrefs {
    public final LazyValue preferences;

    public StatPrefs(Context context) {
        // preferences holds a LazyValue built from the given context.
        preferences = kotlin.a_2.a(new StatPrefs$preferences$2(context));
    }
}
