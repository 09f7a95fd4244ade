/*
 * Immutable result carrying one agreement flag, compared, hashed and printed by that flag alone.
 */
package com.mimeza.fromm.domain.fan.usecases.subscription;

public final class AgreementResult {

    public final boolean isAgreed;

    public AgreementResult(boolean isAgreed) {
        this.isAgreed = isAgreed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AgreementResult)) return false;
        AgreementResult that = (AgreementResult) other;
        return this.isAgreed == that.isAgreed;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two outcomes hash
        // differently.
        int hash = Boolean.hashCode(isAgreed);
        return hash;
    }

    @Override
    public String toString() {
        return "Result(isAgreed=" + isAgreed + ")";
    }
}
