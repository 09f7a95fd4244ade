/*
 * Singleton command whose static block passes a StateReducer made from 10 and type 13 to
 * StateTypeDispatcher. Type 13 is the value ShowPhoneCountryCodeSelection also uses, while the
 * password commands use 12. Equality is by class alone, with one hash and the class name as text.
 */
package com.mimeza.fromm.feature.fan.auth.screen.phone;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class HidePhoneCountryCodeSelection extends StateTypeDispatcher {
    public static final HidePhoneCountryCodeSelection Instance;

    static {
        HidePhoneCountryCodeSelection mviArtitChanged = new HidePhoneCountryCodeSelection(
                new StateReducer(10),
                13
        );
        Instance = mviArtitChanged;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HidePhoneCountryCodeSelection)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1711542633;
        return result;
    }

    @Override
    public String toString() {
        String str = "HidePhoneCountryCodeSelection";
        return str;
    }

    /**
     * Any HidePhoneCountryCodeSelection built here equals Instance, because equals ignores the
     * reducer and type.
     */
    public HidePhoneCountryCodeSelection(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
