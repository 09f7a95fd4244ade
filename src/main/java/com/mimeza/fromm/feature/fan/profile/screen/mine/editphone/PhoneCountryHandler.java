/*
 * Zero-argument callback that sends one EditPhoneViewModel action fixed by option. It sends
 * PhoneFieldCleared for 0 and 1, PhoneSubmitted for 2, DismissPhoneError for 3, PhoneFieldEdited
 * for 4, and PhoneSaved for any other value, such as 5 or -1.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone;

import Wc.r_2;

public final class PhoneCountryHandler implements kd.a_2 {
    public final int option;
    public final EditPhoneViewModel store;

    public PhoneCountryHandler(EditPhoneViewModel store, int option) {
        this.option = option;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Option is final, so each instance dispatches the same action on every invocation and
        // then returns r_2.a.
        switch (option) {
            case 0:
                store.handleAction(PhoneFieldCleared.INSTANCE);
                break;
            case 1:
                store.handleAction(PhoneFieldCleared.INSTANCE);
                break;
            case 2:
                store.handleAction(PhoneSubmitted.INSTANCE);
                break;
            case 3:
                store.handleAction(DismissPhoneError.INSTANCE);
                break;
            case 4:
                store.handleAction(PhoneFieldEdited.INSTANCE);
                break;
            default:
                store.handleAction(PhoneSaved.INSTANCE);
                break;
        }
        return r_2.a;
    }
}
