/*
 * Singleton marker that gives its StateTypeDispatcher base a StateReducer2 built with 21 and the
 * index 27. Equality depends on the class alone.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class HideLoadingAction extends StateTypeDispatcher {

	public static final HideLoadingAction instance = new HideLoadingAction(new StateReducer2(21), 27);

	public HideLoadingAction(Reducer reducer, int i) {
		super(reducer, i);
	}

	/**
	 * Every HideLoadingAction equals every other. HideLoadingEvent prints the same text, but the
	 * class check keeps the two types unequal.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof HideLoadingAction)) {
			return false;
		}
		return true;
	}

	/**
	 * The constant hash stays consistent with class-only equality.
	 */
	public final int hashCode() {
		return 1740235290;
	}

	public final String toString() {
		return "HideLoading";
	}
}
