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
): MviViewModel<GoodbyeState, GoodbyeAction, GoodbyeEvent, GoodbyeEffect>(
    GoodbyeState(emptyList(), emptyList(), 0, 0, false)
) {

    /**
     * Runs for any failure in a launched action. Loading stops first, so a submit that throws
     * after StartLoadingEvent doesn't leave loading shown, then ErrorEffect is sent.
     */
    override suspend fun onHandleException(error: Throwable) {
        reduce(event = StopLoadingEvent)
        sendEffect(effect = ErrorEffect)
    }

    /**
     * Must call super.dispatch: dispatch is overridden to call this method, so this.dispatch would
     * recurse without end.
     */
    fun handleAction(action: GoodbyeAction) {
        super.dispatch(action = action)

        viewModelScope.launch(exceptionHandler) {
            when (action) {
                CloseAction -> {
                    sendEffect(effect = GoodbyeNavEvent)
                }
                SubmitAction -> {
                    // Snapshot taken once; selections come from it, so toggles made during the
                    // submit are not sent.
                    val state = state.value

                    reduce(event = StartLoadingEvent)

                    val selections = state.selected.map { it.name }
                    submitGoodbye(SubmitGoodbyeParams(selections = selections))

                    // Skipped if submitGoodbye throws; the handler stops loading and no
                    // GoodbyeNavEvent is sent.
                    reduce(event = StopLoadingEvent)

                    sendEffect(effect = GoodbyeNavEvent)
                }
                is ToggleAction -> {
                    reduce(event = ToggleChangedEvent(id = action.goodbyeId, isSelected = action.selected))
                }
                CheckAction -> {
                    when (val event = checkUseCase()) {
                        HideLoading -> sendEffect(effect = DismissLoadingEffect)
                        ShowTicketDetail -> sendEffect(effect = TicketDetailEffect)
                        is ShowArtistList ->
                            reduce(event = ArtistListEvent(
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

    override fun dispatch(action: GoodbyeAction) = handleAction(action = action)
}
