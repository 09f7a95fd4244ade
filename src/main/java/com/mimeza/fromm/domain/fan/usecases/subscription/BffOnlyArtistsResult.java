/*
 * Wraps a raw list of artists, and equality and hashing delegate entirely to that list.
 */
package com.mimeza.fromm.domain.fan.usecases.subscription;

import java.util.ArrayList;

public final class BffOnlyArtistsResult {

    public final ArrayList bffOnlyArtis;

    public BffOnlyArtistsResult(ArrayList bffOnlyArtis) {
        this.bffOnlyArtis = bffOnlyArtis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BffOnlyArtistsResult)) return false;
        BffOnlyArtistsResult that = (BffOnlyArtistsResult) other;
        // Equality requires the same elements in the same order; a null list throws
        // NullPointerException here and in hashCode, because the constructor does not reject it.
        return this.bffOnlyArtis.equals(that.bffOnlyArtis);
    }

    @Override
    public int hashCode() {
        int hash = bffOnlyArtis.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "Result(bffOnlyArtis=" + bffOnlyArtis + ")";
    }
}
