/*
 * Playback action that carries a new LiveState. Two actions are equal when they hold the same
 * LiveState reference.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.domain.live.models.LiveState;

public final class OnLiveStateChanged implements PlaybackAction {
	public final LiveState liveState;

	public OnLiveStateChanged(final LiveState liveState) {
		this.liveState = liveState;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof OnLiveStateChanged)) {
			return false;
		}
		final OnLiveStateChanged that = (OnLiveStateChanged) other;
		// The comparison is by reference, not by LiveState.equals.
		return liveState == that.liveState;
	}

	@Override
	public final int hashCode() {
		// liveState must be non-null here, or hashCode throws NullPointerException. equals and
		// toString accept null.
		return liveState.hashCode();
	}

	@Override
	public final String toString() {
		return "OnLiveStateChanged(liveState=" + liveState + ")";
	}
}
