/*
 * Keeps the artist search state, starting with an empty list and loading true, and fills it from
 * GetSearchArtisUseCase. Every action passes through the base handler, then runs
 * handleSearchArtiAction in its own viewModelScope coroutine launched with exceptionHandler.
 */
package com.mimeza.fromm.feature.fan.searcharti

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.usecases.arti.GetSearchArtisUseCase
import com.mimeza.fromm.feature.searcharti.SearchArtiAction
import com.mimeza.fromm.feature.searcharti.SearchArtiEffect
import com.mimeza.fromm.feature.searcharti.SearchArtiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SearchArtiViewModel @Inject constructor(
    @JvmField
    val searchArtisUseCase: GetSearchArtisUseCase
) : MviViewModel<SearchArtiState, SearchArtiAction>(SearchArtiState(emptyList(), true)) {

    suspend fun loadSearchArtis() {
        val artis = searchArtisUseCase.execute()
        // The list and the loading flag change in one reduce; if execute throws, this line is
        // never reached, leaving loading true.
        reduce { it.copy(artis = artis, loading = false) }
    }

    override fun handleAction(action: SearchArtiAction) {
        super.handleAction(action)
        // Each action gets its own coroutine, so two quick Init actions start two overlapping
        // loads.
        viewModelScope.launch(exceptionHandler) { handleSearchArtiAction(action) }
    }

    // Only authorization failures are reported to the screen.
    override suspend fun onHandleException(e: Throwable) {
        reduce { it.copy(loading = false) }
        if (e is AppException.AuthorizationFailed) {
            sendEffect(SearchArtiEffect.AuthorizationFailed)
        }
    }

    internal suspend fun effect(effect: SearchArtiEffect) = sendEffect(effect)
}
