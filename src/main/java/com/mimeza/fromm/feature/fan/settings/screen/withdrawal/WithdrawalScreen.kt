/*
 * Renders the withdrawal form: a check box, a cancel button, and a withdraw button that is enabled
 * only once the box is checked and nothing is loading. A spinner shows while a request runs. Taps
 * go to WithdrawalViewModel as WithdrawalScreenAction. One collector turns a refusal or failure
 * into an UnknownError dialog and hands every other WithdrawalEffect to onEvent.
 */
package com.mimeza.fromm.feature.fan.settings.screen.withdrawal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/**
 * Withdrawal: the fan confirms with the check box, then withdraws; a refusal or failure shows the
 * error dialog, the other outcomes go to [onEvent].
 */
@Composable
fun WithdrawalScreen(viewModel: WithdrawalViewModel, onEvent: (WithdrawalEffect) -> Unit, showDialog: (DialogState) -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.effects.collect {
            when (it) {
                // This branch must stay above the is-check, because when takes the first match.
                // Moving it below would send these two effects to onEvent instead of showing a
                // dialog.
                WithdrawalEffect.ShowNotAllowed, WithdrawalEffect.ShowFailed -> showDialog(UnknownError())
                is WithdrawalEffect -> onEvent(it)
                else -> Unit
            }
        }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Withdrawal") { viewModel.handleAction(WithdrawalScreenAction.Back) }
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Only ticking sends ShowConfirm and unticking sends nothing, so the box clears only
            // when the view model resets isWithdrawalChecked.
            Checkbox(checked = state.isWithdrawalChecked, onCheckedChange = { if (it) viewModel.handleAction(WithdrawalScreenAction.ShowConfirm) })
            Text("I understand that my account and data are deleted")
        }
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { viewModel.handleAction(WithdrawalScreenAction.Cancel) }) { Text("Cancel") }
            // The button is disabled while isLoading is set, so tapping during a running request
            // sends nothing more.
            Button(onClick = { viewModel.handleAction(WithdrawalScreenAction.Withdraw) }, enabled = state.isWithdrawalChecked && !state.isLoading) { Text("Withdraw") }
            if (state.isLoading) CircularProgressIndicator()
        }
    }
}
