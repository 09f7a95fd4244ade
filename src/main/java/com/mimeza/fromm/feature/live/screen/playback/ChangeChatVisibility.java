/*
 * Singleton playback reducer built on IndexedStateReducer from AccessReducers(5) and index 9. Its
 * identity depends only on its type.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessReducers;

public final class ChangeChatVisibility extends IndexedStateReducer {

	/**
	 * Created at class load. The index 9 here is the same one the other playback reducers in this
	 * package pass.
	 */
	public static final ChangeChatVisibility instance = new ChangeChatVisibility(new AccessReducers(5), 9);

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ChangeChatVisibility)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// A constant hash matches equals, which accepts any ChangeChatVisibility.
		return -779136835;
	}

	@Override
	public final String toString() {
		return "ChangeChatVisibility";
	}

	public ChangeChatVisibility(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
