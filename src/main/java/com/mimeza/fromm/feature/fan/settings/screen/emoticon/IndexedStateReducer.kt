/*
 * Delegates reduction to a wrapped reducer after casting the incoming state to the type chosen by
 * an integer index, then casts the result back to that same type. The index is fixed at
 * construction, so one instance always handles a single state type. Subclasses supply only the
 * constructor arguments, because reduce is final.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.FontSizeState
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingState
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalState
import com.mimeza.fromm.feature.favorite.screen.FavoriteState
import com.mimeza.fromm.feature.frienddetail.screen.goodbye.FriendGoodbyeState
import com.mimeza.fromm.feature.inappweb.web.WebState
import com.mimeza.fromm.feature.live.screen.access.AccessUiState
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.setup.SetupState
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxState
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderState
import com.mimeza.fromm.feature.ticket.screen.detail.TicketDetailState
import com.mimeza.fromm.feature.ticket.screen.main.TicketMainState

// Reducer shared by several screens; stateIndex selects the state type the wrapped reducer works on.
abstract class IndexedStateReducer(val reducer: Reducer, val stateIndex: Int) : Reducer {
    /**
     * Both casts throw ClassCastException when the index and the actual state disagree: stateIndex
     * 3 with a FontSizeState fails before the wrapped reducer runs, and a wrapped reducer that
     * returns a different state type fails after it.
     */
    final override fun reduce(state: MviState): MviState = when (stateIndex) {
        0 -> reducer.reduce(state as EmoticonSettingsState) as EmoticonSettingsState
        1 -> reducer.reduce(state as FontSizeState) as FontSizeState
        2 -> reducer.reduce(state as GlobalSettingState) as GlobalSettingState
        3 -> reducer.reduce(state as WithdrawalState) as WithdrawalState
        4 -> reducer.reduce(state as FavoriteState) as FavoriteState
        5 -> reducer.reduce(state as FriendGoodbyeState) as FriendGoodbyeState
        6 -> reducer.reduce(state as WebState) as WebState
        7 -> reducer.reduce(state as AccessUiState) as AccessUiState
        8 -> reducer.reduce(state as BroadcastState) as BroadcastState
        9 -> reducer.reduce(state as PlaybackState) as PlaybackState
        10 -> reducer.reduce(state as SetupState) as SetupState
        11 -> reducer.reduce(state as AudioSliderState) as AudioSliderState
        12 -> reducer.reduce(state as MediaBoxState) as MediaBoxState
        13 -> reducer.reduce(state as ImageSliderState) as ImageSliderState
        // Any index not matched above, such as 15, 99 or -1, falls through to the TicketMainState
        // branch rather than failing.
        14 -> reducer.reduce(state as TicketDetailState) as TicketDetailState
        else -> reducer.reduce(state as TicketMainState) as TicketMainState
    }
}
