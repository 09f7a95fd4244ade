/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.sendbird.android.auth.user;

public final class UserStatsMarker {
}
