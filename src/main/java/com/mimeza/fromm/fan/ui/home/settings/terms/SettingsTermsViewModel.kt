/*
 * Keeps the terms screen's state: a list of titled term pages behind a read-only StateFlow, plus a
 * stream of page-open requests. The screen calls load to fill the list, which starts empty. Row
 * taps go to onTermsClicked, which emits the page address to whatever collects clickEventsFlow.
 */
package com.mimeza.fromm.fan.ui.home.settings.terms

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import event.UrlClickEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.TermItem
import state.TermsUiState
import resource.TextResource

class SettingsTermsViewModel : BaseViewModel() {

    /**
     * The list starts empty, so collectors have a valid state before load runs.
     */
    private val termItems = MutableStateFlow(TermsUiState(items = emptyList()))
    val termItemsFlow = termItems.asStateFlow()

    /**
     * There is no replay or buffer, so an event emitted while nothing collects is lost. With
     * collectors present, emit suspends until they take it, which is why it runs in a coroutine.
     */
    private val clickEvents = MutableSharedFlow<UrlClickEvent>()
    val clickEventsFlow = clickEvents.asSharedFlow()

    fun onTermsClicked(url: String) {
        viewModelScope.launch {
            clickEvents.emit(UrlClickEvent(url))
        }
    }

    fun load() {
        viewModelScope.launch {
            // The list is built locally and published in one assignment. Collectors see either the
            // empty state or all four rows, never a partial list.
            val items = mutableListOf<TermItem>()

            items.add(
                TermItem(
                    name = TextResource(R.string.settings_terms_title1),
                    url = "https://docs.example/a85ef18a4e514a60a2b7060e185c8047"
                )
            )

            items.add(
                TermItem(
                    name = TextResource(R.string.settings_terms_title2),
                    url = "https://docs.example/c9d2915db0194ecb8fe880ea77ea4162"
                )
            )

            items.add(
                TermItem(
                    name = TextResource(R.string.settings_terms_title3),
                    url = "https://docs.example/b5872b58b13f400bb0c7ddeb0ff04791"
                )
            )

            items.add(
                TermItem(
                    name = TextResource(R.string.settings_terms_title4),
                    url = "https://docs.example/323ca07ccc1345acb7c6c9b951e630e0"
                )
            )

            // Calling load again replaces the state with a newly built list.
            termItems.value = TermsUiState(items)
        }
    }
}
