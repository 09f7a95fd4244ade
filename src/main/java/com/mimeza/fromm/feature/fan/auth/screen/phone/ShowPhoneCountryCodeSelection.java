/*
 * Singleton command built with a StateReducer2 made from 11 and type 13, matching the type of
 * HidePhoneCountryCodeSelection, which uses a StateReducer made from 10. Every instance compares
 * equal, shares one hash and prints its class name.
 */
package com.mimeza.fromm.feature.fan.auth.screen.phone;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class ShowPhoneCountryCodeSelection extends StateTypeDispatcher {
    public static final ShowPhoneCountryCodeSelection Instance;

    static {
        ShowPhoneCountryCodeSelection mviArtitChanged = new ShowPhoneCountryCodeSelection(
                new StateReducer2(11),
                13
        );
        Instance = mviArtitChanged;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowPhoneCountryCodeSelection)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = -748327922;
        return result;
    }

    @Override
    public String toString() {
        String str = "ShowPhoneCountryCodeSelection";
        return str;
    }

    /**
     * Extra instances made with other arguments still equal Instance, since equals checks only
     * that the other object is this class.
     */
    public ShowPhoneCountryCodeSelection(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
