/*
 * Lets the fan pick a country over EditCountryViewModel. Its effects are collected before
 * Initialize is sent. Navigation goes to effectHandler. The error and dismiss effects only toggle
 * a local notice flag, so the dialog's visibility lives here, not in the view model's state. The
 * list holds every ISO 3166 code the device's Locale reports, named in the device language, and
 * the row equal to state.confirmed shows as selected.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimeza.fromm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The country editor (plain Material3) over [EditCountryViewModel]: the countries the device
 * knows, the one picked, close and done, and a notice on failure. [effectHandler] gets the country
 * code to hand back.
 */
@Composable
fun EditCountryScreen(
    country: String,
    effectHandler: (EditCountryEffect.Navigation) -> Unit,
    viewModel: EditCountryViewModel = hiltViewModel(),
) {
    // Set and cleared only by effects; plain remember, so a recreated screen starts with no
    // notice.
    var notice by remember { mutableStateOf(false) }
    // Same order as the birthday editor: on the main thread, the immediate child subscribes before
    // Initialize is sent.
    LaunchedEffect(viewModel, country) {
        launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is EditCountryEffect.Navigation -> effectHandler(effect)
                    ErrorEffect.Generic -> notice = true
                    DialogEffect.Dismiss -> notice = false
                }
            }
        }
        // Sets both the country to return to and the picked one to the country passed in.
        viewModel.handleAction(Initialize(country))
    }
    val state by viewModel.state.collectAsState()
    // Built once per composition. Names come from the device language at that time, and sortedBy
    // compares plain strings, not locale collation. The ISO codes are unique, which the list key
    // requires.
    val countries = remember { Locale.getISOCountries().map { EditCountryState.country(it) }.sortedBy { it.name } }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.profile_edit_label_country))
        LazyColumn(Modifier.weight(1f)) {
            items(countries, key = { it.code }) { option ->
                Row(Modifier.fillMaxWidth().selectable(selected = option == state.confirmed) { viewModel.handleAction(CountrySelected(option)) }) {
                    // A null onClick leaves the whole row as the single tap target.
                    RadioButton(selected = option == state.confirmed, onClick = null)
                    Text(option.name)
                }
            }
        }
        Row {
            // Cancel and Confirm both go through the view model, which decides the country handed
            // back.
            TextButton(onClick = { viewModel.handleAction(ScreenAction.Cancel) }) { Text(stringResource(android.R.string.cancel)) }
            TextButton(onClick = { viewModel.handleAction(ScreenAction.Confirm) }) { Text(stringResource(R.string.edit_profile_save)) }
        }
    }
    // Closing sends Dismiss to the view model; the dialog disappears only when the
    // DialogEffect.Dismiss effect comes back.
    if (notice) {
        AlertDialog(
            onDismissRequest = { viewModel.handleAction(DialogAction.Dismiss) },
            confirmButton = { TextButton(onClick = { viewModel.handleAction(DialogAction.Dismiss) }) { Text(stringResource(android.R.string.ok)) } },
        )
    }
}
