package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.base.utils.EventAction
import com.mimeza.fromm.data.fan.repository.FriendStatusRepository
import com.microsoft.clarity.at.l
import com.microsoft.clarity.at.m
import com.microsoft.clarity.at.q
import com.microsoft.clarity.e2.o2
import com.microsoft.clarity.hh.f
import com.microsoft.clarity.i6.c
import com.microsoft.clarity.xs.h0
import kotlinx.coroutines.flow.j
import kotlinx.coroutines.launch
import org.json.JSONObject

class BFFOnlyArtiInfoViewModel(
    val starRepository: c,
    val analytics: com.microsoft.clarity.ap.b,
) : BaseViewModel() {

    val artistState = q.c(com.microsoft.clarity.wl.c.a)

    val state = m(artistState)

    val events = q.b(0, 0, null, 7)
    val eventFlow = l(events)

    /**
     * Each call launches its own collection, so calling it twice leaves two collectors running
     * instead of replacing the first.
     */
    fun loadBFFOnlyStars() {
        viewModelScope.launch {
            // The cast throws if b is not a FriendStatusRepository, and that failure ends only
            // this launched coroutine.
            val friendStatusRepository: FriendStatusRepository = starRepository.b as FriendStatusRepository
            val bffOnlyStarsFlow = friendStatusRepository.bffOnlyStars

            val stars = kotlinx.coroutines.a.n(f(bffOnlyStarsFlow, starRepository, 14), h0.b)

            // Errors are passed to the base error handling; results go to the view model's collector
            j(stars) { error -> handleError(error) }
                .collect(o2(this@BFFOnlyArtiInfoViewModel, 12))
        }
    }

    fun onClickCloseButton() {
        viewModelScope.launch {
            events.emit(com.microsoft.clarity.vl.a.a)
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
            analyticsEvents.emit(pair)

            // Runs only after the analytics pair is emitted, and only while viewModelScope is
            // active.
            events.emit(com.microsoft.clarity.vl.a.b)
        }
    }

}
