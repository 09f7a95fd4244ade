/*
 * Singleton action whose state change comes from the StateReducer(0) given to BaseAction.
 * InactivateSearching and ShowEmoticonDownloadProgress build the same reducer class with 1 and 2.
 * Equality ignores the reducer, so all instances match.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

public final class HideEmoticonDownloadProgress extends BaseAction {
    public static final HideEmoticonDownloadProgress instance = new HideEmoticonDownloadProgress(new StateReducer(0), 6);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HideEmoticonDownloadProgress)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 308884638;
    }

    @Override
    public final String toString() {
        return "HideEmoticonDownloadProgress";
    }

    public HideEmoticonDownloadProgress(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
