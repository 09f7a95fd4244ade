/*
 * Reducer built on PlaybackReducer whose identity is its like count.
 */
package com.mimeza.fromm.feature.live.screen.playback;

/**
 * Reducer carrying the room's like count. Equality compares only count.
 */
public final class UpdateLiked extends PlaybackReducer {
	public final int count;

	public UpdateLiked(final int count) {
		super();
		this.count = count;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UpdateLiked)) {
			return false;
		}
		final UpdateLiked that = (UpdateLiked) other;
		return count == that.count;
	}

	@Override
	public final int hashCode() {
		// Integer.hashCode returns the count itself, so 120 hashes to 120, in line with equals.
		return Integer.hashCode(count);
	}

	@Override
	public final String toString() {
		return "UpdateLiked(count=" + count + ")";
	}
}
