package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

/**
 * Reducer carrying one flag. Instances with the same flag are equal, even though each builds its
 * own inner reducer.
 */
public final class UpdateChatFreeze extends IndexedStateReducer {
	public final boolean isFreezeOn;

	public UpdateChatFreeze(final boolean isFreezeOn) {
		super(new androidx.media3.exoplayer.u_2(17, isFreezeOn), 9);
		this.isFreezeOn = isFreezeOn;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UpdateChatFreeze)) {
			return false;
		}
		final UpdateChatFreeze that = (UpdateChatFreeze) other;
		return isFreezeOn == that.isFreezeOn;
	}

	@Override
	public final int hashCode() {
		// Example: true hashes to 1231, false to 1237.
		return Boolean.hashCode(isFreezeOn);
	}

	@Override
	public final String toString() {
		return b0.e_2.j("UpdateChatFreeze(isFreezeOn=", ")", isFreezeOn);
	}
}
