/*
 * Singleton playback reducer that gives AccessModeReducers(7) and index 9 to IndexedStateReducer.
 * Its identity comes only from its type.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessModeReducers;

public final class HideLoadingSpinner extends IndexedStateReducer {

	/**
	 * Created at class load. ShowLoadingSpinner uses the same reducer family with 8 instead of 7.
	 */
	public static final HideLoadingSpinner instance = new HideLoadingSpinner(new AccessModeReducers(7), 9);

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof HideLoadingSpinner)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Any HideLoadingSpinner equals any other, so one fixed hash is enough.
		return -173541310;
	}

	@Override
	public final String toString() {
		return "HideLoadingSpinner";
	}

	public HideLoadingSpinner(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
