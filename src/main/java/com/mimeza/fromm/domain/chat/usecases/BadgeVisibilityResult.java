/*
 * Immutable value holding three badge visibility flags. Equality, hashing and the text form are
 * all built from every flag, so two instances with the same flags compare and hash alike.
 */
package com.mimeza.fromm.domain.chat.usecases;

public final class BadgeVisibilityResult {

    public final boolean showBadge;
    public final boolean shownInReply;
    public final boolean shownInLiveChat;

    public BadgeVisibilityResult(boolean showBadge, boolean shownInReply, boolean shownInLiveChat) {
        this.showBadge = showBadge;
        this.shownInReply = shownInReply;
        this.shownInLiveChat = shownInLiveChat;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BadgeVisibilityResult)) return false;
        BadgeVisibilityResult that = (BadgeVisibilityResult) other;
        return this.showBadge == that.showBadge &&
            this.shownInReply == that.shownInReply &&
            this.shownInLiveChat == that.shownInLiveChat;
    }

    @Override
    public int hashCode() {
        // Flags fold in declaration order with multiplier 31, so order matters; with all flags
        // false, (1237*31+1237)*31+1237 = 1228341.
        int hash = Boolean.hashCode(showBadge);
        hash = 31 * hash + Boolean.hashCode(shownInReply);
        hash = 31 * hash + Boolean.hashCode(shownInLiveChat);
        return hash;
    }

    @Override
    public String toString() {
        // The text form is labelled "Result" rather than with the class name.
        return "Result(showBadge=" + showBadge + ", shownInReply=" + shownInReply + ", shownInLiveChat=" + shownInLiveChat + ")";
    }
}
