/*
 * Holds ten immutable values: counts, timing longs, two stream formats and two session keys. Two
 * instances compare equal exactly when all ten fields match. hashCode uses the same ten fields, so
 * the equals/hashCode contract holds.
 */
package analytics;

import java.util.Objects;

import playback.StreamFormat;

import source.SessionKey;

public final class TimelineWindow {
    public final long durationUs;
    public final StreamFormat format;
    public final int trackCount;
    /**
     * May be null; equals and hashCode accept null through Objects.
     */
    public final SessionKey drmSession;
    public final long positionUs;
    public final StreamFormat outputFormat;
    public final int outputCount;
    public final SessionKey outputSession;
    public final long startTimeUs;
    public final long endTimeUs;

    public TimelineWindow(
            long durationUs,
            StreamFormat format,
            int trackCount,
            SessionKey drmSession,
            long positionUs,
            StreamFormat outputFormat,
            int outputCount,
            SessionKey outputSession,
            long startTimeUs,
            long endTimeUs) {
        this.durationUs = durationUs;
        this.format = format;
        this.trackCount = trackCount;
        this.drmSession = drmSession;
        this.positionUs = positionUs;
        this.outputFormat = outputFormat;
        this.outputCount = outputCount;
        this.outputSession = outputSession;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    @Override
    public boolean equals(Object obj) {
        // A same-reference check lets an instance equal itself without comparing any fields.
        if (this == obj) {
            return true;
        }
        // Exact class comparison rejects null and every other type; because the class is final,
        // this acts like instanceof.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TimelineWindow other = (TimelineWindow) obj;
        // Primitive fields are compared first, so cheap mismatches return before any object equals
        // calls.
        return durationUs == other.durationUs
                && trackCount == other.trackCount
                && positionUs == other.positionUs
                && outputCount == other.outputCount
                && startTimeUs == other.startTimeUs
                && endTimeUs == other.endTimeUs
                && Objects.equals(format, other.format)
                && Objects.equals(drmSession, other.drmSession)
                && Objects.equals(outputFormat, other.outputFormat)
                && Objects.equals(outputSession, other.outputSession);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes all ten values into a new array on each call and counts null fields
        // as 0.
        return Objects.hash(
                durationUs,
                format,
                trackCount,
                drmSession,
                positionUs,
                outputFormat,
                outputCount,
                outputSession,
                startTimeUs,
                endTimeUs);
    }
}
