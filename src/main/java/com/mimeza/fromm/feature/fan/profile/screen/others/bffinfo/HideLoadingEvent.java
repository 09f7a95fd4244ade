/*
 * Singleton marker that gives its StateTypeDispatcher base a StateReducer2 built with 20 and the
 * index 26. Equality depends on the class alone.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class HideLoadingEvent extends StateTypeDispatcher {

	public static final HideLoadingEvent instance = new HideLoadingEvent(new StateReducer2(20), 26);

	public HideLoadingEvent(Reducer reducer, int i) {
		super(reducer, i);
	}

	/**
	 * Every HideLoadingEvent equals every other. Its toString text matches HideLoadingAction's,
	 * but the class check keeps the two types unequal.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof HideLoadingEvent)) {
			return false;
		}
		return true;
	}

	/**
	 * The constant hash stays consistent with class-only equality.
	 */
	public final int hashCode() {
		return -638401804;
	}

	public final String toString() {
		return "HideLoading";
	}
}
