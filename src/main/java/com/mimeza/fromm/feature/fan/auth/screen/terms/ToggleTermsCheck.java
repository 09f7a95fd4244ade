/*
 * Terms event that toggles the check of a single terms type. It hands the superclass a new
 * ActionDispatcher built from the type and 9, plus the value 14. Equality and hashing use only
 * termsType.
 */
package com.mimeza.fromm.feature.fan.auth.screen.terms;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ToggleTermsCheck extends StateTypeDispatcher {

    public final TermsType termsType;

    public ToggleTermsCheck(TermsType type) {
        // A new ActionDispatcher is built per instance. Two toggles for the same type still
        // compare equal, because equals ignores superclass state.
        super(new ActionDispatcher(type, 9), 14);
        this.termsType = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToggleTermsCheck)) {
            return false;
        }
        // Compares termsType by reference.
        return this.termsType == ((ToggleTermsCheck) other).termsType;
    }

    @Override
    public final int hashCode() {
        return this.termsType.hashCode();
    }

    @Override
    public final String toString() {
        return "ToggleTermsCheck(termsType=" + this.termsType + ")";
    }
}
