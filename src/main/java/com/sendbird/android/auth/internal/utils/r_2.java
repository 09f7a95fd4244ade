/*
 * One-method callback interface; the network client class i implements it.
 */
package com.sendbird.android.auth.internal.utils;

public interface r_2 {
    void b();
}
