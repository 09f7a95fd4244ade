/*
 * Tests whether the last element of h().k in the given list state has an a value above h().n - 10.
 * Extra conditions are picked by kind.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import androidx.compose.foundation.lazy.k_2;
import androidx.compose.foundation.lazy.p_2;

import functions.ZeroArgCallback;

/**
 * Checks whether the last visible item lies within 10 items of the list end.
 */
public final class IsNearListEnd implements ZeroArgCallback {
    public final int kind;
    public final p_2 listState;

    public IsNearListEnd(p_2 listState, int i) {
        this.kind = i;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                p_2 state = this.listState;
                // Checking isEmpty first keeps N0 from running on an empty list. With n of 50, an
                // a of 41 or more gives true.
                return Boolean.valueOf(!state.h().k.isEmpty() && ((k_2) kotlin.collections.p_2.N0(state.h().k)).a > state.h().n - 10);
            case 1:
                p_2 state2 = this.listState;
                // Also requires d.b.l() to be above 0.
                return Boolean.valueOf(!state2.h().k.isEmpty() && ((k_2) kotlin.collections.p_2.N0(state2.h().k)).a > state2.h().n - 10 && state2.d.b.l() > 0);
            default:
                p_2 state3 = this.listState;
                // Also requires n above 10, so a list of 10 or fewer items gives false.
                return Boolean.valueOf(!state3.h().k.isEmpty() && ((k_2) kotlin.collections.p_2.N0(state3.h().k)).a > state3.h().n - 10 && state3.h().n > 10);
        }
    }
}
