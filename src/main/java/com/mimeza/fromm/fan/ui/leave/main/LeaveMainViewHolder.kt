package com.mimeza.fromm.fan.ui.leave.main

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.base.extensions.emitValue
import com.mimeza.fromm.domain.fan.usecases.user.WithdrawResult
import com.mimeza.fromm.domain.fan.usecases.user.WithdrawUseCase
import com.mimeza.fromm.fan.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import repository.FanRepository
import ui.text.ResourceText

/**
 * The older leave screen's view model: its rows, and the withdrawal over the program's own
 * [WithdrawUseCase] (the newer settings' withdrawal), after reading the fan's stored profile.
 */
@HiltViewModel
class LeaveMainViewHolder @Inject constructor(
    private val repository: FanRepository,
    private val leaveUseCase: WithdrawUseCase,
) : BaseViewModel() {

    /**
     * Empty until load() runs.
     */
    private val itemsState = MutableStateFlow(LeaveItems(listOf<LeaveItem>()))
    val items = itemsState.asStateFlow()

    private val leaveClickEvents = MutableSharedFlow<LeaveEvent.ConfirmLeave>()
    val leaveClickFlow = leaveClickEvents.asSharedFlow()

    private val messageEvents = MutableSharedFlow<LeaveEvent>()
    val messageFlow = messageEvents.asSharedFlow()

    fun leaveBtnClicked() {
        viewModelScope.launch {
            // With no replay or buffer, emit waits for current subscribers, and the event is
            // dropped if none are collecting.
            leaveClickEvents.emit(LeaveEvent.ConfirmLeave)
        }
    }

    fun load() = viewModelScope.launch {
        // Insertion order is the display order.
        buildList<LeaveItem> {
            add(LeaveHeaderItem)
            add(LeaveInfoItem(ResourceText(R.string.leave_info_title1), ResourceText(R.string.leave_info_content1)))
            add(LeaveInfoItem(ResourceText(R.string.leave_info_title2), ResourceText(R.string.leave_info_content2)))
            add(LeaveStoreInfoItem)
            add(LeaveFooterItem)
        }.also {
            itemsState.emitValue(LeaveItems(it))
        }
    }

    /**
     * 탈퇴
     */
    fun leaveFromm() = viewModelScope.launch {
        // flowOn(Dispatchers.IO) applies only to the profile read; leaveUseCase.execute() runs in
        // the collector's context. Nothing runs until collect.
        flow { emit(repository.getFanProfile(false, false)) }
            .flowOn(Dispatchers.IO)
            .flatMapLatest {
                // flatMapLatest cancels a still-running execute() if the profile read emits again.
                flow { emit(leaveUseCase.execute()) }
            }
            .catch {
                // Errors from either step end the flow here and go to handleError instead of the
                // scope.
                handleError(it)
            }
            .collect {
                when (it) {
                    WithdrawResult.Success -> messageEvents.emit(LeaveEvent.Left)
                    // A running ticket or pack blocks the leave, as in the newer settings: the error dialog.
                    WithdrawResult.NotAllowed, WithdrawResult.Failed -> showError(9999)
                }
            }
    }
}
