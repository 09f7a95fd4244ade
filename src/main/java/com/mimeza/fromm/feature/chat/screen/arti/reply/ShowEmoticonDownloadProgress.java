/*
 * Singleton reducer that turns the emoticon picker's downloading flag on. It copies the picker
 * with withDownloading(true) and stores the copy through copyPicker, mirroring
 * HideEmoticonDownloadProgress.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ShowEmoticonDownloadProgress implements Reducer {

    public static final ShowEmoticonDownloadProgress INSTANCE = new ShowEmoticonDownloadProgress();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowEmoticonDownloadProgress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -570305935;
    }

    @Override
    public final String toString() {
        return "ShowEmoticonDownloadProgress";
    }

    private ShowEmoticonDownloadProgress() {
    }

    @Override
    public MviState reduce(MviState state) {
        // Casting first means any state other than ArtiReplyState fails with ClassCastException
        // before the picker is read. A null picker from getEmoticonPicker would fail with
        // NullPointerException on withDownloading.
        ArtiReplyState s = (ArtiReplyState) state;
        return ArtiReplyState.copyPicker(s, s.getEmoticonPicker().withDownloading(true));
    }
}
