/*
 * Singleton marker that gives its StateTypeDispatcher base a ChatRoomStateReducer built with 20
 * and the index 26. Equality depends only on the class.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class ShowLoadingEvent extends StateTypeDispatcher {

	public static final ShowLoadingEvent instance = new ShowLoadingEvent(new ChatRoomStateReducer(20), 26);

	public ShowLoadingEvent(Reducer reducer, int i) {
		super(reducer, i);
	}

	/**
	 * Every ShowLoadingEvent equals every other. ShowLoadingAction prints the same text, but the
	 * class check keeps the two types unequal.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ShowLoadingEvent)) {
			return false;
		}
		return true;
	}

	/**
	 * The constant hash stays consistent with class-only equality.
	 */
	public final int hashCode() {
		return -129831719;
	}

	public final String toString() {
		return "ShowLoading";
	}
}
