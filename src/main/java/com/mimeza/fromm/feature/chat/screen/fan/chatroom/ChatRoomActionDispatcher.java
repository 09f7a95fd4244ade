/*
 * Turns a stored selector into one singleton chat room action and hands it to
 * FanChatRoomViewModel.dispatch when invoked as a zero-argument callback. Both fields are final
 * and set once, so every call on an instance sends the same action and returns
 * VoidResult.INSTANCE.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import callbacks.ZeroArgCallback;
import results.VoidResult;

// Sends the fixed chat room action selected by type to the view model.
public final class ChatRoomActionDispatcher implements ZeroArgCallback {
    public final int type;
    public final FanChatRoomViewModel dispatcher;

    public ChatRoomActionDispatcher(FanChatRoomViewModel dispatcher, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        // Types 4 and 5 both send OnClickScrollToBottom, and any value outside 0 to 6, for example
        // 7 or -1, falls through to InitializeData.
        switch (type) {
            case 0:
                dispatcher.dispatch(OnClickBack.INSTANCE);
                break;
            case 1:
                dispatcher.dispatch(OnClickMenu.INSTANCE);
                break;
            case 2:
                dispatcher.dispatch(OnClickSearch.INSTANCE);
                break;
            case 3:
                dispatcher.dispatch(OnClickNotice.INSTANCE);
                break;
            case 4:
                dispatcher.dispatch(OnClickScrollToBottom.INSTANCE);
                break;
            case 5:
                dispatcher.dispatch(OnClickScrollToBottom.INSTANCE);
                break;
            case 6:
                dispatcher.dispatch(OnClickEmoticon.INSTANCE);
                break;
            default:
                dispatcher.dispatch(InitializeData.INSTANCE);
                break;
        }
        return VoidResult.INSTANCE;
    }
}
