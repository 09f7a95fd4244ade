/*
 * Shows every ScreenMode as a radio row, checks the one in the view model's state, and turns each
 * tap into SelectScreenMode. Init is sent once per view model before effects are collected, and
 * only ScreenModeNavEvent reaches action.
 */
package com.mimeza.fromm.feature.fan.settings.screen.screenmode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.feature.fan.settings.screen.SettingsRadioRow
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/** The screen modes as a radio list; picking one stores and applies it. */
@Composable
fun ScreenModeScreen(vm: ScreenModeViewModel, action: (ScreenModeNavEvent) -> Unit) {
    val state by vm.state.collectAsStateWithLifecycle()
    LaunchedEffect(vm) {
        vm.handleAction(ScreenModeAction.Init)
        vm.effects.collect { if (it is ScreenModeNavEvent) action(it) }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Screen mode") { vm.handleAction(ScreenModeAction.Back) }
        // Rows follow the enum's declaration order and use the raw enum name as the label, so a
        // new ScreenMode adds a row.
        ScreenMode.entries.forEach { mode ->
            SettingsRadioRow(mode.name, state.screenMode == mode) { vm.handleAction(ScreenModeAction.SelectScreenMode(mode)) }
        }
    }
}
