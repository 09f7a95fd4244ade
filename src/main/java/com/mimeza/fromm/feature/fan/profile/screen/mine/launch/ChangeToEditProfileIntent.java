/*
 * A StateTypeDispatcher whose shared INSTANCE is built from a StateReducer2 created with 18 and
 * the state type 24. All behaviour beyond equality and its name comes from StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

/**
 * プロフィール編集モードに変更するIntent。
 */
public final class ChangeToEditProfileIntent extends StateTypeDispatcher {
    public static final ChangeToEditProfileIntent INSTANCE =
            new ChangeToEditProfileIntent(new StateReducer2(18), 24);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof ChangeToEditProfileIntent;
    }

    @Override
    public int hashCode() {
        return 68104874;
    }

    @Override
    public String toString() {
        return "ChangeToEditProfile";
    }

    /**
     * Public, so other reducer and type pairs can be built; equals still treats every such object
     * as equal to INSTANCE.
     */
    public ChangeToEditProfileIntent(Reducer reducer, int stateType) {
        super(reducer, stateType);
    }
}
