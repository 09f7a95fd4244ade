/*
 * Setup reducer singleton that passes SetupChanges::showLoading to the SetupReducer constructor,
 * so applying it runs that function. Any two instances are equal by type and share one fixed hash
 * and name.
 */
package com.mimeza.fromm.feature.live.screen.setup;

public final class ShowLoadingSpinner extends SetupReducer {
    /**
     * Shared instance. equals ignores the instance, so any two
     * ShowLoadingSpinner objects compare equal.
     */
    public static final ShowLoadingSpinner INSTANCE = new ShowLoadingSpinner();

    /**
     * Every construction supplies the same method reference, so any instance applies the same
     * change and equality by type holds.
     */
    public ShowLoadingSpinner() {
        super(SetupChanges::showLoading);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowLoadingSpinner)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1391942299;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ShowLoadingSpinner";
    }
}
