/*
 * Holds the goodbye picker's MVI contract: the actions the dialog dispatches, the GoodbyeEvent
 * reducers that rewrite GoodbyeState, and the effects sent back. Each reducer casts the incoming
 * state to GoodbyeState.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

import app.friends.BestFriend
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/** The best friends to pick from, those picked, how many may be picked, the ticket's slots, and whether a submit runs. */
data class GoodbyeState(
    val artists: List<BestFriend>,
    val selected: List<BestFriend>,
    val goodbyeSlot: Int,
    val slot: Int,
    val isLoading: Boolean,
) : MviState

sealed interface GoodbyeAction : MviAction
data object CloseAction : GoodbyeAction
data object SubmitAction : GoodbyeAction
data class ToggleAction(val goodbyeId: String, val selected: Boolean) : GoodbyeAction
data object CheckAction : GoodbyeAction

sealed interface GoodbyeEvent : Reducer
data object StartLoadingEvent : GoodbyeEvent {
    override fun reduce(state: MviState): MviState = (state as GoodbyeState).copy(isLoading = true)
}
data object StopLoadingEvent : GoodbyeEvent {
    override fun reduce(state: MviState): MviState = (state as GoodbyeState).copy(isLoading = false)
}
/** Picks or unpicks one friend; nothing is picked beyond goodbyeSlot. */
data class ToggleChangedEvent(val id: String, val isSelected: Boolean) : GoodbyeEvent {
    /**
     * The friend is removed first, so a repeated pick never duplicates them and an id that is not
     * in artists simply unpicks. For example, with goodbyeSlot 2 and selected [A, B], picking C
     * leaves [A, B]. Picking A again gives [B, A], because rest [B] has size 1, which is below 2.
     */
    override fun reduce(state: MviState): MviState {
        val s = state as GoodbyeState
        val rest = s.selected.filter { it.arti.id != id }
        val friend = s.artists.firstOrNull { it.arti.id == id }
        return s.copy(selected = if (isSelected && friend != null && rest.size < s.goodbyeSlot) rest + friend else rest)
    }
}
/**
 * totalCount fills goodbyeSlot, which is the pick limit, and showAll fills slot.
 */
data class ArtistListEvent(val artists: List<BestFriend>, val selected: List<BestFriend>, val totalCount: Int, val showAll: Int) : GoodbyeEvent {
    override fun reduce(state: MviState): MviState =
        (state as GoodbyeState).copy(artists = artists, selected = selected, goodbyeSlot = totalCount, slot = showAll)
}

sealed interface GoodbyeEffect : MviEffect
data object ErrorEffect : GoodbyeEffect
data object DismissLoadingEffect : GoodbyeEffect
data object TicketDetailEffect : GoodbyeEffect
/** The goodbye picker closes. */
sealed interface GoodbyeNavEvent : GoodbyeEffect {
    data object Close : GoodbyeNavEvent
}
