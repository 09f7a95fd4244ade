package com.mimeza.fromm.feature.fan.settings

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmNavEvent

/**
 * Only the Back event is handled. Every other AlarmNavEvent is ignored.
 */
internal class AlarmNavHandler(private val navController: NavController) : (AlarmNavEvent) -> Unit {
    override fun invoke(navEvent: AlarmNavEvent) {
        if (navEvent == AlarmNavEvent.Back) {
            navController.o()
        }
    }
}
