/*
 * Value-style playback reducer whose mute flag alone sets equality, hash and text.
 */
package com.mimeza.fromm.feature.live.screen.playback;

/**
 * Reducer carrying whether the viewer is muted. Equality uses only isMuted.
 */
public final class UpdateMuted extends PlaybackReducer {
	public final boolean isMuted;

	public UpdateMuted(final boolean isMuted) {
		super();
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
		// Boolean.hashCode gives 1231 for true and 1237 for false, so the hash matches equals.
		return Boolean.hashCode(isMuted);
	}

	@Override
	public final String toString() {
		return "UpdateMuted(isMuted=" + isMuted + ")";
	}
}
