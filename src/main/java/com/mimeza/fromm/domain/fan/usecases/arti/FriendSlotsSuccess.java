/*
 * Immutable outcome holding two friend lists and two int slot values, and extending the empty
 * ArtiUseCase base. Equality, hashing and the text form use all four fields. Lists are compared
 * element by element and in order, so the same friends in a different order make unequal results.
 */
package com.mimeza.fromm.domain.fan.usecases.arti;

import java.util.ArrayList;

public final class FriendSlotsSuccess extends ArtiUseCase {

    public final ArrayList normalFriends;
    public final ArrayList selectedGoodbyeFriends;
    public final int goodbyeSlot;
    public final int nextTicketSlot;

    public FriendSlotsSuccess(ArrayList normalFriends, ArrayList selectedGoodbyeFriends,
                              int goodbyeSlot, int nextTicketSlot) {
        this.normalFriends = normalFriends;
        this.selectedGoodbyeFriends = selectedGoodbyeFriends;
        this.goodbyeSlot = goodbyeSlot;
        this.nextTicketSlot = nextTicketSlot;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FriendSlotsSuccess)) return false;
        FriendSlotsSuccess that = (FriendSlotsSuccess) other;
        // The lists are checked before the ints; a null list throws NullPointerException here and
        // in hashCode, because the constructor stores nulls unchecked.
        return this.normalFriends.equals(that.normalFriends) &&
            this.selectedGoodbyeFriends.equals(that.selectedGoodbyeFriends) &&
            this.goodbyeSlot == that.goodbyeSlot &&
            this.nextTicketSlot == that.nextTicketSlot;
    }

    @Override
    public int hashCode() {
        // Fields fold in declaration order with multiplier 31; for two empty lists (hash 1) and
        // slots 2 and 5, ((1*31+1)*31+2)*31+5 = 30819.
        int hash = normalFriends.hashCode();
        hash = 31 * hash + selectedGoodbyeFriends.hashCode();
        hash = 31 * hash + Integer.hashCode(goodbyeSlot);
        hash = 31 * hash + Integer.hashCode(nextTicketSlot);
        return hash;
    }

    @Override
    public String toString() {
        return "Success(normalFriends=" + normalFriends + ", selectedGoodbyeFriends=" + selectedGoodbyeFriends + ", goodbyeSlot=" + goodbyeSlot + ", nextTicketSlot=" + nextTicketSlot + ")";
    }
}
