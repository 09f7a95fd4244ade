/*
 * Wraps a ChannelFlow from the internal package of kotlinx coroutines. Equality, hash and text all
 * delegate to that one flow object.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class ManageStreamResult {
    /**
     * Needs a non-null value, since equals and hashCode call methods on it. Only toString copes
     * with null, through string concatenation.
     */
    public final kotlinx.coroutines.flow.internal.ChannelFlow manageStream;

    public ManageStreamResult(kotlinx.coroutines.flow.internal.ChannelFlow manageStream) {
        this.manageStream = manageStream;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ManageStreamResult)) return false;

        ManageStreamResult that = (ManageStreamResult) other;
        return manageStream.equals(that.manageStream);
    }

    @Override
    public int hashCode() {
        return manageStream.hashCode();
    }

    @Override
    public String toString() {
        return "Result(manageStream=" + manageStream + ")";
    }
}
