/*
 * Each instance fixes its view model and selector at construction, so every invocation repeats the
 * same singleton dispatch and returns VoidResult.INSTANCE.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail;

import callbacks.ZeroArgCallback;
import results.VoidResult;

// Sends the fixed emoticon detail action selected by type to the view model.
public final class EmoticonDetailActionDispatcher implements ZeroArgCallback {
    public final int type;
    public final EmoticonDetailViewModel dispatcher;

    public EmoticonDetailActionDispatcher(EmoticonDetailViewModel dispatcher, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 have their own actions; every other value, for example 2 or -5, dispatches
        // PopError.
        switch (type) {
            case 0:
                dispatcher.dispatch(CloseScreen.INSTANCE);
                break;
            case 1:
                dispatcher.dispatch(StartDownload.INSTANCE);
                break;
            default:
                dispatcher.dispatch(PopError.INSTANCE);
                break;
        }
        return VoidResult.INSTANCE;
    }
}
