package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.inappweb.web.WebReducers;

/**
 * Stateless singleton reducer with index 9. Equality checks only the type, never the reducer, so
 * the constant hash matches it.
 */
public final class ExpectedlyEnded extends IndexedStateReducer {

	public static final ExpectedlyEnded instance = new ExpectedlyEnded(new WebReducers(7), 9);

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ExpectedlyEnded)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return 739009842;
	}

	@Override
	public final String toString() {
		return "ExpectedlyEnded";
	}

	public ExpectedlyEnded(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
