/*
 * Memberless marker interface in the auth package.
 */
package com.sendbird.android.auth;

public interface r_2 {
}
