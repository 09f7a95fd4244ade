package com.mimeza.fromm.feature.favorite

import app.friends.Arti
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * The favourites screen: every artist on offer, the ids chosen as favourites, whether the choice
 * changed since loading ([isLoading]: back then asks before leaving), the open dialog and whether
 * the scene is still being fetched.
 */
data class FavoriteState(
    val artis: List<Arti>,
    val selectedIds: List<String>,
    val isLoading: Boolean,
    val dialog: FavoriteDialog,
    val isFetching: Boolean,
) : MviState

sealed interface FavoriteDialog
/** No dialog. */
data object IdleState : FavoriteDialog
/** A failure dialog. */
data object ShowError : FavoriteDialog
/** Asks whether to leave without saving the changed choice. */
data object ShowLoading : FavoriteDialog

sealed interface FavoriteAction : MviAction
/** Back (top bar or system): leave, or ask first when the choice changed. */
data object EditAction : FavoriteAction
data object ExitEditAction : FavoriteAction
/** Dismisses the open dialog. */
data object ClearAction : FavoriteAction
data object DismissAction : FavoriteAction
/** Loads the artists and the fan's favourites. */
data object LoadSceneAction : FavoriteAction
/** Saves the chosen favourites and leaves. */
data object RefreshAction : FavoriteAction
/** Leaves without saving (the exit dialog's confirm). */
data object ReloadAction : FavoriteAction
/** Chooses or unchooses the artist with id [model]. */
data class ArtiSelectedAction(val model: String) : FavoriteAction

/** The screen closes. */
data object LoadingEffect : MviEffect
/** The session ended: the app restarts. */
data object AuthorizationRequired : MviEffect

/** Opens [dialog]. */
data class StateChange(val dialog: FavoriteDialog) : Reducer {
    override fun reduce(state: MviState) = (state as FavoriteState).copy(dialog = dialog)
}

/** The loaded scene: [items] on offer, [sceneName] the favourites' ids; the choice is unchanged. */
data class FavoriteSceneLoaded(val sceneName: List<String>, val items: List<Arti>) : Reducer {
    override fun reduce(state: MviState) =
        (state as FavoriteState).copy(artis = items, selectedIds = sceneName, isLoading = false, isFetching = false)
}

/** Toggles the artist [model] in the choice and marks it changed. */
data class ArtiSelectedEffect(val model: String) : Reducer {
    override fun reduce(state: MviState): MviState {
        val s = state as FavoriteState
        val ids = if (model in s.selectedIds) s.selectedIds - model else s.selectedIds + model
        return s.copy(selectedIds = ids, isLoading = true)
    }
}
