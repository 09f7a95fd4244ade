/*
 * A session state recording that the session was refreshed and whether this was the first refresh,
 * with value equality on that flag.
 */
package com.sendbird.android.auth.network.session;


public final class SessionRefreshed extends SessionState {
    public final boolean firstRefresh;

    public SessionRefreshed(boolean firstRefresh) {
        this.firstRefresh = firstRefresh;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SessionRefreshed) {
                SessionRefreshed other = (SessionRefreshed) o;
                if (firstRefresh == other.firstRefresh) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for a first refresh and 0 otherwise, matching equals, which compares only
        // firstRefresh.
        int value = this.firstRefresh ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SessionRefreshed(firstRefresh=").append(firstRefresh).append(')').toString();
    }
}
