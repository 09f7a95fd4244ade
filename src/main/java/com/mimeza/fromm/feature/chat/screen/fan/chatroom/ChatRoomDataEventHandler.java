/*
 * Dispatches a translation click event built from the captured intent to FanChatRoomViewModel when
 * invoked. Type 0 puts the message of a SingleTranslation into OnClickTranslate, type 1 wraps a
 * BatchTranslation's translatedMessages in OnClickShow, and every other type wraps them in
 * OnClickDontShow.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import callbacks.ZeroArgCallback;
import results.VoidResult;

public final class ChatRoomDataEventHandler implements ZeroArgCallback {
    public final int type;
    public final FanChatRoomViewModel dispatcher;
    public final ChatRoomIntent data;

    public ChatRoomDataEventHandler(FanChatRoomViewModel dispatcher, ChatRoomIntent data, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // The cast is chosen by type alone, so data must match it: type 0 with a BatchTranslation,
        // or type 2 with a SingleTranslation, throws ClassCastException.
        switch (type) {
            case 0:
                {
                    OnClickTranslate event = new OnClickTranslate(((SingleTranslation) data).message);
                    dispatcher.dispatch(event);
                    break;
                }
            case 1:
                {
                    OnClickShow event = new OnClickShow(((BatchTranslation) data).translatedMessages);
                    dispatcher.dispatch(event);
                    break;
                }
            default:
                {
                    OnClickDontShow event = new OnClickDontShow(((BatchTranslation) data).translatedMessages);
                    dispatcher.dispatch(event);
                    break;
                }
        }
        return VoidResult.INSTANCE;
    }
}
