package com.mimeza.fromm.feature.fan.settings.screen.main

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.models.apptheme.FontSize
import com.mimeza.fromm.domain.fan.models.apptheme.ScreenMode
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionFailure
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionSuccess
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase2
import com.mimeza.fromm.domain.fan.usecases.user.UserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Starts with empty strings, system screen mode, normal font size and a false flag until real
 * values arrive.
 */
@HiltViewModel
internal class SettingsMainViewModel @Inject constructor(
    private val userUseCase: UserUseCase,
    private val subscriptionUseCase: SubscriptionUseCase2,
) : MviViewModel<
        SettingsMainScreenState,
        ChatReceivedVideoViewHolder,
>(
    SettingsMainScreenState("", "", "", ScreenMode.SYSTEM, FontSize.NORMAL, false)
) {

    /**
     * Any throwable passed here leads to the same error screen; its type is not inspected.
     */
    override suspend fun handleError(throwable: Throwable) {
        navigate(ErrorDestination)
    }

    override fun action(action: ChatReceivedVideoViewHolder) {
        super.action(action)
        // Each action runs in its own coroutine, so navigation and effects happen after action()
        // has returned.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                AppDimensions -> {
                    // State is read when the coroutine runs, so the destination gets the alarm
                    // flag current at that moment.
                    navigate(AlarmDestination(state.value.isAlarmEnabled))
                }
                AppTypography -> {
                    val name = state.value.name
                    navigate(AutoPayDestination(name))
                }
                BaseFragment -> {
                    navigate(NoticeDestination)
                }
                OpenFanProfile -> {
                    navigate(FanProfileDestination)
                }
                ChatInfoMessageViewHolder -> {
                    navigate(ChatPresenter)
                }
                ChatHiddenMessageViewHolder -> {
                    navigate(ShowError)
                }
                CancelLoading -> {
                    navigate(HelpCenterDestination)
                }
                OpenServiceTerms -> {
                    navigate(ServiceTermsDestination)
                }
                ChatReceivedImageViewHolder -> {
                    val version = state.value.email
                    navigate(VersionDestination(version))
                }
                OpenWithdrawal -> {
                    navigate(WithdrawalDestination)
                }
                is UserProfileRequest -> {
                    // If this call throws, no effect is emitted. userId comes from the request,
                    // and the rest comes from the fetched profile.
                    val profile = userUseCase()
                    val effect = ProfileAction(
                        userId = action.userId,
                        name = profile.name,
                        avatarUrl = profile.avatarUrl,
                        email = profile.email,
                    )
                    emitEffect(effect)
                }
                SubscriptionRequest -> {
                    // A failure result shows a notice instead of going through handleError.
                    when (subscriptionUseCase()) {
                        SubscriptionSuccess -> {
                            navigate(SubscriptionDestination)
                        }
                        SubscriptionFailure -> {
                            navigate(ShowBffNotice)
                        }
                    }
                }
                // Leads to the same destination as CancelLoading.
                RetryHelpCenter -> {
                    navigate(HelpCenterDestination)
                }
                BaseViewBindingFragment -> {
                    navigate(CloseDestination)
                }
            }
        }
    }
}
