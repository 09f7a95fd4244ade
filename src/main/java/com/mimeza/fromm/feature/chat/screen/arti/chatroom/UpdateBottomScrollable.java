/*
 * State dispatcher that builds its reducer with u_2 from the bottomScrollable flag and passes kind
 * 0 up. equals and hashCode then depend only on that flag.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class UpdateBottomScrollable extends StateTypeDispatcher {
    public final boolean bottomScrollable;

    public UpdateBottomScrollable(boolean bottomScrollable) {
        // The reducer is made in the super call, before the field is assigned, so it gets the flag
        // from the constructor argument rather than from the field.
        super(new androidx.media3.exoplayer.u_2(5, bottomScrollable), 0);
        this.bottomScrollable = bottomScrollable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateBottomScrollable)) return false;
        UpdateBottomScrollable other2 = (UpdateBottomScrollable) other;
        // Two instances are equal exactly when their flags match; the reducers they hold are not
        // compared.
        return this.bottomScrollable == other2.bottomScrollable;
    }

    @Override
    public final int hashCode() {
        // The hash is 1231 for true and 1237 for false, matching the flag-only equals.
        return Boolean.hashCode(this.bottomScrollable);
    }

    @Override
    public final String toString() {
        return b0.e_2.j("UpdateBottomScrollable(bottomScrollable=", ")", this.bottomScrollable);
    }
}
