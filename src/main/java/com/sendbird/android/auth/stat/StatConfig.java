/*
 * Holds five mutable settings for stat sending: the counts minStatCount, maxStatCountPerRequest
 * and lowerThreshold, and the seconds values minIntervalSec and requestDelayRangeSec. Three
 * constructors fill it: one takes explicit values, one uses fixed defaults, and one uses the
 * defaults with a chosen interval. The fields can be changed, yet equals and hashCode compare all
 * five, so a config changed after use as a map key or set element will no longer be found there.
 */
package com.sendbird.android.auth.stat;

import java.util.concurrent.TimeUnit;


public final class StatConfig {
    public int minStatCount;
    public long minIntervalSec;
    public int maxStatCountPerRequest;
    public int lowerThreshold;
    public long requestDelayRangeSec;

    /**
     * The defaults a LOGI reply's log_publish_config falls back to: 100 stats, 1000 per request,
     * threshold 10, every 3 hours, up to 3 minutes' random delay.
     */
    public StatConfig() {
        this(100, 1000, 10, 10800L, 180L);
    }

    /**
     * Parameter order differs from field order: minIntervalSec comes fourth here, after
     * lowerThreshold.
     */
    public StatConfig(int minStatCount, int maxStatCountPerRequest, int lowerThreshold, long minIntervalSec, long requestDelayRangeSec) {
        this.minStatCount = minStatCount;
        this.minIntervalSec = minIntervalSec;
        this.maxStatCountPerRequest = maxStatCountPerRequest;
        this.lowerThreshold = lowerThreshold;
        this.requestDelayRangeSec = requestDelayRangeSec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatConfig)) {
            return false;
        }
        StatConfig config = (StatConfig) other;
        if (minStatCount != config.minStatCount) {
            return false;
        }
        if (minIntervalSec != config.minIntervalSec) {
            return false;
        }
        if (maxStatCountPerRequest != config.maxStatCountPerRequest) {
            return false;
        }
        if (lowerThreshold != config.lowerThreshold) {
            return false;
        }
        return requestDelayRangeSec == config.requestDelayRangeSec;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in field order with a multiplier of 31, and the last term is
        // added without a final multiply.
        int result = Integer.hashCode(minStatCount) * 31;
        int withInterval = (result + Long.hashCode(minIntervalSec)) * 31;
        int withMaxCount = (withInterval + Integer.hashCode(this.maxStatCountPerRequest)) * 31;
        int withThreshold = (withMaxCount + Integer.hashCode(lowerThreshold)) * 31;
        return Long.hashCode(requestDelayRangeSec) + withThreshold;
    }

    @Override
    public final String toString() {
        return new StringBuilder("StatConfig(minStatCount=").append(minStatCount).append(", minIntervalSec=").append(minIntervalSec)
                .append(", maxStatCountPerRequest=").append(maxStatCountPerRequest).append(", lowerThreshold=").append(lowerThreshold)
                .append(", requestDelayRangeSec=").append(requestDelayRangeSec).append(')').toString();
    }

    // Bit 2 of the mask selects the default interval of three hours.
    public StatConfig(long minIntervalSec, int defaultsMask) {
        // Only the interval depends on the arguments: mask 2 gives 10800 seconds whatever
        // minIntervalSec is, while mask 0 with 60 gives 60. The counts stay 100, 1000 and 10, and
        // the delay range stays 180 seconds.
        this(100, 1000, 10, (defaultsMask & 2) != 0 ? TimeUnit.HOURS.toSeconds(3L) : minIntervalSec, TimeUnit.MINUTES.toSeconds(3L));
    }
}
