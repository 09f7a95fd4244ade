package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.inappweb.web.WebReducers;

/**
 * Stateless singleton reducer created at class load with index 9. All instances compare equal,
 * matching the fixed hash.
 */
public final class ShowBannedView extends IndexedStateReducer {

	public static final ShowBannedView instance = new ShowBannedView(new WebReducers(8), 9);

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ShowBannedView)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return -1809107869;
	}

	@Override
	public final String toString() {
		return "ShowBannedView";
	}

	public ShowBannedView(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
