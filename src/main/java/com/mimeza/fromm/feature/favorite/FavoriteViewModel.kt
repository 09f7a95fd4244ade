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
) : MviViewModel<FavoriteAction, FavoriteState>(
    FavoriteState(emptyList(), emptyList(), false, IdleState, true),
) {

    /**
     * Authorization failures alone are routed to AuthorizationRequired. Any other throwable only
     * sets ShowError.
     */
    override suspend fun onError(throwable: Throwable) {
        when (throwable) {
            is AppException.AuthorizationFailed -> {
                process(AuthorizationRequired)
            }

            else -> {
                dispatch(StateChange(ShowError))
            }
        }
    }

    override fun action(action: FavoriteAction) {
        // The super call runs before the coroutine starts, so it sees every action, including
        // those the when ignores.
        super.action(action)

        viewModelScope.launch(launchContext) {
            when (action) {
                // isLoading is read when the coroutine runs, not when the action was sent.
                EditAction, ExitEditAction -> handleLoadingChange(state.value.isLoading)
                ClearAction -> dispatch(StateChange(IdleState))
                LoadSceneAction -> loadFavoriteArtiScene()
                RefreshAction -> {
                    // selectedIds is read at run time. If execute throws, the LoadingEffect below
                    // never runs.
                    favoriteListUseCase.execute(
                        FavoriteListRequest(
                            addedArtis = state.value.selectedIds,
                        ),
                    )
                    process(LoadingEffect)
                }
                ReloadAction -> process(LoadingEffect)
                is ArtiSelectedAction -> dispatch(ArtiSelectedEffect(action.model))
                DismissAction -> dispatch(StateChange(IdleState))
                else -> Unit
            }
        }
    }

    private suspend fun handleLoadingChange(isLoading: Boolean) {
        if (isLoading) {
            dispatch(StateChange(ShowLoading))
        } else {
            process(LoadingEffect)
        }
    }

    /**
     * If execute throws, no FavoriteSceneLoaded is dispatched and the state keeps its previous
     * items.
     */
    private suspend fun loadFavoriteArtiScene() {
        val response = artiSceneUseCase.execute()

        dispatch(
            FavoriteSceneLoaded(
                sceneName = response.sceneName,
                items = response.artiItems,
            ),
        )
    }
}
