package com.mimeza.fromm.fan.ui.leave.main

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.utils.extensions.updateMainThread
import com.mimeza.fromm.domain.fanlegacy.usecase.LeaveUseCase
import com.mimeza.fromm.fan.R
import com.microsoft.clarity.nk.c
import com.microsoft.clarity.qi.a1
import com.microsoft.clarity.qi.b1
import com.microsoft.clarity.qi.c1
import com.microsoft.clarity.qi.z0
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@HiltViewModel
class LeaveMainViewHolder @Inject constructor(
    private val repository: com.microsoft.clarity.l9.b,
    private val leaveUseCase: LeaveUseCase,
) : BaseViewModel() {

    /**
     * Empty until load() runs.
     */
    private val itemsState = MutableStateFlow(com.microsoft.clarity.pk.a(listOf<Any>()))
    val items = itemsState.asStateFlow()

    private val leaveClickEvents = MutableSharedFlow<c>()
    val leaveClickFlow = leaveClickEvents.asSharedFlow()

    private val messageEvents = MutableSharedFlow<Any>()
    val messageFlow = messageEvents.asSharedFlow()

    fun leaveBtnClicked() {
        viewModelScope.launch {
            // With no replay or buffer, emit waits for current subscribers, and the event is
            // dropped if none are collecting.
            leaveClickEvents.emit(c)
        }
    }

    fun load() = viewModelScope.launch {
        // Insertion order is the display order.
        buildList<Any> {
            add(a1())
            add(b1(com.microsoft.clarity.bh.a(R.string.leave_info_title1), com.microsoft.clarity.bh.a(R.string.leave_info_content1)))
            add(b1(com.microsoft.clarity.bh.a(R.string.leave_info_title2), com.microsoft.clarity.bh.a(R.string.leave_info_content2)))
            add(c1())
            add(z0())
        }.also {
            itemsState.updateMainThread(com.microsoft.clarity.pk.a(it))
        }
    }

    /**
     * 탈퇴
     */
    fun leaveFromm() = viewModelScope.launch {
        // flowOn(Dispatchers.IO) applies only to repository.i(); leaveUseCase.execute() runs in
        // the collector's context. Nothing runs until collect.
        repository.i()
            .flowOn(Dispatchers.IO)
            .flatMapLatest {
                // flatMapLatest cancels a still-running execute() if repository.i() emits again.
                leaveUseCase.execute()
            }
            .catch {
                // Errors from either step end the flow here and go to handleError instead of the
                // scope.
                handleError(it)
            }
            .collect {

            }
    }
}
