/*
 * When invoked, calls update(true) on the stored ChatRoomScrollState only if visible is true, then
 * returns Unit.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import chatstate.ChatRoomScrollState;

import common.Unit;

import functions.ZeroArgCallback;

public final class SetMediaMenuVisibilityLambda implements ZeroArgCallback {
    public final int kind;
    public final boolean visible;
    public final ChatRoomScrollState onVisibilityChanged;

    /**
     * kind comes from the third argument.
     */
    public SetMediaMenuVisibilityLambda(boolean visible, ChatRoomScrollState onVisibilityChanged, int i) {
        this.kind = i;
        this.visible = visible;
        this.onVisibilityChanged = onVisibilityChanged;
    }

    @Override
    public final Object invoke() {
        // Both branches behave alike, so kind makes no difference. A false visible never calls
        // update, so this lambda cannot switch the menu off.
        switch (this.kind) {
            case 0:
                if (this.visible) {
                    this.onVisibilityChanged.update(true);
                }
                return Unit.INSTANCE;
            default:
                if (this.visible) {
                    this.onVisibilityChanged.update(true);
                }
                return Unit.INSTANCE;
        }
    }
}
