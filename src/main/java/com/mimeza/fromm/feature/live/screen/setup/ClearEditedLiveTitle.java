/*
 * Setup reducer singleton that hands SetupChanges::clearEditedTitle to the SetupReducer
 * constructor, so applying it runs that function. Equality is by type alone, with one fixed hash
 * and a fixed printed name.
 */
package com.mimeza.fromm.feature.live.screen.setup;

public final class ClearEditedLiveTitle extends SetupReducer {
    /**
     * Shared instance. equals ignores the instance, so any two
     * ClearEditedLiveTitle objects compare equal.
     */
    public static final ClearEditedLiveTitle INSTANCE = new ClearEditedLiveTitle();

    /**
     * Every construction passes the same method reference, so separate instances behave alike and
     * type-only equality stays consistent.
     */
    public ClearEditedLiveTitle() {
        super(SetupChanges::clearEditedTitle);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClearEditedLiveTitle)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1808238249;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ClearEditedLiveTitle";
    }
}
