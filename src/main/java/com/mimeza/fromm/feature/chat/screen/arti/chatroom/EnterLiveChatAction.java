/*
 * Action carrying one flag. The flag goes both into a u_2 built with 4, which is passed to
 * BaseAction, and into the field read by equals, hashCode and toString.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class EnterLiveChatAction extends BaseAction {
    public final boolean showMentionOnboardingBadge;

    public EnterLiveChatAction(boolean z) {
        super(new androidx.media3.exoplayer.u_2(4, z), 0);
        this.showMentionOnboardingBadge = z;
    }

    /**
     * Two actions are equal only when their flags match, for example true and true, and in that
     * case their hashes agree too.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnterLiveChatAction)) {
            return false;
        }
        return this.showMentionOnboardingBadge == ((EnterLiveChatAction) obj).showMentionOnboardingBadge;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.showMentionOnboardingBadge);
    }

    @Override
    public final String toString() {
        return strings.ComposeRuntime.format("EnterLiveChat(showMentionOnboardingBadge=", ")", this.showMentionOnboardingBadge);
    }
}
