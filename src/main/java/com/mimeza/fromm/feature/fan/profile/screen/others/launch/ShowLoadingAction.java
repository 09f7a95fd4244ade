/*
 * Singleton marker that gives its StateTypeDispatcher base a ChatRoomStateReducer built with 21
 * and the index 27. Equality depends only on the class.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class ShowLoadingAction extends StateTypeDispatcher {

	public static final ShowLoadingAction instance = new ShowLoadingAction(new ChatRoomStateReducer(21), 27);

	public ShowLoadingAction(Reducer reducer, int i) {
		super(reducer, i);
	}

	/**
	 * Every ShowLoadingAction equals every other. ShowLoadingEvent prints the same text, but the
	 * class check keeps the two types unequal.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ShowLoadingAction)) {
			return false;
		}
		return true;
	}

	/**
	 * The constant hash stays consistent with class-only equality.
	 */
	public final int hashCode() {
		return -2046161921;
	}

	public final String toString() {
		return "ShowLoading";
	}
}
