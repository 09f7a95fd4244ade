/*
 * Singleton action whose state change comes from the StateReducer(2) given to BaseAction.
 * HideEmoticonDownloadProgress and InactivateSearching use 0 and 1 of the same class. equals
 * ignores the reducer held.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

public final class ShowEmoticonDownloadProgress extends BaseAction {
    public static final ShowEmoticonDownloadProgress instance = new ShowEmoticonDownloadProgress(new StateReducer(2), 6);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowEmoticonDownloadProgress)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1848676007;
    }

    @Override
    public final String toString() {
        return "ShowEmoticonDownloadProgress";
    }

    public ShowEmoticonDownloadProgress(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
