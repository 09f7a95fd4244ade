/*
 * Draws the older phone screen's country picker with Compose. A back button with the
 * select-country label sits above a lazy list of every country, each row showing its name and
 * calling code. The radio is on for the row equal to selectedCountry. A click on a row or on its
 * radio reports that country through onCountrySelected. The caller owns the selection, so the
 * marked row changes only when the caller passes a new selectedCountry. System back and the top
 * button both call backClicked.
 */
package com.mimeza.fromm.fan.ui.phone.country

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.PhoneCountry
import com.mimeza.fromm.fan.R

/**
 * The older phone screen's country list (plain form): a back row, then each country with its
 * calling code, the selected one marked (same code and number); a row click selects it.
 */
@Composable
fun CountryPicker(
    countries: List<PhoneCountry>,
    selectedCountry: PhoneCountry,
    backClicked: () -> Unit,
    onCountrySelected: (PhoneCountry) -> Unit,
) {
    // While this picker is composed, the system back press goes to backClicked instead of the
    // default back handling.
    BackHandler(onBack = backClicked)
    Column(Modifier.fillMaxSize()) {
        TextButton(onClick = backClicked) { Text(stringResource(R.string.phone_register_select_country)) }
        LazyColumn(Modifier.padding(horizontal = 24.dp)) {
            items(countries) { item ->
                Row(
                    Modifier.fillMaxWidth().clickable { onCountrySelected(item) }.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The row is marked by equality with selectedCountry; if no country in the
                    // list equals it, no radio is on.
                    RadioButton(selected = item == selectedCountry, onClick = { onCountrySelected(item) })
                    // The name and calling code are joined by a space as plain text, not through a
                    // string resource.
                    Text("${item.name} ${item.phoneCountryCodeNumber}")
                }
            }
        }
    }
}
