/*
 * Backs a country picker. It builds a header followed by every ISO country sorted by display name,
 * marks the chosen code as selected and publishes the list through state. loadData sets the
 * starting selection and onClicked rebuilds the list around a new one. The back and OK buttons
 * send one-off events, and OK carries the last chosen code.
 */
package com.mimeza.fromm.fan.ui.profile.country

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import event.BackClickedEvent
import event.OkClickedEvent
import event.ProfileCountryEvent
import item.CountryHeaderItem
import item.CountryItem
import item.CountryListItem
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uistate.CountryListState

class ProfileCountryViewModel : BaseViewModel() {
    private val mutableState = MutableStateFlow(CountryListState(emptyList()))
    val state = mutableState.asStateFlow()

    /**
     * Created with no replay or buffer, so an event emitted while no collector is subscribed is
     * dropped.
     */
    private val mutableEvents = MutableSharedFlow<ProfileCountryEvent>()

    val events: SharedFlow<ProfileCountryEvent> = mutableEvents.asSharedFlow()

    private lateinit var countries: List<CountryListItem>
    /**
     * Code sent by okBtnClicked; both loadData and onClicked update it.
     */
    private var selectedCode = ""

    fun onClicked(item: CountryItem) {
        // Each tap rebuilds the whole list, so only the tapped country ends up with selected set.
        val newItems = buildCountryList(item.code)
        selectedCode = item.code

        this@ProfileCountryViewModel.viewModelScope.launch {
            mutableState.emit(CountryListState(newItems))
        }
    }

    fun backBtnClicked() {
        this@ProfileCountryViewModel.viewModelScope.launch {
            mutableEvents.emit(BackClickedEvent)
        }
    }

    fun okBtnClicked() {
        this@ProfileCountryViewModel.viewModelScope.launch {
            mutableEvents.emit(OkClickedEvent(selectedCode))
        }
    }

    fun loadData(countryCode: String) {
        this@ProfileCountryViewModel.viewModelScope.launch {
            countries = buildCountryList(countryCode)
            selectedCode = countryCode
            mutableState.emit(CountryListState(countries))
        }
    }

    private fun buildCountryList(code: String): ArrayList<CountryListItem> {
        val result = ArrayList<CountryListItem>()
        val items = ArrayList<CountryItem>()
        val codes = Locale.getISOCountries()
        codes.forEach {
            // A locale carrying only a country, so displayName gives that country's name in the
            // device's default language.
            val locale = Locale("", it)
            // Korea passes its last argument explicitly instead of using the default
            val country =
                if (it == "KR")
                    CountryItem(it, locale.displayName, selected = it == code, 0)
                else
                    CountryItem(it, locale.displayName, selected = it == code)
            items.add(country)
        }
        // Sorting by the shown name makes the order follow the device language; the header then
        // takes index 0, ahead of every country.
        val list = items.sortedBy { it.text }
        result.add(CountryHeaderItem())
        result.addAll(list)
        return result
    }
}
