/*
 * Empty abstract type; k_2.d in the network client receives it.
 */
package com.sendbird.android.auth.internal.utils;

public abstract class n_2 {
}
