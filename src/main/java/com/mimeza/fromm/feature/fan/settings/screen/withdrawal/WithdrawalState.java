/*
 * Holds the two flags of the withdrawal screen as an immutable value with value-based equality.
 * The flags record whether withdrawal is checked and whether loading is on. A change is made with
 * copy, which builds a new state and takes each field either from the old state or from the
 * argument, as a bit mask selects.
 */
package com.mimeza.fromm.feature.fan.settings.screen.withdrawal;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class WithdrawalState implements MviState {
    public final boolean isWithdrawalChecked;
    public final boolean isLoading;

    public WithdrawalState(boolean isWithdrawalChecked, boolean isLoading) {
        this.isWithdrawalChecked = isWithdrawalChecked;
        this.isLoading = isLoading;
    }

    // mask 의 비트가 켜진 필드는 기존 state 값을 유지
    public static WithdrawalState copy(WithdrawalState state, boolean isWithdrawalChecked, boolean isLoading, int mask) {
        // Bit 1 guards the checked flag and bit 2 the loading flag. For example, mask 1 keeps the
        // old checked flag and takes isLoading from the argument, mask 3 returns the old values
        // unchanged, and mask 0 uses both arguments.
        boolean newWithdrawalChecked = (mask & 1) != 0 ? state.isWithdrawalChecked : isWithdrawalChecked;
        boolean newLoading = (mask & 2) != 0 ? state.isLoading : isLoading;
        return new WithdrawalState(newWithdrawalChecked, newLoading);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithdrawalState)) {
            return false;
        }
        WithdrawalState other = (WithdrawalState) obj;
        if (isWithdrawalChecked != other.isWithdrawalChecked) {
            return false;
        }
        return isLoading == other.isLoading;
    }

    @Override
    public final int hashCode() {
        // Multiplying the first hash by 31 makes the result depend on field order, so the states
        // (true, false) and (false, true) hash differently.
        int result = Boolean.hashCode(isWithdrawalChecked) * 31;
        return Boolean.hashCode(isLoading) + result;
    }

    @Override
    public final String toString() {
        return "WithdrawalState(isWithdrawalChecked=" + isWithdrawalChecked + ", isLoading=" + isLoading + ")";
    }
}
