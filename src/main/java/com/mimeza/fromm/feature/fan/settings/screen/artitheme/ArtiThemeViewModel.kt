package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import analytics.AnalyticsTracker
import androidx.compose.ui.platform.Z_2
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.apptheme.DownloadThemeParams
import com.mimeza.fromm.domain.fan.usecases.apptheme.DownloadThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.LoadThemesParams
import com.mimeza.fromm.domain.fan.usecases.apptheme.LoadThemesUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.SetThemeParams
import com.mimeza.fromm.domain.fan.usecases.apptheme.SetThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.ThemeResult
import com.mimeza.fromm.domain.fan.usecases.user.FetchUserParams
import com.mimeza.fromm.domain.fan.usecases.user.FetchUserUseCase
import com.mimeza.fromm.fan.handler.ChatRequestHandler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject
import themes.ThemeItem
import urls.UrlManager

class ArtiThemeViewModel(
    private val loadThemesUseCase: LoadThemesUseCase,
    private val setThemeUseCase: SetThemeUseCase,
    private val downloadThemeUseCase: DownloadThemeUseCase,
    private val imageLoader: Z_2,
    private val userUseCase: FetchUserUseCase,
    private val analytics: AnalyticsTracker,
    private val urlManager: UrlManager
) : MviViewModel<ArtiThemeState, ArtiThemeAction>(
    ArtiThemeState(emptyList(), null, false, false, null)
) {
    /**
     * Either a load or a download may have been running when this fails, so both finished actions
     * are posted and neither indicator stays on behind the error.
     */
    override suspend fun onHandleException(throwable: Throwable) {
        postAction(LoadingFinished)
        postAction(DownloadFinished)
        emitEffect(ShowError)
    }

    override fun action(action: ArtiThemeAction) {
        super.action(action)

        // Each action runs in its own coroutine, so a running download or load does not hold back
        // later actions such as CancelDownload.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                // The cast throws if the object is not a ChatRequestHandler; with no download job
                // set, nothing is cancelled.
                ArtiThemeAction.CancelDownload -> (imageLoader.b as ChatRequestHandler).downloadJob?.cancel(
                    CancellationException("Cancel theme image download")
                )

                is ArtiThemeAction.ThemeSelected -> {
                    // Falls back to "default" when no theme is selected, so the event always
                    // carries a previous name.
                    val prev = state.value
                        .selectedTheme?.content?.theme?.name
                        ?: "default"

                    analytics.track(
                        JSONObject().apply {
                            put("previous_theme_name", prev)
                            put("theme_name", action.theme.content.theme.name)
                        },
                        EventAction.COMPLETE.toEventName("change_theme")
                    )

                    val theme = action.theme.content.theme
                    setThemeUseCase.execute(SetThemeParams(theme.id, theme.config))
                }

                is ArtiThemeAction.FetchUser -> {
                    val themeUrl = action.theme.content.theme.detailUrl
                    // Themes without their own page fall back to the default URL
                    val target = if (themeUrl.isEmpty()) urlManager.defaultUrl() else themeUrl

                    // The URL opened is the one returned by the use case, not target itself.
                    val url = userUseCase.execute(FetchUserParams(target))

                    emitEffect(OpenUrl(url.url))
                }

                ArtiThemeAction.Back -> emitEffect(NavigateBack)

                is ArtiThemeAction.DownloadTheme -> {
                    // The selection changes before the download starts, so state points at this
                    // theme even if the download fails.
                    postAction(SelectedThemeChanged(action.theme))
                    downloadTheme(action.theme)
                }

                is ArtiThemeAction.ThemeClicked -> {
                    postAction(SelectedThemeChanged(action.theme))

                    if (action.theme.isAvailable) {
                        emitEffect(ConfirmApplyTheme(action.theme))
                    } else {
                        emitEffect(ShowUnavailableTheme(action.theme))
                    }
                }

                is ArtiThemeAction.LoadThemes -> loadThemes(action.id)

                ArtiThemeAction.ViewSetting -> {
                    val prev = state.value
                        .selectedTheme?.content?.theme?.name
                        ?: "default"

                    analytics.track(
                        JSONObject().apply {
                            put("active_theme_name", prev)
                        },
                        EventAction.VIEW_PAGE.toEventName("setting_theme")
                    )
                }

                ArtiThemeAction.Help -> emitEffect(ShowHelp)
            }
        }
    }

    private suspend fun downloadTheme(theme: ThemeItem) {
        analytics.track(
            JSONObject().apply {
                put("theme_name", theme.content.theme.name)
            },
            EventAction.CLICK_BUTTON.toEventName("theme_download")
        )
        // Only status 0 downloads; statuses 2 and 3 show a dialog, the rest do nothing
        when (theme.status.ordinal) {
            0 -> {
                postAction(DownloadStarted)

                when (downloadThemeUseCase.execute(DownloadThemeParams(theme))) {
                    // A cancelled download shows no error.
                    ThemeResult.Cancelled -> Unit
                    ThemeResult.Failure -> emitEffect(ShowError)
                    ThemeResult.Success -> postAction(ThemeDownloaded(theme))
                }

                // Posted after every result, including Failure; if execute throws,
                // onHandleException posts it instead.
                postAction(DownloadFinished)
            }

            2 -> emitEffect(ShowThemeNotice(theme))
            3 -> emitEffect(ShowUnavailableTheme(theme))
        }
    }

    private suspend fun loadThemes(id: String) {
        postAction(LoadingStarted)

        val themes = loadThemesUseCase.execute(LoadThemesParams(id))

        postAction(ThemesLoaded(themes.title, themes.themes))
        // Posted after ThemesLoaded, so the list is in state before loading ends.
        postAction(LoadingFinished)
    }
}
