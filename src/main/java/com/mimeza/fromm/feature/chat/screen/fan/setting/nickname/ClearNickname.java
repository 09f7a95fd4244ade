/*
 * Defines one shared ClearNickname action, a BaseAction built around a StateReducer2 created with
 * 7 and the variant 10, whose equality, hash and string form depend only on its type.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class ClearNickname extends BaseAction {

    /**
     * Callers use this instance, but any ClearNickname built through the public constructor still
     * equals it, whatever reducer or variant it carries.
     */
    public static final com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.ClearNickname INSTANCE = new com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.ClearNickname(new StateReducer2(7), 10);

    public ClearNickname(MviReducer reducer, int variant) {
        super(reducer, variant);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.ClearNickname)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -475929859;
    }

    @Override
    public final String toString() {
        return "ClearNickname";
    }
}
