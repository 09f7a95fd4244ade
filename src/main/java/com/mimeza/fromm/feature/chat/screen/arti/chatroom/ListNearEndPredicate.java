/*
 * Evaluates a condition chosen by kind, the third constructor argument. For kinds 0 and 1 it tests
 * whether the first element of a list state's h().k has an a value below index + 10. Otherwise it
 * returns what i() gives on element index of the ArrayList target.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import androidx.compose.foundation.lazy.k_2;
import androidx.compose.foundation.lazy.p_2;

import java.util.ArrayList;

import functions.ZeroArgCallback;

public final class ListNearEndPredicate implements ZeroArgCallback {
    public final int kind;
    public final Object target;
    public final int index;

    public ListNearEndPredicate(int i, Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // First visible item lies within 10 items after the given index.
                p_2 listState = (p_2) this.target;
                return Boolean.valueOf(!listState.h().k.isEmpty() && ((k_2) kotlin.collections.p_2.D0(listState.h().k)).a < this.index + 10);
            case 1:
                p_2 listState2 = (p_2) this.target;
                // Same check as kind 0: with index 5, an a of 14 or less gives true, and an empty
                // h().k gives false.
                return Boolean.valueOf(!listState2.h().k.isEmpty() && ((k_2) kotlin.collections.p_2.D0(listState2.h().k)).a < this.index + 10);
            default:
                return ((com.airbnb.lottie.compose.d_2) (com.airbnb.lottie.compose.b_2) ((ArrayList) this.target).get(this.index)).i();
        }
    }
}
