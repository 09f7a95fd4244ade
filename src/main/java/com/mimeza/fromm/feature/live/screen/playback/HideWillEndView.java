/*
 * Singleton playback reducer that passes AccessReducers(7) and index 9 to IndexedStateReducer.
 * Equality, hash and text ignore the stored reducer.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessReducers;

public final class HideWillEndView extends IndexedStateReducer {

	public static final HideWillEndView instance = new HideWillEndView(new AccessReducers(7), 9);

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof HideWillEndView)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The fixed hash is consistent with equals, which checks only the type.
		return -2108332791;
	}

	@Override
	public final String toString() {
		return "HideWillEndView";
	}

	public HideWillEndView(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
