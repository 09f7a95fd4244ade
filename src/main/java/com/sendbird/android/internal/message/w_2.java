/*
 * Declares another empty final class with no members or behavior.
 */
package com.sendbird.android.internal.message;

public final class w_2 {
}
