/*
 * GenderIntent value carrying a gender as an int. Two instances are equal exactly when their ints
 * match, hashCode agrees with that, and toString gives, for example, OnLaunch(gender=1).
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender;

public final class GenderLaunchIntent implements GenderIntent {
    public final int gender;

    public GenderLaunchIntent(int gender) {
        this.gender = gender;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GenderLaunchIntent)) {
            return false;
        }
        GenderLaunchIntent other = (GenderLaunchIntent) o;
        return gender == other.gender;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(gender);
    }

    @Override
    public final String toString() {
        return "OnLaunch(gender=" + gender + ")";
    }
}
