package com.mimeza.fromm.feature.fan.settings.screen.withdrawal

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviAction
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
) : MviViewModel<WithdrawalState>(WithdrawalState(false)) {

    override fun onAction(action: MviAction) = handleAction(action as WithdrawalAction)

    fun handleAction(action: WithdrawalAction) {
        super.onAction(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                // Each Withdraw action calls the use case once and sends exactly one effect
                // matching its result.
                WithdrawalAction.Withdraw -> when (withdrawUseCase.execute()) {
                    WithdrawResult.Success -> sendEffect(WithdrawalEffect.ShowSuccess)
                    WithdrawResult.NotAllowed -> sendEffect(WithdrawalEffect.ShowNotAllowed)
                    WithdrawResult.Failed -> sendEffect(WithdrawalEffect.ShowFailed)
                }
                WithdrawalAction.Back -> sendEffect(WithdrawalEffect.Dismissed)
                // Only this action changes state. Cancel and Back send effects but leave
                // isConfirmVisible as it is.
                WithdrawalAction.ShowConfirm -> setState { copy(isConfirmVisible = true) }
                WithdrawalAction.Cancel -> sendEffect(WithdrawalEffect.Cancelled)
            }
        }
    }

    /**
     * Errors reaching this handler show the same effect as a WithdrawResult.Failed result.
     */
    override suspend fun onError(e: Throwable) = sendEffect(WithdrawalEffect.ShowFailed)
}
