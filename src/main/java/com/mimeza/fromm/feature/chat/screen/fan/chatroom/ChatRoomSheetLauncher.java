/*
 * Wraps the captured ChatItem in a retry or cancel sending event and passes it to the onEvent
 * callback rather than to a view model.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import callbacks.OneArgCallback;
import callbacks.ZeroArgCallback;
import app.chat.model.ChatItem;
import results.VoidResult;

public final class ChatRoomSheetLauncher implements ZeroArgCallback {
    public final int type;
    public final OneArgCallback onEvent;
    public final ChatItem sheetState;

    public ChatRoomSheetLauncher(OneArgCallback onEvent, ChatItem sheetState, int type) {
        this.type = type;
        this.onEvent = onEvent;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        // Only type 0 retries; every other value, for example 1 or 7, sends OnClickCancelSending
        // for the same item, and both paths return VoidResult.INSTANCE.
        switch (type) {
            case 0:
                {
                    OnClickRetrySending event = new OnClickRetrySending(sheetState);
                    onEvent.invoke(event);
                    return VoidResult.INSTANCE;
                }
            default:
                {
                    OnClickCancelSending event = new OnClickCancelSending(sheetState);
                    onEvent.invoke(event);
                    return VoidResult.INSTANCE;
                }
        }
    }
}
