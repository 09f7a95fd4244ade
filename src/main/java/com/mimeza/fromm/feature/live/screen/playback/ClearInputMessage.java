/*
 * Keeps no fields, so the shared instance and any newly built one behave the same on the
 * PlaybackReducer base.
 */
package com.mimeza.fromm.feature.live.screen.playback;

/**
 * Stateless singleton reducer: empties the chat input. All instances compare equal.
 */
public final class ClearInputMessage extends PlaybackReducer {

	public static final ClearInputMessage instance = new ClearInputMessage();

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ClearInputMessage)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Equal instances share this fixed hash, as the equals contract requires.
		return -394446265;
	}

	@Override
	public final String toString() {
		return "ClearInputMessage";
	}

	public ClearInputMessage() {
		super();
	}
}
