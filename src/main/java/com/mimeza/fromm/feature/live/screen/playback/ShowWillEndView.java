package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessReducers;

/**
 * Stateless singleton reducer with index 9. Any two instances are equal regardless of reducer, and
 * the fixed hash agrees.
 */
public final class ShowWillEndView extends IndexedStateReducer {

	public static final ShowWillEndView instance = new ShowWillEndView(new AccessReducers(8), 9);

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ShowWillEndView)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return 1191449710;
	}

	@Override
	public final String toString() {
		return "ShowWillEndView";
	}

	public ShowWillEndView(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
