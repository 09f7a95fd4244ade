/*
 * Reads the field a of whichever subtype this is: a() answers only for f_2, b() only for g_2, and
 * both return null otherwise.
 */
package com.sendbird.android.auth.internal.utils;

public abstract class h_2 {

    public final Object a() {
        f_2 asFirst = (f_2) (this instanceof f_2 ? this : null);
        if (asFirst != null) {
            return asFirst.a;
        }
        return null;
    }

    public final Object b() {
        g_2 asSecond = (g_2) (this instanceof g_2 ? this : null);
        if (asSecond != null) {
            return asSecond.a;
        }
        return null;
    }
}
