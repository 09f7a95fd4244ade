/*
 * Runs a stored callback and sends one fixed event to onEvent. Which event is sent, and in which
 * order the two steps run, both depend on the order value.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyScreenEvent;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomScreenEvent;

import common.Unit;

import functions.Function1;
import functions.ZeroArgCallback;

public final class SequencedActionLambda implements ZeroArgCallback {
    public final int order;
    public final Function1 onEvent;
    public final ZeroArgCallback action;

    public SequencedActionLambda(ZeroArgCallback zeroArgCallback, Function1 function1, int i) {
        this.order = i;
        this.action = zeroArgCallback;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke() {
        // Order 0 runs action and then sends ChatRoomExitEffect. Order 1 sends
        // FanChatRoomScreenEvent and then runs action. Any other value runs action and then sends
        // ReplyScreenEvent. Swapping the steps changes whether the event handler sees the action's
        // effects.
        switch (this.order) {
            case 0:
                this.action.invoke();
                this.onEvent.invoke(ChatRoomExitEffect.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onEvent.invoke(FanChatRoomScreenEvent.INSTANCE);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                this.onEvent.invoke(ReplyScreenEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always selects order 1, the path that sends the event first.
     */
    public SequencedActionLambda(ZeroArgCallback zeroArgCallback, Function1 function1) {
        this.order = 1;
        this.onEvent = function1;
        this.action = zeroArgCallback;
    }
}
