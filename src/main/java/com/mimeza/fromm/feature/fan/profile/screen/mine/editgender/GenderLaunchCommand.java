/*
 * EditGenderCommand that seeds the editor state from a gender ordinal. Equality and hashCode
 * depend on that int alone, and toString prints it in the form OnLaunch(gender=N).
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender;

import com.mimeza.fromm.fan.model.Profile;

public final class GenderLaunchCommand implements EditGenderCommand {
    public final int gender;

    public GenderLaunchCommand(int gender) {
        this.gender = gender;
    }

    /** The editor opens with the loaded gender as both the original and the edited one. */
    @Override
    public EditGenderState invoke(EditGenderState state) {
        // The gender is an index into Profile.Gender.values(), so it must be 0 to count minus one;
        // for example, -1 throws ArrayIndexOutOfBoundsException.
        Profile.Gender loaded = Profile.Gender.values()[gender];
        return state.copy(loaded, loaded);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GenderLaunchCommand)) {
            return false;
        }
        GenderLaunchCommand other = (GenderLaunchCommand) o;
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
