package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviAction;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;
import kotlin.Pair;

/**
 * Groups playback intents; it adds no members to MviIntent.
 */
public interface PlaybackAction extends MviIntent, MviAction {
    /** Enter the live room (channel id, live room id), in picture-in-picture or not, the chat known frozen or not. */
    final class Launch implements PlaybackAction {
        public final Pair<String, String> channelAndLiveRoom;
        public final boolean pipMode;
        public final boolean isFreezeOn;

        public Launch(Pair<String, String> channelAndLiveRoom, boolean pipMode, boolean isFreezeOn) {
            this.channelAndLiveRoom = channelAndLiveRoom;
            this.pipMode = pipMode;
            this.isFreezeOn = isFreezeOn;
        }
    }

    /** The viewer goes back. */
    final class Back implements PlaybackAction {
        public static final Back INSTANCE = new Back();
    }
}
