/*
 * Singleton playback reducer that passes AccessModeReducers(8) and index 9 to IndexedStateReducer.
 * Its equality, hash and text depend on nothing but its type.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessModeReducers;

public final class ShowLoadingSpinner extends IndexedStateReducer {

	/**
	 * Built at class load. It uses the same reducer family as HideLoadingSpinner, which passes 7.
	 */
	public static final ShowLoadingSpinner instance = new ShowLoadingSpinner(new AccessModeReducers(8), 9);

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ShowLoadingSpinner)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The constant hash is valid because every ShowLoadingSpinner equals every other.
		return 435475133;
	}

	@Override
	public final String toString() {
		return "ShowLoadingSpinner";
	}

	public ShowLoadingSpinner(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
