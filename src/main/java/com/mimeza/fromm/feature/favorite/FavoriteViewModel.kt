/*
 * Turns FavoriteAction values into state reductions and effects for the favorite screen. Each
 * action first goes to the base handleAction, and then a coroutine on viewModelScope, launched
 * with exceptionHandler, picks a branch. onHandleException maps the throwables it receives to
 * AuthorizationRequired or ShowError.
 */
package com.mimeza.fromm.feature.favorite

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.usecases.arti.ArtiSceneUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.FavoriteListRequest
import com.mimeza.fromm.domain.fan.usecases.arti.FavoriteListUseCase
import kotlinx.coroutines.launch

class FavoriteViewModel(
    val artiSceneUseCase: ArtiSceneUseCase,
    val favoriteListUseCase: FavoriteListUseCase,
) : MviViewModel<FavoriteState, FavoriteAction>(
    FavoriteState(emptyList(), emptyList(), false, IdleState, true),
) {

    override suspend fun onHandleException(e: Throwable) {
        when (e) {
            is AppException.AuthorizationFailed -> {
                sendEffect(AuthorizationRequired)
            }

            else -> {
                reduce(StateChange(ShowError))
            }
        }
    }

    override fun handleAction(action: FavoriteAction) {
        super.handleAction(action)

        // state.value is read inside this coroutine, so each branch sees the state as it is when
        // that branch runs.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                // Both actions branch on isLoading: true reduces to ShowLoading, and false sends
                // LoadingEffect.
                EditAction, ExitEditAction -> handleLoadingChange(state.value.isLoading)
                ClearAction -> reduce(StateChange(IdleState))
                LoadSceneAction -> loadFavoriteArtiScene()
                RefreshAction -> {
                    // Stores selectedIds as addedArtis first, so if execute throws, LoadingEffect
                    // is never sent.
                    favoriteListUseCase.execute(
                        FavoriteListRequest(
                            addedArtis = state.value.selectedIds,
                        ),
                    )
                    sendEffect(LoadingEffect)
                }
                ReloadAction -> sendEffect(LoadingEffect)
                is ArtiSelectedAction -> reduce(ArtiSelectedEffect(action.model))
                // Like ClearAction, this resets to IdleState, while unlisted actions reach else
                // and get only the super call.
                DismissAction -> reduce(StateChange(IdleState))
                else -> Unit
            }
        }
    }

    private suspend fun handleLoadingChange(isLoading: Boolean) {
        if (isLoading) {
            reduce(StateChange(ShowLoading))
        } else {
            sendEffect(LoadingEffect)
        }
    }

    private suspend fun loadFavoriteArtiScene() {
        // The sceneName and artiItems from the response go straight into FavoriteSceneLoaded.
        val response = artiSceneUseCase.execute()

        reduce(
            FavoriteSceneLoaded(
                sceneName = response.sceneName,
                items = response.artiItems,
            ),
        )
    }
}
