/*
 * Zero-argument function that, when invoked, feeds one fixed intent singleton into a stored
 * one-argument callback, chosen by an index captured at construction. The intents span several
 * feature packages (playback, search, ticket, chat and fan chat), so the index alone decides which
 * screen's intent the callback receives. The callback's return value is ignored and every call
 * yields Unit.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the intent chosen by index to the callback.
public final class SelectDestinationAction implements Function0 {

    /**
     * Fixed for the object's life, so each invoke sends the same intent. Values 0 to 28 hit
     * specific cases; any other value, negatives included, falls to the default.
     */
    public final int index;
    /**
     * Called exactly once per invoke. It is stored as given, so a null callback fails only when
     * invoke runs, with a NullPointerException.
     */
    public final Function1 callback;

    /**
     * Arguments arrive callback first and index second, the reverse of the field declaration
     * order.
     */
    public SelectDestinationAction(Function1 function1, int i) {
        callback = function1;
        index = i;
    }

    /**
     * Looks up the index in the switch, passes the matching singleton to the callback, then
     * returns Unit whichever case ran.
     */
    @Override
    public final Object invoke() {
        // Several indices share one intent: 6 to 17 all pass ToggleManagerAction and 24 to 27 all
        // pass ReplyClearAction, so for example index 9 and index 15 produce identical calls.
        switch (index) {
            case 0:
                callback.invoke(SendContext.INSTANCE);
                break;
            case 1:
                callback.invoke(ReplayAction.INSTANCE);
                break;
            case 2:
                callback.invoke(PauseAction.INSTANCE);
                break;
            case 3:
                callback.invoke(ConfirmEffect.INSTANCE);
                break;
            case 4:
                // From index 4 onward the intents come from other feature packages, so this class
                // depends on their singletons being present.
                callback.invoke(com.mimeza.fromm.feature.searcharti.screen.ClearSearchAction.INSTANCE);
                break;
            case 5:
                callback.invoke(com.mimeza.fromm.feature.ticket.screen.main.RefreshTicketsAction.INSTANCE);
                break;
            case 6:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 7:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 8:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 9:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 10:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 11:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 12:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 13:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 14:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 15:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 16:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 17:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToggleManagerAction.INSTANCE);
                break;
            case 18:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ShowEmptyStateAction.INSTANCE);
                break;
            case 19:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.ResumeChatAction.INSTANCE);
                break;
            case 20:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.chatroom.LeaveChatAction.INSTANCE);
                break;
            case 21:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyCloseAction.INSTANCE);
                break;
            case 22:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.reply.ReplySubmitAction.INSTANCE);
                break;
            case 23:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyRetryAction.INSTANCE);
                break;
            case 24:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyClearAction.INSTANCE);
                break;
            case 25:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyClearAction.INSTANCE);
                break;
            case 26:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyClearAction.INSTANCE);
                break;
            case 27:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyClearAction.INSTANCE);
                break;
            case 28:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanMuteAction.INSTANCE);
                break;
            // Catch-all: index 29, -1 or any other unmatched value sends FanDefaultAction, so no
            // index value causes an exception here.
            default:
                callback.invoke(com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanDefaultAction.INSTANCE);
                break;
        }
        // Unit satisfies the Function0 return type; callers get no indication of which intent was
        // sent.
        return Unit.INSTANCE;
    }
}
