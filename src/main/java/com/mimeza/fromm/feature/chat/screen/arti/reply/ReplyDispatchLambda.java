/*
 * Zero-argument callback that sends one fixed singleton action, chosen by kind, to a
 * ReplyViewModel through launchAction, and always returns Unit.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import functions.ZeroArgCallback;

public final class ReplyDispatchLambda implements ZeroArgCallback {

    public final int kind;
    public final ReplyViewModel receiver;

    public ReplyDispatchLambda(ReplyViewModel receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends ConfirmEffect, 1 sends FontSizeState, 2 sends ReportConfirm and 3 sends
        // ActivateAutoRenewalParam; any other value, including a negative one, falls to
        // SendContext.
        switch (kind) {
            case 0:
                receiver.launchAction(ConfirmEffect.INSTANCE);
                break;
            case 1:
                receiver.launchAction(FontSizeState.INSTANCE);
                break;
            case 2:
                receiver.launchAction(ReportConfirm.INSTANCE);
                break;
            case 3:
                receiver.launchAction(ActivateAutoRenewalParam.INSTANCE);
                break;
            default:
                receiver.launchAction(SendContext.INSTANCE);
                break;
        }
        return lang.Unit.INSTANCE;
    }
}
