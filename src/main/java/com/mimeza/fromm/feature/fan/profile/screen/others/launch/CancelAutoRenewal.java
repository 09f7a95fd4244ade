/*
 * Singleton marker that gives its StateTypeDispatcher base a StateReducer built with 20 and the
 * index 27. Equality depends on the class alone.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class CancelAutoRenewal extends StateTypeDispatcher {

	public static final CancelAutoRenewal instance = new CancelAutoRenewal(new StateReducer(20), 27);

	public CancelAutoRenewal(Reducer reducer, int i) {
		super(reducer, i);
	}

	/**
	 * Every CancelAutoRenewal equals every other, whatever reducer or index it was constructed
	 * with.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CancelAutoRenewal)) {
			return false;
		}
		return true;
	}

	/**
	 * The constant hash stays consistent with class-only equality.
	 */
	public final int hashCode() {
		return -1440224145;
	}

	public final String toString() {
		return "CancelAutoRenewal";
	}
}
