/*
 * Callback that sends NicknameSaved to NicknameStore when option is 0, and NicknameCancelled for
 * any other value, such as 1. It has no keyboard or focus fields.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick;

import Wc.r_2;

public final class NicknameOptionHandler implements kd.a_2 {
    public final int option;
    public final NicknameStore store;

    public NicknameOptionHandler(NicknameStore store, int option) {
        this.option = option;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        switch (option) {
            case 0:
                store.handleAction(NicknameSaved.INSTANCE);
                break;
            default:
                store.handleAction(NicknameCancelled.INSTANCE);
                break;
        }
        return r_2.a;
    }
}
