/*
 * Immutable action carrying the bottomScrollable flag. Equality and hashing use only that flag, so
 * two instances built with the same value are equal and hash alike.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import text.ComposeRuntime;

public final class OnBottomScrollableChanged implements ReplyAction {

    public final boolean bottomScrollable;

    public OnBottomScrollableChanged(boolean bottomScrollable) {
        this.bottomScrollable = bottomScrollable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnBottomScrollableChanged)) {
            return false;
        }
        OnBottomScrollableChanged other = (OnBottomScrollableChanged) o;
        return bottomScrollable == other.bottomScrollable;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(bottomScrollable);
    }

    @Override
    public final String toString() {
        // The text is assembled by wrapBoolean from the prefix, the closing parenthesis and the
        // flag.
        return ComposeRuntime.wrapBoolean("OnBottomScrollableChanged(bottomScrollable=", ")", bottomScrollable);
    }
}
