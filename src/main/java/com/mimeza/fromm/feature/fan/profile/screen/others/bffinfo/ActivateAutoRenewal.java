/*
 * Singleton marker that hands a fixed reducer and type index to its StateTypeDispatcher base. Any
 * two ActivateAutoRenewal objects count as equal, whatever they were built with.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class ActivateAutoRenewal extends StateTypeDispatcher {

	/**
	 * The shared instance uses a StateReducer built with 19 and the index 26, so callers can reuse
	 * it instead of building their own.
	 */
	public static final ActivateAutoRenewal instance = new ActivateAutoRenewal(new StateReducer(19), 26);

	public ActivateAutoRenewal(Reducer reducer, int i) {
		super(reducer, i);
	}

	/**
	 * Only the class decides equality; the reducer and index passed to the base are never
	 * compared.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ActivateAutoRenewal)) {
			return false;
		}
		return true;
	}

	/**
	 * The hash is a constant because every instance is equal to every other.
	 */
	public final int hashCode() {
		return 186513200;
	}

	public final String toString() {
		return "ActivateAutoRenewal";
	}
}
