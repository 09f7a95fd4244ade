package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

/**
 * Reducer carrying a count. Equality compares only count, not the inner reducer built from it.
 */
public final class UpdateLiked extends IndexedStateReducer {
	public final int count;

	public UpdateLiked(final int count) {
		super(new androidx.media3.exoplayer.t_2(count, 7), 9);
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
		// Integer.hashCode returns the value itself, so count 42 hashes to 42.
		return Integer.hashCode(count);
	}

	@Override
	public final String toString() {
		return androidx.compose.material3.W_2.e(count, "UpdateLiked(count=", ")");
	}
}
