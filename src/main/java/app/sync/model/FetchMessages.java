/*
 * Immutable pair of a long time and a message count, compared field by field in equals and
 * combined in hashCode.
 */
package app.sync.model;

public final class FetchMessages implements StatCollector {
    public final long time;
    public final int messagesSize;

    public FetchMessages(long time, int messagesSize) {
        this.time = time;
        this.messagesSize = messagesSize;
    }

    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof FetchMessages)) return false;
        FetchMessages that = (FetchMessages) other;
        if(this.time != that.time) return false;
        return this.messagesSize == that.messagesSize;
    }

    /**
     * Combines the hashes as timeHash * 31 + size; for example, time 0 and size 3 give 0 * 31 + 3
     * = 3, and equal objects always share a hash.
     */
    public final int hashCode() {
        int result = Long.hashCode(this.time);
        result = result * 31 + Integer.hashCode(this.messagesSize);
        return result;
    }

    public final String toString() {
        return "FetchMessages(time=" + time + ", messagesSize=" + messagesSize + ")";
    }
}
