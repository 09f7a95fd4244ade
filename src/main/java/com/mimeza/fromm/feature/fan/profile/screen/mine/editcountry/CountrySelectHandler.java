/*
 * Zero-argument callback that sends one action to EditCountryStore, chosen by option:
 * ConfirmCountry for options 0 and 1, and ClearCountry for any other value, such as 2 or -1.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editcountry;

import Wc.r_2;

public final class CountrySelectHandler implements kd.a_2 {
    public final int option;
    public final EditCountryStore store;

    public CountrySelectHandler(EditCountryStore store, int option) {
        this.option = option;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Option is final, so each handler instance sends the same action on every invocation.
        switch (option) {
            case 0:
                store.handleAction(ConfirmCountry.INSTANCE);
                break;
            case 1:
                store.handleAction(ConfirmCountry.INSTANCE);
                break;
            default:
                store.handleAction(ClearCountry.INSTANCE);
                break;
        }
        return r_2.a;
    }
}
