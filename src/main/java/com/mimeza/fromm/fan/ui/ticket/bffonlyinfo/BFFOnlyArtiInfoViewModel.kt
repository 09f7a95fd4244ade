package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.domain.fan.usecases.subscription.ArtistListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject

class BFFOnlyArtiInfoViewModel(
    val starRepository: ArtistListUseCase,
) : BaseViewModel() {

    val artistState = MutableStateFlow<BFFOnlyArtiInfoState>(BFFOnlyArtiInfoState.Loading)

    val state = artistState.asStateFlow()

    val events = MutableSharedFlow<BFFOnlyArtiInfoEvent>()
    val eventFlow = events.asSharedFlow()

    /**
     * Each call launches its own collection, so calling it twice leaves two collectors running
     * instead of replacing the first.
     */
    fun loadBFFOnlyStars() {
        viewModelScope.launch {
            // The artists on offer that a fan keeps only as a best friend.
            val stars = flow { emit(starRepository.execute().artists) }.flowOn(Dispatchers.IO)

            // Errors are passed to the base error handling; results go to the view model's collector
            stars.catch { error -> handleError(error) }
                .collect { artistState.value = BFFOnlyArtiInfoState.Content(it.map { arti -> arti.name }) }
        }
    }

    fun onClickCloseButton() {
        viewModelScope.launch {
            events.emit(BFFOnlyArtiInfoEvent.Close)
        }
    }

    fun onClickConfirmButton() {
        viewModelScope.launch {
            // Log the confirm click before emitting the event
            val screenName: String = "inform_bff_only_artist_list"
            val details: JSONObject = JSONObject()
            // screen_name is the only detail sent; the click action and "confirm" are carried in
            // the event name.
            details.put("screen_name", screenName)
            val action: EventAction = EventAction.CLICK_BUTTON
            val actionName: String = "confirm"
            val eventName: String = action.toEventName(actionName)
            val pair: Pair<String, JSONObject> = Pair(eventName, details)
            logEvent(pair.first, pair.second)

            // Runs only after the analytics pair is emitted, and only while viewModelScope is
            // active.
            events.emit(BFFOnlyArtiInfoEvent.Confirm)
        }
    }

}

/** The notice's list: loading, then the names of the artists only a best friend keeps. */
sealed interface BFFOnlyArtiInfoState {
    data object Loading : BFFOnlyArtiInfoState
    data class Content(val artists: List<String>) : BFFOnlyArtiInfoState
}

/** The notice closes without agreeing, or is confirmed. */
enum class BFFOnlyArtiInfoEvent { Close, Confirm }
