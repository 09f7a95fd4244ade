/*
 * Wraps a kotlinx coroutines Flow of live events. Equals and hashCode delegate to that flow
 * object, so two results are equal only as far as the flows' own equals says.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class LiveStreamResult {
    /**
     * Must not be null, because equals and hashCode call methods on it directly.
     */
    public final kotlinx.coroutines.flow.Flow<liveevent.LiveEvent> liveStream;

    public LiveStreamResult(kotlinx.coroutines.flow.Flow<liveevent.LiveEvent> liveStream) {
        this.liveStream = liveStream;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LiveStreamResult)) return false;

        LiveStreamResult that = (LiveStreamResult) other;
        return liveStream.equals(that.liveStream);
    }

    @Override
    public int hashCode() {
        return liveStream.hashCode();
    }

    @Override
    public String toString() {
        return "Result(liveStream=" + liveStream + ")";
    }
}
