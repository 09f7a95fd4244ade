/*
 * Builds the settings list on SettingsMainViewModel. It reads state for the email row, sends Init
 * once per view model, and forwards every SettingsMainAction effect to action, so navigation stays
 * with the caller. Each row only dispatches its SettingsMainScreenAction, and the view model picks
 * the destination. The version row shows currentVersion from the caller rather than from state.
 */
package com.mimeza.fromm.feature.fan.settings.screen.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar
import com.mimeza.fromm.feature.fan.settings.view.SettingsSmallItem

/** The settings list; each row sends its action and the destination goes to [action]. */
@Composable
fun SettingsMainScreen(
    currentVersion: String,
    vm: SettingsMainViewModel,
    action: (SettingsMainAction) -> Unit,
    showDialog: (DialogState) -> Unit,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so state
    // updates wait while the screen is in the background.
    val state by vm.state.collectAsStateWithLifecycle()
    LaunchedEffect(vm) {
        // The effect is keyed on vm, so Init is not re-sent on recomposition, only when a
        // different view model arrives. Init comes before collect because collect suspends until
        // the effect leaves composition.
        vm.handleAction(SettingsMainScreenAction.Init)
        vm.effects.collect { if (it is SettingsMainAction) action(it) }
    }
    // verticalScroll lets the eleven rows scroll when they exceed the screen height.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        SettingsTopBar("Settings") { vm.handleAction(SettingsMainScreenAction.Close) }
        SettingsSmallItem(title = "My profile", description = state.email) { vm.handleAction(SettingsMainScreenAction.OpenFanProfile) }
        SettingsSmallItem(title = "Notifications") { vm.handleAction(SettingsMainScreenAction.OpenAlarm) }
        SettingsSmallItem(title = "Display options") { vm.handleAction(SettingsMainScreenAction.OpenDisplayOptions) }
        SettingsSmallItem(title = "Global settings") { vm.handleAction(SettingsMainScreenAction.OpenGlobalSetting) }
        SettingsSmallItem(title = "My emoticons") { vm.handleAction(SettingsMainScreenAction.OpenMyEmoticon) }
        SettingsSmallItem(title = "Auto payment") { vm.handleAction(SettingsMainScreenAction.OpenAutoPay) }
        SettingsSmallItem(title = "Notice") { vm.handleAction(SettingsMainScreenAction.OpenNotice) }
        SettingsSmallItem(title = "Help center") { vm.handleAction(SettingsMainScreenAction.OpenHelpCenter) }
        SettingsSmallItem(title = "Terms") { vm.handleAction(SettingsMainScreenAction.OpenServiceTerms) }
        SettingsSmallItem(title = "Version", description = currentVersion) { vm.handleAction(SettingsMainScreenAction.OpenVersion) }
        SettingsSmallItem(title = "Withdrawal") { vm.handleAction(SettingsMainScreenAction.OpenWithdrawal) }
    }
}
