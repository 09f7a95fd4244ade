/*
 * Singleton reducer that turns the emoticon picker's downloading flag off. It rebuilds the picker
 * with withDownloading(false) and stores it through copyPicker; ShowEmoticonDownloadProgress is
 * its counterpart with true.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class HideEmoticonDownloadProgress implements Reducer {

    /**
     * Only instance. The private constructor and the constant hashCode keep every reference equal
     * and hashed alike.
     */
    public static final HideEmoticonDownloadProgress INSTANCE = new HideEmoticonDownloadProgress();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideEmoticonDownloadProgress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1587254710;
    }

    @Override
    public final String toString() {
        return "HideEmoticonDownloadProgress";
    }

    private HideEmoticonDownloadProgress() {
    }

    @Override
    public MviState reduce(MviState state) {
        ArtiReplyState s = (ArtiReplyState) state;
        return ArtiReplyState.copyPicker(s, s.getEmoticonPicker().withDownloading(false));
    }
}
