/*
 * Stream event carrying one bitrate sample, which AdaptiveBitrateListener averages. Two instances
 * are equal when their bitrate values match.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder;

import androidx.compose.material3.W_2;

public final class OnNewBitrate implements StreamEvent
{
    public final long bitrate;

    public OnNewBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof OnNewBitrate))
            return false;
        OnNewBitrate other = (OnNewBitrate) obj;
        return this.bitrate == other.bitrate;
    }

    @Override
    public final int hashCode() {
        // Hashes the same long that equals compares, so equal events share a hash.
        return Long.hashCode(this.bitrate);
    }

    @Override
    public final String toString() {
        return W_2.j("OnNewBitrate(bitrate=", this.bitrate, ")");
    }
}
