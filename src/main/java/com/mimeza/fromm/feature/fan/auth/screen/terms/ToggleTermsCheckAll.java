/*
 * Terms event that sets every check to one state. The constructor gives the superclass a u_2 built
 * from 10 and the flag, plus the value 14. equals and hashCode depend only on isAllChecked, so any
 * two instances with the same flag are equal.
 */
package com.mimeza.fromm.feature.fan.auth.screen.terms;

import androidx.media3.exoplayer.u_2;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

import text.ComposeRuntime;

public final class ToggleTermsCheckAll extends StateTypeDispatcher {

    public final boolean isAllChecked;

    public ToggleTermsCheckAll(boolean isAllChecked) {
        // The flag goes both into the object passed to the superclass and into the field used for
        // equality.
        super(new u_2(10, isAllChecked), 14);
        this.isAllChecked = isAllChecked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToggleTermsCheckAll)) {
            return false;
        }
        ToggleTermsCheckAll that = (ToggleTermsCheckAll) other;
        return this.isAllChecked == that.isAllChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isAllChecked);
    }

    @Override
    public final String toString() {
        // The text comes from ComposeRuntime.concat, which is given the prefix, the closing
        // parenthesis and the flag.
        return ComposeRuntime.concat("ToggleTermsCheckAll(isAllChecked=", ")", this.isAllChecked);
    }
}
