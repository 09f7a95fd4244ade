/*
 * Singleton playback reducer built from AccessReducers(6) and index 9. It uses AccessReducers,
 * while EnterPip uses AccessModeReducers, with the same argument.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessReducers;

public final class ExitPip extends IndexedStateReducer {

	public static final ExitPip instance = new ExitPip(new AccessReducers(6), 9);

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ExitPip)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The constant hash agrees with type-only equality.
		return -1501594026;
	}

	@Override
	public final String toString() {
		return "ExitPip";
	}

	public ExitPip(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
