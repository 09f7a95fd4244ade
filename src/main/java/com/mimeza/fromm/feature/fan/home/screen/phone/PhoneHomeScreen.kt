/*
 * Renders PhoneState as a back arrow, a country button, the phone field with a clear icon, an
 * error line, OK and Cancel buttons, and a country bottom sheet. The field is fully controlled:
 * its text and selection both come from state, and every edit goes back as PhoneChangedEvent.
 * Formatting done in the view model therefore replaces what was typed, cursor included. Effects
 * pass through NavigationEffectCollector on their way to the callbacks.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mimeza.fromm.feature.fan.home.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * The phone number screen of the marketing consent. Leaving effects (PhoneEffect.Navigation) go
 * to [onBackNavigate]; a consent given (ToHome(true)) first asks [onRequestAdPNPermission], when
 * there is one, for the ad push permission.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneHomeScreen(
    onRequestAdPNPermission: (() -> Unit)? = null,
    onBackNavigate: (Any?) -> Unit,
    viewModel: PhoneHomeViewModel = viewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Keyed on the view model, so effects are collected once per instance. For ToHome(true) the
    // permission request runs before onBackNavigate, while ToHome(false) from Skip goes straight
    // to onBackNavigate.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect(NavigationEffectCollector(FlowCollector { effect ->
            if (effect is ToHome && effect.isMarketingAgree) onRequestAdPNPermission?.invoke()
            onBackNavigate(effect)
        }))
    }
    // System back sends ClickBack like the arrow does, and the view model answers with
    // PhoneEffect.Back.
    BackHandler { viewModel.handleAction(ClickBack) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        IconButton(onClick = { viewModel.handleAction(ClickBack) }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        TextButton(onClick = { viewModel.handleAction(ClickSelectCountry) }) {
            Text("${stringResource(R.string.phone_register_select_country)} ${state.editedPhoneCountryCodeNumber}")
        }
        // The displayed text is formattedEditPhone with dashes, while editedPhone keeps the same
        // digits without them.
        OutlinedTextField(
            value = TextFieldValue(state.formattedEditPhone, TextRange(state.selectionStartAt, state.selectionEndAt)),
            onValueChange = { viewModel.handleAction(PhoneChangedEvent(it.text, it.selection.start, it.selection.end)) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.profile_edit_label_phone)) },
            trailingIcon = {
                if (state.formattedEditPhone.isNotEmpty()) {
                    // Shown only while the text is non-empty. ClickClearPhone empties both phone
                    // strings and puts the selection at 0..0.
                    IconButton(onClick = { viewModel.handleAction(ClickClearPhone) }) {
                        Icon(Icons.Filled.Clear, contentDescription = null)
                    }
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
        )
        // Set only when ClickNext finds the number invalid, and cleared by the next edit, because
        // typingPhone resets showErrorText.
        if (state.showErrorText) {
            Text(stringResource(R.string.txt_invalid_phone), color = MaterialTheme.colorScheme.error)
        }
        // An invalid number only turns on the error line. A valid one is saved through
        // updateMarketingInfoUseCase before ToHome(true) is sent, so a failed save sends no
        // effect.
        Button(onClick = { viewModel.handleAction(ClickNext) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.btn_ok))
        }
        // Sends ToHome(false) without saving anything.
        TextButton(onClick = { viewModel.handleAction(ClickSkip) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.btn_cancel))
        }
    }
    // The sheet stays up while selectPhoneCountry.show is true. ClickSelectCountry opens it with
    // the sorted list from showCountrySelect.
    if (state.selectPhoneCountry.show) {
        ModalBottomSheet(onDismissRequest = { viewModel.handleAction(PhoneAction.OnCloseSelectBottomSheet) }) {
            // firstIndex scrolls the list to the selected country. The sheet leaves composition
            // when it closes, so the state is remembered anew and the index is applied on each
            // opening.
            LazyColumn(state = rememberLazyListState(state.selectPhoneCountry.firstIndex)) {
                items(state.selectPhoneCountry.countries) { country ->
                    Text(
                        "${country.name} ${country.phoneCountryCodeNumber}",
                        Modifier.fillMaxWidth().clickable {
                            // The number is re-cut for the new country and the cursor moves to its
                            // end, so a 13-character result leaves the selection at 13..13. The
                            // close action is sent right after.
                            viewModel.handleAction(SelectCountryAction(country.name, country.phoneCountryCode, country.phoneCountryCodeNumber))
                            viewModel.handleAction(PhoneAction.OnCloseSelectBottomSheet)
                        }.padding(16.dp),
                    )
                }
            }
        }
    }
}
