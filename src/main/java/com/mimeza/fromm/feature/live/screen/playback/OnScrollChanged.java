/*
 * Playback event that carries whether the chat list may auto-scroll to the bottom. Equality and
 * hash follow that one flag.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class OnScrollChanged implements PlaybackEvent {
	public final boolean canAutoScrollBottom;

	public OnScrollChanged(final boolean canAutoScrollBottom) {
		this.canAutoScrollBottom = canAutoScrollBottom;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof OnScrollChanged)) {
			return false;
		}
		final OnScrollChanged that = (OnScrollChanged) other;
		// Only two distinct values exist, one for true and one for false.
		return canAutoScrollBottom == that.canAutoScrollBottom;
	}

	@Override
	public final int hashCode() {
		// Boolean.hashCode gives 1231 for true and 1237 for false.
		return Boolean.hashCode(canAutoScrollBottom);
	}

	@Override
	public final String toString() {
		return b0.e_2.j("OnScrollChanged(canAutoScrollBottom=", ")", canAutoScrollBottom);
	}
}
