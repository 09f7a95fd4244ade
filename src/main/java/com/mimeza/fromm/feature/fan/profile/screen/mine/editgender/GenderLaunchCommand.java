package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender;

import androidx.compose.material3.W_2;
import androidx.media3.exoplayer.t_2;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class GenderLaunchCommand extends StateTypeDispatcher {
    public final int gender;

    public GenderLaunchCommand(int gender) {
        // The superclass gets a value built from gender, plus kind 20. Equals and hashCode below
        // look at gender alone, not at that value.
        super(new t_2(gender, 4), 20);
        this.gender = gender;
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
        return W_2.e(gender, "OnLaunch(gender=", ")");
    }
}
