package com.mimeza.fromm.feature.fan.settings.screen.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/** The settings list; each row sends its action and the destination goes to [action]. */
@Composable
fun SettingsMainScreen(
    currentVersion: String,
    vm: SettingsMainViewModel,
    action: (SettingsMainAction) -> Unit,
    showDialog: (DialogState) -> Unit,
) {
    val state by vm.state.collectAsStateWithLifecycle()
    LaunchedEffect(vm) {
        vm.handleAction(SettingsMainScreenAction.Init)
        vm.effects.collect { if (it is SettingsMainAction) action(it) }
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        SettingsTopBar("Settings") { vm.handleAction(SettingsMainScreenAction.Close) }
        Row("My profile", state.email) { vm.handleAction(SettingsMainScreenAction.OpenFanProfile) }
        Row("Notifications", "") { vm.handleAction(SettingsMainScreenAction.OpenAlarm) }
        Row("Display options", "") { vm.handleAction(SettingsMainScreenAction.OpenDisplayOptions) }
        Row("Auto payment", "") { vm.handleAction(SettingsMainScreenAction.OpenAutoPay) }
        Row("Notice", "") { vm.handleAction(SettingsMainScreenAction.OpenNotice) }
        Row("Help center", "") { vm.handleAction(SettingsMainScreenAction.OpenHelpCenter) }
        Row("Terms", "") { vm.handleAction(SettingsMainScreenAction.OpenServiceTerms) }
        Row("Version", currentVersion) { vm.handleAction(SettingsMainScreenAction.OpenVersion) }
        Row("Withdrawal", "") { vm.handleAction(SettingsMainScreenAction.OpenWithdrawal) }
    }
}

@Composable
private fun Row(title: String, value: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(title)
        if (value.isNotEmpty()) Text(value)
    }
}
