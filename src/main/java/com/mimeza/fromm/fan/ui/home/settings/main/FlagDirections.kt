package com.mimeza.fromm.fan.ui.home.settings.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mimeza.fromm.fan.R

/** The settings list's alarm action: the alarm screen, told whether the fan has seen it ("isPreviewed"). */
class FlagDirections(private val flag: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_to_alarm
    override val arguments: Bundle get() = Bundle().apply { putBoolean("isPreviewed", flag) }
}
