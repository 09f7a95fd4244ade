/*
 * Turns actions from the phone-editing screen into one-off effects, using the current state for
 * submissions and to hold back some actions. onAction hands off to launchAction, which passes the
 * action to the base class first and then starts a coroutine that picks an effect by the action's
 * nested type. Any exception reported to handleException becomes a single UnexpectedError effect.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.common.PhonesUseCase

class EditPhoneViewModel(
    private val useCase: PhonesUseCase
) : MviViewModel<ShowPurchaseInfo, ChatReceivedImageViewHolder, UiEffect>(ShowPurchaseInfo.initial) {

    override fun onAction(action: ChatReceivedImageViewHolder) {
        launchAction(action)
    }

    /**
     * Every throwable gives the same effect, and none of its details reach the screen.
     */
    override suspend fun handleException(throwable: Throwable) {
        emit(UnexpectedError)
    }

    /**
     * The base class gets the action at once, before the coroutine starts, so its handling comes
     * before any effect emitted below.
     */
    fun launchAction(action: ChatReceivedImageViewHolder) {
        super.onAction(action)
        launchInViewModelScope {
            when (action) {
                is SubmitPhone -> {
                    when (action) {
                        BaseFragment -> {
                            // The state is read only when the coroutine runs, so the effect
                            // carries the first phone, code and flag as they are at that moment.
                            state.value.let {
                                emitSuspend(
                                    PhoneSubmitEffect(
                                        it.firstPhone,
                                        it.firstCode,
                                        it.firstFlag
                                    )
                                )
                            }
                        }
                        // Needs no state, so the effect is fixed.
                        VerifyPhone -> emit(ChatReceivedVideoViewHolder)
                        ChatInfoMessageViewHolder -> {
                            // Same as BaseFragment but takes the second phone, code and flag.
                            state.value.let {
                                emitSuspend(
                                    PhoneSubmitEffect(
                                        it.secondPhone,
                                        it.secondCode,
                                        it.secondFlag
                                    )
                                )
                            }
                        }
                        ResendCode -> {
                            // Skipped while progress is running; otherwise the use case is called
                            // and its phones go into the effect.
                            if (!state.value.progress.isRunning) emit(TicketMainScreenKt(useCase().phones))
                        }
                        is SendText -> {
                            // Only handled while the screen is still in its initial state.
                            if (state.value == ShowPurchaseInfo.initial) emit(
                                ChatSendTextViewHolder(
                                    countryCode = action.countryCode,
                                    phoneNumber = action.phoneNumber,
                                    input = action.input
                                )
                            )
                        }
                        is Fail -> emit(ShowError(action.countryCode, action.phoneNumber, action.input))
                    }
                }
                is BaseViewBindingFragment -> {
                    when (action) {
                        AppDimensions -> emit(ShowLoading)
                        is AppTypography -> {
                            // The dialog and both button texts are passed through unchanged.
                            emit(
                                ShowDialog(
                                    actionButtonText = action.actionButtonText,
                                    cancelButtonText = action.cancelButtonText,
                                    dialog = action.dialog
                                )
                            )
                        }
                    }
                }
                is ChatHiddenMessageViewHolder -> {
                    when (action) {
                        PhoneViewModel -> {
                            emit(ChatPresenter)
                        }
                    }
                }
            }
        }
    }
}
