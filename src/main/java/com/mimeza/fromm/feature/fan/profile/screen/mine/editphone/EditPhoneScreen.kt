/*
 * Edits a phone number and its country code through EditPhoneViewModel. On start one collector
 * forwards ToBack effects to effectHandler and turns the unknown-error effect into a local notice
 * flag; then OnLaunch seeds the view model with the given phone and codes. Everything drawn comes
 * from PhoneState, and every tap or edit goes back as an action. The country picker shows while
 * the state's selectPhoneCountry.show is true.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimeza.fromm.R
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The phone editor (plain Material3) over [EditPhoneViewModel]: the country code button and its
 * sheet, the number as typed, close, clear and done, the error text and a notice on failure.
 * [effectHandler] gets the number to hand back.
 */
@Composable
fun EditPhoneScreen(
    phone: String,
    phoneCountryCode: String,
    phoneCountryCodeNum: String,
    effectHandler: (ToBack) -> Unit,
    viewModel: EditPhoneViewModel = hiltViewModel(),
) {
    var unknownError by remember { mutableStateOf(false) }
    // Keyed only on viewModel: new phone arguments on recomposition don't resend OnLaunch.
    LaunchedEffect(viewModel) {
        // Main.immediate starts the collector at once on the main thread, so it is listening
        // before OnLaunch goes out.
        launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is ToBack -> effectHandler(effect)
                    ShowUnknownError.INSTANCE -> unknownError = true
                }
            }
        }
        viewModel.action(OnLaunch(phone, phoneCountryCode, phoneCountryCodeNum))
    }
    val state by viewModel.state.collectAsState()
    val edit = state as PhoneState
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.profile_edit_label_phone))
        Row {
            // The button shows the edited country code number; a tap sends SelectCountry.
            TextButton(onClick = { viewModel.action(EditPhoneButton.SelectCountry) }) { Text(edit.editedPhoneCountryCodeNumber) }
            // Shows the formatted number, so the selection indices refer to the formatted text;
            // each edit goes back as OnPhoneChanged, and the field takes the row's remaining
            // width.
            OutlinedTextField(
                value = TextFieldValue(edit.formattedEditPhone, TextRange(edit.selectionStartAt, edit.selectionEndAt)),
                onValueChange = { viewModel.action(OnPhoneChanged(it.text, it.selection.start, it.selection.end)) },
                modifier = Modifier.weight(1f),
                isError = edit.showErrorText,
                trailingIcon = { IconButton(onClick = { viewModel.action(EditPhoneButton.Clear) }) { Icon(Icons.Filled.Clear, null) } },
            )
        }
        Row {
            TextButton(onClick = { viewModel.action(EditPhoneButton.Close) }) { Text(stringResource(android.R.string.cancel)) }
            TextButton(onClick = { viewModel.action(EditPhoneButton.Done) }) { Text(stringResource(R.string.edit_profile_save)) }
        }
    }
    // The confirm slot is empty, so the only ways out offered are choosing a country or back and
    // outside taps, which send PhoneSaved.
    if (edit.selectPhoneCountry.show) {
        AlertDialog(
            onDismissRequest = { viewModel.action(PhoneSaved) },
            confirmButton = {},
            text = {
                LazyColumn {
                    // Each row reads name then code number; a tap sends OnSelectCountry and then
                    // PhoneSaved, in that order.
                    items(edit.selectPhoneCountry.countries) { country ->
                        Text(country.name + " " + country.phoneCountryCodeNumber, Modifier.fillMaxWidth().clickable {
                            viewModel.action(OnSelectCountry(country.name, country.phoneCountryCode, country.phoneCountryCodeNumber))
                            viewModel.action(PhoneSaved)
                        }.padding(8.dp))
                    }
                }
            },
        )
    }
    // A bare notice: only OK, and OK or an outside tap clears the flag.
    if (unknownError) {
        AlertDialog(
            onDismissRequest = { unknownError = false },
            confirmButton = { TextButton(onClick = { unknownError = false }) { Text(stringResource(android.R.string.ok)) } },
        )
    }
}
