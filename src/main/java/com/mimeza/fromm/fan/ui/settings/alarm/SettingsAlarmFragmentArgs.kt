package com.mimeza.fromm.fan.ui.settings.alarm

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** The alarm screen's argument: whether push alarms show the message preview ("isPreviewed"). */
data class SettingsAlarmFragmentArgs(val isPreviewed: Boolean) : NavArgs {
    fun toBundle(): Bundle = bundleOf("isPreviewed" to isPreviewed)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsAlarmFragmentArgs = SettingsAlarmFragmentArgs(bundle.getBoolean("isPreviewed"))
    }
}
