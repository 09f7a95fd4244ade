/*
 * Holds one int fixed at construction; f_2 builds one with 0.
 */
package com.sendbird.android.auth;

public final class e_2 {
    public final int a;

    public e_2(int kind) {
        this.a = kind;
    }

    private final void a(com.ixvotor.g_2 value) {
    }

    private final void b(com.ixvotor.g_2 value) {
    }
}
