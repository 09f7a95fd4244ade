/*
 * At class load, builds a d_2, passes it e_2(0) via c, and keeps a()'s result.
 */
package com.sendbird.android.auth;

public abstract class f_2 {
    public static final com.google.gson.c_2 a;

    static {
        com.google.gson.d_2 builder = new com.google.gson.d_2();
        builder.c(new e_2(0));
        a = builder.a();
    }
}
