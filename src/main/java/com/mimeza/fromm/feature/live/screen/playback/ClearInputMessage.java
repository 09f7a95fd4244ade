package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.inappweb.web.WebReducers;

/**
 * Stateless singleton reducer with index 9. All instances compare equal regardless of the reducer
 * passed in.
 */
public final class ClearInputMessage extends IndexedStateReducer {

	public static final ClearInputMessage instance = new ClearInputMessage(new WebReducers(6), 9);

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
		// The constant hash keeps equal instances hashing alike.
		return -394446265;
	}

	@Override
	public final String toString() {
		return "ClearInputMessage";
	}

	public ClearInputMessage(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
