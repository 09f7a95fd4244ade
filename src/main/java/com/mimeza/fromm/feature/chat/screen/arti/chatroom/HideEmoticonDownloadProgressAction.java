/*
 * Stateless action offered as one shared instance over reducer E0_2(20) and int 0. toString
 * returns its bare name.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class HideEmoticonDownloadProgressAction extends BaseAction {
    public static final HideEmoticonDownloadProgressAction instance = new HideEmoticonDownloadProgressAction(new com.google.android.exoplayer2.E0_2(20), 0);

    public HideEmoticonDownloadProgressAction(Reducer reducer, int i) {
        super(reducer, i);
    }

    /**
     * Any two objects of this class are equal regardless of constructor arguments, which matches
     * the constant hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof HideEmoticonDownloadProgressAction);
    }

    @Override
    public final int hashCode() {
        return 881717636;
    }

    @Override
    public final String toString() {
        return "HideEmoticonDownloadProgress";
    }
}
