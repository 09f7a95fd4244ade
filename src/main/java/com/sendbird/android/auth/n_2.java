/*
 * Implements ib.d_2 and keeps the o_2 given to its constructor.
 */
package com.sendbird.android.auth;

public final class n_2 implements ib.d_2 {

    public final o_2 a;

    public n_2(o_2 auth) {
        this.a = auth;
    }
}
