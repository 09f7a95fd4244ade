/*
 * Singleton reducer that hands a fixed inner reducer and slot index to the IndexedStateReducer
 * base, which holds all its behavior.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.inappweb.web.WebReducers;

public final class ChangeAudioOption extends IndexedStateReducer {
	
	/**
	 * Built once at class load from WebReducers(1) and index 8.
	 */
	public static final ChangeAudioOption instance = new ChangeAudioOption(new WebReducers(1), 8);
	
	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		
		if (!(other instanceof ChangeAudioOption)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		// A fixed hash fits equals, which treats every ChangeAudioOption as equal whatever reducer
		// or index it was built with.
		return -1564450542;
	}
	
	@Override
	public final String toString() {
		return "ChangeAudioOption";
	}
	
	public ChangeAudioOption(final Reducer reducer, final int index) {
		super(reducer, index);
	}
}
