/*
 * Singleton playback reducer that hands AccessModeReducers(6) and index 9 to IndexedStateReducer.
 * Equality, hash and text depend only on the type.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessModeReducers;

public final class EnterPip extends IndexedStateReducer {

	public static final EnterPip instance = new EnterPip(new AccessModeReducers(6), 9);

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof EnterPip)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// A fixed hash works because equals treats all EnterPip instances as equal.
		return 712179842;
	}

	@Override
	public final String toString() {
		return "EnterPip";
	}

	public EnterPip(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
