/*
 * Connects ChatFontSizeViewModel to the picker. The view model's state decides which radio row is
 * checked, taps become ChatFontSizeChanged, and only ChatFontSizeNavEvent effects are passed on to
 * action. When the effect first starts, it seeds the view model from defaultFont and only then
 * begins collecting effects.
 */
package com.mimeza.fromm.feature.fan.settings.screen.fontsize

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.feature.fan.settings.screen.SettingsRadioRow
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/** The chat font sizes as a radio list, opened on [defaultFont] (a FontSize name); picking one stores it. */
@Composable
fun ChatFontSizeScreen(vm: ChatFontSizeViewModel, defaultFont: String, action: (ChatFontSizeNavEvent) -> Unit) {
    val state by vm.state.collectAsStateWithLifecycle()
    LaunchedEffect(vm) {
        // The match is exact on the enum name, case included. A defaultFont that names no FontSize
        // sends no action, so the view model's own starting size stays shown.
        FontSize.entries.firstOrNull { it.name == defaultFont }?.let { vm.handleAction(OpenChatFontSizeSheet(it)) }
        // collect suspends for as long as the effect lives, so the seeding call must stay above it
        // or it would never run.
        vm.effects.collect { if (it is ChatFontSizeNavEvent) action(it) }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Chat font size") { vm.handleAction(ChatFontSizeDismiss) }
        FontSize.entries.forEach { size ->
            SettingsRadioRow(size.name, state.fontSize == size) { vm.handleAction(ChatFontSizeChanged(size)) }
        }
    }
}
