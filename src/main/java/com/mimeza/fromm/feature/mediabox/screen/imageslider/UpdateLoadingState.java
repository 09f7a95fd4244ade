/*
 * IndexedStateReducer subclass carrying a loading flag. The constructor hands its parent a new
 * androidx.media3.exoplayer.u_2 built from 21 and the flag, plus the number 13, and keeps the flag
 * for equality, hashing and toString.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider;

public final class UpdateLoadingState extends com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer {
    public final boolean isLoading;

    public UpdateLoadingState(boolean isLoading) {
        // The super call runs before isLoading is assigned, so inside the parent constructor this
        // field still reads false.
        super(new androidx.media3.exoplayer.u_2(21, isLoading), 13);
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateLoadingState)) {
            return false;
        }
        return this.isLoading == ((UpdateLoadingState) other).isLoading;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isLoading);
    }

    @Override
    public final String toString() {
        return b0.e_2.j("UpdateLoadingState(isLoading=", ")", this.isLoading);
    }
}
