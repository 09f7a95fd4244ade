/*
 * Keeps a list of stars loaded from a use case, filters it by the user's search text, and sends
 * clicks and dismiss requests to the screen as one-off events. loadStars fills the stars field,
 * sorted by order, and publishes it through starsState. textChange always filters that stored
 * list, so it returns nothing until a load has succeeded.
 */
package com.mimeza.fromm.fan.ui.star.search

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.GetSearchArtisUseCase as GetStarsUseCase
import event.DismissEvent
import event.StarClickedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapper.StarMapper
import model.StarItem
import org.json.JSONObject
import state.SearchStarUiState
import java.util.Locale

class SearchStarViewModel(
    private val searchUseCase: GetStarsUseCase,
    private val starMapper: StarMapper,
): BaseViewModel() {
    /**
     * Full unfiltered list, replaced only by a successful load; filtered results go to starsFlow
     * and never overwrite it.
     */
    private var stars: List<StarItem> = emptyList()
    private val starsFlow = MutableStateFlow(SearchStarUiState(stars))
    val starsState = starsFlow.asStateFlow()

    /**
     * A shared flow with no replay drops events emitted while nothing is collecting, so the screen
     * must be subscribed before clicks arrive.
     */
    private val eventFlow = MutableSharedFlow<Any>()
    val events = eventFlow.asSharedFlow()

    fun onStarClicked(item: StarItem) {
        viewModelScope.launch {
            val starId = item.id
            val starName = item.name
            // This launches its own coroutine, so the click event is emitted without waiting for
            // the analytics call.
            logOnClickArtistProfileItem(starId, starName)
            eventFlow.emit(StarClickedEvent(item.id))
        }
    }

    private fun logOnClickArtistProfileItem(starId: String, starName: String) {
        viewModelScope.launch {
            val properties = JSONObject().apply {
                put("star_id", starId)
                put("artist_name", starName)
            }
            logEvent(EventAction.CLICK_SECTION.toEventName("artist_profile_in_add_friend"), properties)
        }
    }

    fun textChange(text: String?) {
        viewModelScope.launch {
            // Null or empty text restores the full list. Other text matches ignoring case, so "ab"
            // keeps a star named "Abby" or one with keyword "Fab".
            if (text.isNullOrEmpty()) {
                starsFlow.emit(SearchStarUiState(stars))
            } else {
                // A star matches when its name or any of its keywords contains the text
                val filteredList = stars.filter { star ->
                    star.name.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) ||
                            star.keywords.any { keyword ->
                                keyword.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
                            }
                }
                starsFlow.emit(SearchStarUiState(filteredList))
            }
        }
    }

    fun imgDownClicked() {
        viewModelScope.launch {
            eventFlow.emit(DismissEvent)
        }
    }

    fun onAddStarResult(success: Boolean) {
        viewModelScope.launch {
            // A failed add emits nothing and leaves the screen open.
            if (success) {
                eventFlow.emit(DismissEvent)
            }
        }
    }

    fun loadStars() {
        viewModelScope.launch {

            loadingFlow.emit(true)
            // flowOn moves only the use case call to the IO dispatcher.
            flow { emit(searchUseCase.execute()) }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .onEach {
                    // Sorts ascending by order; stars with equal order keep the mapper's sequence.
                    stars = starMapper.mapStars(it).sortedWith(compareBy(StarItem::order))
                    starsFlow.emit(SearchStarUiState(stars))
                }
                .onCompletion { loadingFlow.emit(false) }
                .collect()
        }
    }
}
