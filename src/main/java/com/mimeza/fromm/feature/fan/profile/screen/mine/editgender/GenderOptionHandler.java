/*
 * Zero-argument callback that sends one action to EditGenderViewModel, chosen by option:
 * SaveGender for options 0 and 1, and DismissGender for any other value, such as 2.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender;

import Wc.r_2;

public final class GenderOptionHandler implements kd.a_2 {
    public final int option;
    public final EditGenderViewModel store;

    public GenderOptionHandler(EditGenderViewModel store, int option) {
        this.option = option;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Option is final, so each instance dispatches the same action on every invocation.
        switch (option) {
            case 0:
                store.handleAction(SaveGender.INSTANCE);
                break;
            case 1:
                store.handleAction(SaveGender.INSTANCE);
                break;
            default:
                store.handleAction(DismissGender.INSTANCE);
                break;
        }
        return r_2.a;
    }
}
