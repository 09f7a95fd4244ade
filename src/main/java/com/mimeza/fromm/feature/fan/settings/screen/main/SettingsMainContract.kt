/*
 * Holds the settings main screen's MVI contract: the state it renders, one action per row plus
 * Init and Close, and the destinations the view model answers with. Actions go from
 * SettingsMainScreen into the view model, and its SettingsMainAction effects come back to the
 * screen's action callback. Some destinations carry a value that the next screen opens with.
 */
package com.mimeza.fromm.feature.fan.settings.screen.main

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState

/** What the settings main screen shows: the signed-in email, the latest version and the preview switch. */
data class SettingsMainScreenState(
    val email: String,
    val latestVersion: String,
    val isAlarmEnabled: Boolean,
) : MviState

/** The rows of the settings main screen. */
sealed interface SettingsMainScreenAction : MviAction {
    /**
     * SettingsMainScreen sends this when its effect starts, before any row can be tapped.
     */
    data object Init : SettingsMainScreenAction
    data object OpenAlarm : SettingsMainScreenAction
    data object OpenAutoPay : SettingsMainScreenAction
    data object OpenNotice : SettingsMainScreenAction
    data object OpenFanProfile : SettingsMainScreenAction
    data object OpenDisplayOptions : SettingsMainScreenAction
    data object OpenGlobalSetting : SettingsMainScreenAction
    data object OpenMyEmoticon : SettingsMainScreenAction
    data object OpenServiceTerms : SettingsMainScreenAction
    data object OpenHelpCenter : SettingsMainScreenAction
    data object OpenVersion : SettingsMainScreenAction
    data object OpenWithdrawal : SettingsMainScreenAction
    data object Close : SettingsMainScreenAction
}

/** The destinations SettingsMainNavigator opens. */
sealed interface SettingsMainAction : MviEffect

/**
 * This carries the preview switch. AutoPayDestination and VersionDestination likewise carry the
 * email and the latest version, which are values that SettingsMainScreenState also holds.
 */
data class AlarmDestination(val isPreviewed: Boolean) : SettingsMainAction
data class AutoPayDestination(val email: String) : SettingsMainAction
data class VersionDestination(val latestVersion: String) : SettingsMainAction
data object DisplayOptionsDestination : SettingsMainAction
/** The global settings screen, opened on the stored China optimization switch. */
data class GlobalSettingDestination(val isChinaEnabled: Boolean) : SettingsMainAction
data object MyEmoticonDestination : SettingsMainAction
data object NoticeDestination : SettingsMainAction
data object FanProfileDestination : SettingsMainAction
data object ServiceTermsDestination : SettingsMainAction
data object HelpCenterDestination : SettingsMainAction
data object WithdrawalDestination : SettingsMainAction
/**
 * The top bar's back button ends here through Close. The screen hands it to its action callback
 * like any other destination.
 */
data object CloseDestination : SettingsMainAction
