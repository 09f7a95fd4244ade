/*
 * Drives a screen for choosing favorite stars. loadStars reads all artis and the user's current
 * favorites from the repository and publishes them as one sorted checklist in uiState. itemClicked
 * flips one entry and switches on edit mode, which makes onBackClicked open the exit dialog
 * instead of leaving. saveClicked sends the checked ids to the use case and emits NavigateBack
 * once that call succeeds, while failures go to handleError. Toggles only have items to act on
 * after loadStars has emitted.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.common.compose.CommonUiComposeViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.FavoriteListRequest
import com.mimeza.fromm.domain.fan.usecases.arti.FavoriteListUseCase
import repository.ArtiRepository
import event.NavigateBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.FavoriteItem
import state.StarsUiState

class FavoriteViewModel(
    private val getStarsUseCase: ArtiRepository,
    private val saveStarsUseCase: FavoriteListUseCase,
) : CommonUiComposeViewModel() {

    /**
     * Holds an empty list with a count of 0 until loadStars emits.
     */
    private val _uiState = MutableStateFlow(StarsUiState("", 0, emptyList()))
    val uiState: StateFlow<StarsUiState> = _uiState.asStateFlow()

    private val _showExitDialog = MutableStateFlow(false)
    val showExitDialog: StateFlow<Boolean> = _showExitDialog.asStateFlow()

    /**
     * Only itemClicked sets this to true, and nothing here sets it back to false.
     */
    private val _isEditMode = MutableStateFlow(false)
    val isEditMode: StateFlow<Boolean> = _isEditMode.asStateFlow()

    /**
     * With default settings there is no replay, so a NavigateBack emitted while nothing collects
     * is lost.
     */
    private val _viewEvents = MutableSharedFlow<NavigateBack>()
    val viewEvents: SharedFlow<NavigateBack> = _viewEvents.asSharedFlow()

    fun loadStars() {
        viewModelScope.launch {
            // combine re-runs this block whenever either flow emits, so each emission
            // replaces the list, the unsaved toggles and the search text.
            combine(
                flow { emit(getStarsUseCase.getArtis()) },
                flow { emit(getStarsUseCase.getFriends().favoriteStars) },
            ) { allStarsList, selectedStars ->

                // Ids of the stars the user has already selected
                val selectedIds = selectedStars
                    .associate { it.arti.id to true }

                // An id missing from selectedIds is unchecked. For example, with artis A, B and C
                // and favorite B, only B is checked and the count is 1.
                val starItems = allStarsList.map {
                    FavoriteItem(
                        id = it.id,
                        name = it.name,
                        images = it.profileUrlThumbnail,
                        tags = it.keywords,
                        isChecked = selectedIds[it.id] ?: false,
                    )
                }
                    .sortedWith(favoriteItemComparator())

                // Clears the search text. The count is the number of distinct favorite ids,
                // because associate collapses duplicates.
                _uiState.emit(StarsUiState("", selectedIds.count(), starItems))
            }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect()
        }
    }

    fun textChange(text: String?) {
        viewModelScope.launch {
            // copy keeps the list and the count unchanged, and a null text is stored as an empty
            // string.
            _uiState.emit(uiState.value.copy(searchText = text.orEmpty()))
        }
    }

    fun itemClicked(starId: String) {
        viewModelScope.launch {
            if (!isEditMode.value) {
                _isEditMode.emit(true)
            }

            val value = _uiState.value
            // Only the matching id flips. The count is then recomputed from the whole list, so
            // clicking an unchecked item when 1 of 3 is checked gives 2.
            val stars = value.stars.map {
                if (it.id == starId) it.copy(isChecked = !it.isChecked) else it
            }
            _uiState.emit(
                StarsUiState(value.searchText, stars.count { it.isChecked }, stars)
            )
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            if (isEditMode.value) {
                _showExitDialog.emit(true)
            } else {
                _viewEvents.emit(NavigateBack)
            }
        }
    }

    fun onDialogCancelClicked() {
        viewModelScope.launch {
            // Hides the dialog but leaves edit mode on.
            _showExitDialog.emit(false)
        }
    }

    fun onDialogExitClicked() {
        viewModelScope.launch {
            // Leaves without saving the toggles.
            _viewEvents.emit(NavigateBack)
        }
    }

    fun saveClicked() {
        viewModelScope.launch {
            // Ids keep the list's sorted order.
            val selectedStarIds =
                _uiState.value.stars.filter { it.isChecked }.map { it.id }.toMutableList()
            // Navigation happens only if execute returns without throwing. On an error,
            // handleError runs and the screen stays open.
            flow { emit(saveStarsUseCase.execute(FavoriteListRequest(selectedStarIds))) }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect { _viewEvents.emit(NavigateBack) }
        }
    }
}
