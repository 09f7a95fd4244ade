/*
 * Chat room action carrying a page number. Equality and hashing are based on that single int, so
 * two instances with the same page are treated as the same action.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class OnMentionOnboardingPageChanged implements ChatRoomAction {
    /**
     * Any int is stored as given; the constructor makes no range check.
     */
    public final int pageNumber;

    public OnMentionOnboardingPageChanged(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnMentionOnboardingPageChanged)) return false;
        OnMentionOnboardingPageChanged other2 = (OnMentionOnboardingPageChanged) other;
        return this.pageNumber == other2.pageNumber;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so page 3 hashes to 3.
        return Integer.hashCode(this.pageNumber);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.W_2.e(this.pageNumber, "OnMentionOnboardingPageChanged(pageNumber=", ")");
    }
}
