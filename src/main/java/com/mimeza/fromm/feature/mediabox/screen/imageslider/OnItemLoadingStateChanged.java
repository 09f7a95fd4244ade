/*
 * Image-slider action carrying a loading flag. Equality and hashing depend only on isLoading, so
 * only two distinct values exist, true and false.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider;

public final class OnItemLoadingStateChanged implements ImageSliderAction {
    public final boolean isLoading;

    public OnItemLoadingStateChanged(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null or any other type, including UpdateLoadingState with the same flag, returns false.
        if (!(other instanceof OnItemLoadingStateChanged)) {
            return false;
        }
        return this.isLoading == ((OnItemLoadingStateChanged) other).isLoading;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isLoading);
    }

    @Override
    public final String toString() {
        return b0.e_2.j("OnItemLoadingStateChanged(isLoading=", ")", this.isLoading);
    }
}
