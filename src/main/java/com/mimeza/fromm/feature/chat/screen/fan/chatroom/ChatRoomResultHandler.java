/*
 * Dispatches one audio event for the message held by the captured PlayAudio intent whenever the
 * callback fires. The value passed to invoke has no effect on the result: only the stored type
 * picks the event, and VoidResult.INSTANCE is returned every time.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import callbacks.OneArgCallback;
import results.VoidResult;

// Maps audio playback callbacks (position or error) to view model events.
public final class ChatRoomResultHandler implements OneArgCallback {
    public final int type;
    public final FanChatRoomViewModel dispatcher;
    public final FanChatRoomIntent source;

    public ChatRoomResultHandler(FanChatRoomViewModel dispatcher, FanChatRoomIntent source, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        // Type 0 yields OnAudioStarted, 1 yields OnAudioFinished and any other value yields
        // OnAudioError; in each branch source must be a PlayAudio or the cast throws
        // ClassCastException.
        switch (type) {
            case 0:
                {
                    OnAudioStarted event = new OnAudioStarted(((PlayAudio) this.source).message);
                    dispatcher.dispatch(event);
                    break;
                }
            case 1:
                {
                    OnAudioFinished event = new OnAudioFinished(((PlayAudio) this.source).message);
                    dispatcher.dispatch(event);
                    break;
                }
            default:
                {
                    OnAudioError event = new OnAudioError(((PlayAudio) this.source).message);
                    dispatcher.dispatch(event);
                    break;
                }
        }
        return VoidResult.INSTANCE;
    }
}
