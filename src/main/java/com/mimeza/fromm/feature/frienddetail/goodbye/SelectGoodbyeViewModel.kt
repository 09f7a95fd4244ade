/*
 * Turns goodbye screen actions into state changes and one-off effects. Each action first goes
 * through the base handleAction, then runs in its own coroutine on viewModelScope with
 * exceptionHandler. Submitting sends the ids of the selected options and then closes the screen.
 * Checking asks CheckUseCase what to show, and then either emits an effect or puts the artist list
 * into state.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.CheckUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.HideLoading
import com.mimeza.fromm.domain.fan.usecases.arti.ShowArtistList
import com.mimeza.fromm.domain.fan.usecases.arti.ShowTicketDetail
import com.mimeza.fromm.domain.fan.usecases.arti.SubmitGoodbyeParams
import com.mimeza.fromm.domain.fan.usecases.arti.SubmitGoodbyeUseCase
import kotlinx.coroutines.launch

class SelectGoodbyeViewModel(
    private val submitGoodbye: SubmitGoodbyeUseCase,
    private val checkUseCase: CheckUseCase,
): MviViewModel<GoodbyeState, GoodbyeAction>(
    GoodbyeState(emptyList(), emptyList(), 0, 0, false)
) {

    /**
     * Loading is cleared before ErrorEffect is sent, so a failure between StartLoadingEvent and
     * StopLoadingEvent does not leave the screen loading when this runs.
     */
    override suspend fun onHandleException(error: Throwable) {
        reduce(StopLoadingEvent)
        sendEffect(effect = ErrorEffect)
    }

    /**
     * Must call super.handleAction: dispatch calls this method, so calling dispatch here would
     * recurse without end.
     */
    override fun handleAction(action: GoodbyeAction) {
        super.handleAction(action)

        viewModelScope.launch(exceptionHandler) {
            when (action) {
                CloseAction -> {
                    sendEffect(effect = GoodbyeNavEvent.Close)
                }
                SubmitAction -> {
                    // The state is read once, before loading starts, so toggles made while the
                    // submit is pending do not change the ids that are sent. If the selected
                    // options have arti ids 7 and 9, selections is [7, 9]; if none are selected,
                    // an empty list is sent.
                    val state = state.value

                    reduce(StartLoadingEvent)

                    val selections = state.selected.map { it.arti.id }
                    submitGoodbye(SubmitGoodbyeParams(selections = selections))

                    reduce(StopLoadingEvent)

                    sendEffect(effect = GoodbyeNavEvent.Close)
                }
                is ToggleAction -> {
                    reduce(ToggleChangedEvent(id = action.goodbyeId, isSelected = action.selected))
                }
                CheckAction -> {
                    // Of the three results, only ShowArtistList changes state, and its title field
                    // fills totalCount; the other two only emit effects.
                    when (val event = checkUseCase()) {
                        HideLoading -> sendEffect(effect = DismissLoadingEffect)
                        ShowTicketDetail -> sendEffect(effect = TicketDetailEffect)
                        is ShowArtistList ->
                            reduce(ArtistListEvent(
                                artists = event.artists,
                                selected = event.selectedArtists,
                                totalCount = event.title,
                                showAll = event.showAll,
                            ))
                    }
                }
            }
        }
    }

    fun dispatch(action: GoodbyeAction) = handleAction(action = action)
}
