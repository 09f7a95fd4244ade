/*
 * Immutable pair of flags, frozen and muted, compared field by field.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class LiveStateResult {
    public final boolean isFrozen;
    public final boolean isMuted;

    public LiveStateResult(boolean isFrozen, boolean isMuted) {
        this.isFrozen = isFrozen;
        this.isMuted = isMuted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LiveStateResult)) return false;

        LiveStateResult that = (LiveStateResult) other;
        return isFrozen == that.isFrozen && isMuted == that.isMuted;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(isFrozen);
        // Boolean.hashCode gives 1231 for true and 1237 for false. Frozen true with muted false
        // gives 31 × 1231 + 1237 = 39398, while the swapped pair gives 31 × 1237 + 1231 = 39578,
        // so the order of the fields changes the hash.
        result = 31 * result + Boolean.hashCode(isMuted);
        return result;
    }

    @Override
    public String toString() {
        return "Result(isFrozen=" + isFrozen + ", isMuted=" + isMuted + ")";
    }
}
