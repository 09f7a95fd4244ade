/*
 * Routes search events to the fragment. The two error events show a no-result popup, each with its
 * own message. The mode events switch search mode and pass the keyword. The button event sets
 * whether the up and down buttons are enabled.
 */
package com.mimeza.fromm.fan.ui.chat.room

import com.mimeza.fromm.fan.R
import event.ButtonsEnabled
import event.ErrorMessageOne
import event.ErrorMessageTwo
import event.SearchEvent
import event.SearchModeOff
import event.SearchModeOn
import payload.EventPayload

internal fun ChatRoomFragment.handleSearchEvent(event: SearchEvent) {
    when {
        event == ErrorMessageOne -> {
            showNoSearchResultPopup(event = EventPayload(data = R.string.search_no_result))
        }
        event == ErrorMessageTwo -> {
            showNoSearchResultPopup(event = EventPayload(data = R.string.search_out))
        }
        event is SearchModeOff -> {
            setSearchMode(isSearchMode = false, searchText = event.keyword)
        }
        event is SearchModeOn -> {
            setSearchMode(isSearchMode = true, searchText = event.keyword)
        }
        event is ButtonsEnabled -> {
            with(binding!!) {
                // Each flag comes straight from the event, so a false value disables that
                // direction's button.
                searchUpButton.isEnabled = event.searchUp
                searchDownButton.isEnabled = event.searchDown
            }
        }
    }
}
