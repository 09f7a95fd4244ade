/*
 * Handles withdrawal screen actions. Each action runs in its own coroutine on viewModelScope.
 * Withdraw calls the use case and maps each of its three results to a matching effect. The other
 * actions send an effect or set the confirm flag, starting from WithdrawalState(false, false).
 */
package com.mimeza.fromm.feature.fan.settings.screen.withdrawal

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.user.WithdrawResult
import com.mimeza.fromm.domain.fan.usecases.user.WithdrawUseCase
import kotlinx.coroutines.launch

/**
 * 회원탈퇴 화면 ViewModel.
 * 탈퇴 결과(성공/불가/실패)에 따라 각각의 이펙트를 보낸다.
 */
class WithdrawalViewModel(
    private val withdrawUseCase: WithdrawUseCase,
) : MviViewModel<WithdrawalState, WithdrawalScreenAction>(WithdrawalState(false, false)) {

    override fun handleAction(action: WithdrawalScreenAction) {
        // Base handling is called first, before this action's coroutine is launched.
        super.handleAction(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                // Each Withdraw action starts a separate use case call, because no state is
                // checked or set around it.
                WithdrawalScreenAction.Withdraw -> when (withdrawUseCase.execute()) {
                    WithdrawResult.Success -> sendEffect(WithdrawalEffect.ShowSuccess)
                    WithdrawResult.NotAllowed -> sendEffect(WithdrawalEffect.ShowNotAllowed)
                    WithdrawResult.Failed -> sendEffect(WithdrawalEffect.ShowFailed)
                }
                WithdrawalScreenAction.Back -> sendEffect(WithdrawalEffect.Dismissed)
                // Only this action changes state. Cancel and Back send effects but leave
                // the check as it is.
                WithdrawalScreenAction.ShowConfirm -> reduce { WithdrawalState(true, it.isLoading) }
                WithdrawalScreenAction.Cancel -> sendEffect(WithdrawalEffect.Cancelled)
            }
        }
    }

    /**
     * Errors reported here end in the same ShowFailed effect as a WithdrawResult.Failed result.
     */
    override suspend fun onHandleException(e: Throwable) = sendEffect(WithdrawalEffect.ShowFailed)
}
