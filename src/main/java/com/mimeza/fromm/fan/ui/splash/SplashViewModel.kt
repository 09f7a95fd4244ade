/*
 * Drives splash startup as a state holder that turns actions into side effects for the screen. A
 * launch action applies the stored theme, checks availability and only then runs auto-login, whose
 * outcome becomes a single effect. A later success action preloads data before reporting login
 * success, and an elapsed tick reports login failure. Every action runs in its own coroutine, so
 * two actions can overlap, and failures routed to the exception handler end up as a generic error
 * effect.
 */
package com.mimeza.fromm.fan.ui.splash

import androidx.lifecycle.viewModelScope
import apptheme.AppThemeHandler
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.apptheme.ApplyScreenModeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.ClearThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.GetAppThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.AuthFailureEffect
import com.mimeza.fromm.domain.fan.usecases.auth.AutoLoginNoAccount
import com.mimeza.fromm.domain.fan.usecases.auth.AutoLoginRetry
import com.mimeza.fromm.domain.fan.usecases.auth.AutoLoginSuccess
import com.mimeza.fromm.domain.fan.usecases.auth.AutoLoginUnknown
import com.mimeza.fromm.domain.fan.usecases.auth.GetAuthStatusUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.PreLoadDataWhenAuthorizedUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.AuthTypeParam
import com.mimeza.fromm.domain.fan.usecases.common.AnalyticsUseCase
import com.mimeza.fromm.domain.fan.usecases.common.AppStateUseCase
import com.mimeza.fromm.domain.fan.usecases.common.CurrentVersionParam
import com.mimeza.fromm.domain.fan.usecases.common.NetworkAvailable
import com.mimeza.fromm.domain.fan.usecases.common.NetworkError
import com.mimeza.fromm.domain.fan.usecases.common.NetworkNoConnection
import com.mimeza.fromm.domain.fan.usecases.common.NetworkStatusUseCase
import com.mimeza.fromm.domain.fan.usecases.common.NetworkUnavailable
import com.mimeza.fromm.fan.handler.AppThemeHandlerImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import app.sync.model.ErrorReporter
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val authStatusUseCase: GetAuthStatusUseCase,
    private val loginUseCase: PreLoadDataWhenAuthorizedUseCase,
    private val authFailureEffect: AuthFailureEffect,
    private val getAppThemeUseCase: GetAppThemeUseCase,
    private val networkStatusUseCase: NetworkStatusUseCase,
    private val saveThemeUseCase: ClearThemeUseCase,
    private val applyScreenModeUseCase: ApplyScreenModeUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val appStateUseCase: AppStateUseCase,
    private val appThemeHandler: AppThemeHandler,
    private val diagnosticsLogger: ErrorReporter,
) : BaseViewModel<SplashAction>(
    SplashState(effect = SplashSideEffect.CheckAvailability)
) {
    private var pendingChecks = 0
    private var retryCount = 0

    /**
     * Each action first goes to the base class, then is handled in a new coroutine.
     */
    override fun action(action: SplashAction) {
        super.action(action)
        processAction(action)
    }

    /**
     * Whatever the exception, the screen only receives the generic error effect.
     */
    override suspend fun handleException(throwable: Throwable) {
        emitEffect(SplashSideEffect.ShowError)
    }

    private fun processAction(action: SplashAction) {
        // Launching per action means a tick can report failure while a launch is still checking or
        // logging in.
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                is SplashAction.ActionLaunch -> {
                    // The theme is applied first, so it takes effect even when the availability
                    // check stops the launch.
                    applyTheme()
                    // Auto-login runs only when checkAvailability returns true.
                    if (checkAvailability()) {
                        performAutoLogin(action.className)
                    }
                }

                is SplashAction.AutoLoginSuccess -> {
                    handleAutoLoginSuccess()
                }

                is SplashAction.TickElapsed -> {
                    emitEffect(SplashSideEffect.LoginFailed)
                }
            }

        }
    }

    /**
     * The screen mode is applied before the theme reaches the state, so both come from the same
     * loaded theme data.
     */
    private suspend fun applyTheme() {
        val themeData = getAppThemeUseCase()
        applyScreenModeUseCase(themeData.screenMode)
        emitReducer(OnThemeLoaded(themeData.theme))
    }

    /**
     * Returns true only for NetworkNoConnection, which lets the launch continue to auto-login;
     * every other status emits its own effect and returns false.
     */
    private suspend fun checkAvailability(): Boolean {
        when (val networkStatus = networkStatusUseCase(CurrentVersionParam())) {
            NetworkAvailable -> {
                emitEffect(SplashSideEffect.NavigateToLogin)
                return false
            }

            NetworkUnavailable -> {
                emitEffect(SplashSideEffect.ShowUpdate)
                return false
            }

            NetworkNoConnection -> {
                return true
            }

            is NetworkError -> {
                // The popup text comes from the error status itself, so the dialog shows whatever
                // title and content that status carries.
                emitEffect(
                    ServiceCheck(
                        title = networkStatus.popup.title,
                        content = networkStatus.popup.content
                    )
                )
                return false
            }
        }

    }

    private suspend fun handleAutoLoginSuccess(): Boolean {
        // Data is preloaded with the auto-login type before success is reported, so the screen
        // reacts only after the preload call returns.
        loginUseCase(AuthTypeParam(AuthTypeParam.AuthType.AUTO_LOGIN))
        emitEffect(SplashSideEffect.LoginSuccess)
        return true
    }

    private suspend fun performAutoLogin(className: String): Boolean {
        val status = authStatusUseCase()
        // The default app icon gets the full set of outcomes; alternate icons only tell success from failure.
        return if (className == "com.mimeza.fromm.fan.${AppThemeHandlerImpl.AppThemeIcon.DEFAULT.id}") {
            // On the default icon each status has its own effect; only AutoLoginSuccess returns
            // true and passes its resource on.
            when (status) {
                AutoLoginUnknown -> {
                    emitEffect(SplashSideEffect.LoginFailed)
                    false
                }

                is AutoLoginRetry -> {
                    emitEffect(SplashSideEffect.ShowError)
                    false
                }

                AutoLoginNoAccount -> {
                    emitEffect(SplashSideEffect.NavigateToHome)
                    false
                }

                is AutoLoginSuccess -> {
                    emitEffect(Authorized(status.resource))
                    true
                }
            }
        } else {
            // On any other icon every non-success status collapses into one effect; for example
            // AutoLoginNoAccount emits AutoLoginFailed here instead of NavigateToHome.
            when (status) {
                is AutoLoginSuccess -> {
                    emitEffect(Authorized(status.resource))
                    true
                }

                else -> {
                    emitEffect(SplashSideEffect.AutoLoginFailed)
                    false
                }
            }
        }
    }

}
