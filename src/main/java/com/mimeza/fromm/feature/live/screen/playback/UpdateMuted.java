package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

/**
 * Reducer carrying one flag. Equality uses only isMuted, not the inner reducer each instance
 * builds.
 */
public final class UpdateMuted extends IndexedStateReducer {
	public final boolean isMuted;

	public UpdateMuted(final boolean isMuted) {
		super(new androidx.media3.exoplayer.u_2(19, isMuted), 9);
		this.isMuted = isMuted;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UpdateMuted)) {
			return false;
		}
		final UpdateMuted that = (UpdateMuted) other;
		return isMuted == that.isMuted;
	}

	@Override
	public final int hashCode() {
		// Example: true hashes to 1231, false to 1237.
		return Boolean.hashCode(isMuted);
	}

	@Override
	public final String toString() {
		return b0.e_2.j("UpdateMuted(isMuted=", ")", isMuted);
	}
}
