/*
 * Turns the alarm screen's Back event into one NavController back-stack pop. An event that is not
 * equal to Back.INSTANCE does nothing.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.settings.screen.alarm.Back

internal class AlarmNavHandler(private val navController: NavController) : (Back) -> Unit {
    override fun invoke(navEvent: Back) {
        if (navEvent == Back.INSTANCE) {
            navController.popBackStack()
        }
    }
}
