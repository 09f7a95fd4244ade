/*
 * Draws the body of the country picker. It builds a full-size column on the theme background,
 * inset by the scaffold's padding, holding a header and a scrolling list of every country. Each
 * row is drawn by CountryCallingCodeItem and is checked when it matches the selected country. The
 * changed value is not read.
 */
package com.mimeza.fromm.fan.ui.phone.country

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.header.Header
import com.mimeza.fromm.common.compose.stringResource
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.model.CountryCallingCode
import com.mimeza.fromm.fan.R

private class CountryCallingCodeScaffoldContent(
    private val countries: List<CountryCallingCode>,
    private val selectedCountry: CountryCallingCode,
    private val onCodeSelected: (CountryCallingCode) -> Unit,
) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(
        it: PaddingValues,
        composer: Composer,
        changed: Int,
    ) = Column(
        modifier = Modifier
            .background(color = FrommTheme.colors.background, shape = RectangleShape)
            .padding(paddingValues = it)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The header gets an empty message, so only the title string adds text.
        Header(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 8.dp),
            title = stringResource(id = R.string.phone_register_select_country),
            message = "",
        )
        LazyColumn(modifier = Modifier.padding(horizontal = 24.dp)) {
            // With no key given, rows are identified by position. The count equals the list size,
            // so an empty list shows only the header.
            items(key = null, contentType = { null }, count = countries.size) {
                val item = countries[it]
                // A row is checked only when both code and phoneCode match. Two entries that share
                // a phone code, such as two countries on +1, are told apart by code, so at most
                // the exact selected entry is marked.
                CountryCallingCodeItem(item, ((selectedCountry.code == item.code) && (selectedCountry.phoneCode == item.phoneCode)), onCodeSelected)
            }
        }
    }
}
