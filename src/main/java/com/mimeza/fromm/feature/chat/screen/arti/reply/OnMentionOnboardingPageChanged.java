/*
 * Immutable action holding an int page number. Equals and hashCode depend only on pageNumber, so
 * new OnMentionOnboardingPageChanged(2) equals any other instance built with 2.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

public final class OnMentionOnboardingPageChanged implements ReplyAction {

    /**
     * Any int is accepted, because the constructor does no range check.
     */
    public final int pageNumber;

    public OnMentionOnboardingPageChanged(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnMentionOnboardingPageChanged)) {
            return false;
        }
        OnMentionOnboardingPageChanged other = (OnMentionOnboardingPageChanged) o;
        return pageNumber == other.pageNumber;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(pageNumber);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.W_2.e(pageNumber, "OnMentionOnboardingPageChanged(pageNumber=", ")");
    }
}
