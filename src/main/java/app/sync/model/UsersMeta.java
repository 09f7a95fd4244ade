/*
 * Immutable wrapper for one long time value, equal to another instance exactly when their times
 * match.
 */
package app.sync.model;

public final class UsersMeta implements StatCollector {
    public final long time;

    public UsersMeta(long time) {
        this.time = time;
    }

    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof UsersMeta)) return false;
        UsersMeta that = (UsersMeta) other;
        return this.time == that.time;
    }

    /**
     * Long.hashCode XORs the upper and lower 32 bits, so equal times always give equal hashes.
     */
    public final int hashCode() {
        return Long.hashCode(this.time);
    }

    public final String toString() {
        return "UsersMeta(time=" + this.time + ")";
    }
}
