/*
 * Drives the theme settings screen by turning each UI action into state changes (reduce) and
 * one-off effects such as dialogs, URLs and errors. Every action runs in its own coroutine in
 * viewModelScope. Loading fetches the theme list for an app version and sets the loading flag on
 * and off around the fetch. Clicking a theme selects it and then asks to confirm it or shows it as
 * unavailable. Downloading also selects the theme and keeps the coroutine's job, so that a later
 * CancelDownload can stop it.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import app.mixpanel.messages.AnalyticsLogger
import app.theme.SettingsArtiThemeItem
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
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import links.UrlManager

class ArtiThemeViewModel(
    private val loadThemesUseCase: LoadThemesUseCase,
    private val setThemeUseCase: SetThemeUseCase,
    private val downloadThemeUseCase: DownloadThemeUseCase,
    private val analytics: AnalyticsLogger,
    private val urlManager: UrlManager
) : MviViewModel<ArtiThemeState, ArtiThemeAction>(
    ArtiThemeState(emptyList(), null, false, false, null)
) {
    /** The running download, which CancelDownload cancels. */
    private var downloadJob: Job? = null

    /**
     * Both the loading and downloading flags are cleared because the failing action could be
     * either a load or a download; an error effect follows.
     */
    override suspend fun onHandleException(throwable: Throwable) {
        reduce(HideLoading.INSTANCE)
        reduce(HideDownloading.INSTANCE)
        sendEffect(ShowError)
    }

    override fun handleAction(action: ArtiThemeAction) {
        super.handleAction(action)

        // Each action gets its own coroutine, so a long download does not block a later
        // CancelDownload action from running.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                // With no download job set, nothing is cancelled.
                ArtiThemeAction.CancelDownload -> downloadJob?.cancel(
                    CancellationException("Cancel theme image download")
                )

                is ArtiThemeAction.ThemeSelected -> {
                    // Falls back to "default" when no theme is selected or any step of the name
                    // chain is null.
                    val prev = state.value
                        .selectedTheme?.artiThemeInfo?.metaData?.name
                        ?: "default"

                    analytics.track(
                        JSONObject().apply {
                            put("previous_theme_name", prev)
                            put("theme_name", action.theme.artiThemeInfo.metaData.name)
                        },
                        EventAction.COMPLETE.toEventName("change_theme")
                    )

                    val theme = action.theme.artiThemeInfo.metaData
                    // Only the theme id and icon id are passed on to apply the theme.
                    setThemeUseCase.execute(SetThemeParams(theme.id, theme.iconId))
                }

                is ArtiThemeAction.FetchUser -> {
                    val themeUrl = action.theme.artiThemeInfo.metaData.storeUrl
                    // Themes without their own page fall back to the default URL
                    val target = if (themeUrl.isEmpty()) urlManager.getStoreUrl() else themeUrl

                    sendEffect(OpenUrl(target))
                }

                ArtiThemeAction.Back -> sendEffect(ArtiThemeBack)

                is ArtiThemeAction.DownloadTheme -> {
                    reduce(OnSelectTheme(action.theme))
                    // Keeps this action's own coroutine job, so cancelling it stops the download
                    // use case running inside it. A second DownloadTheme overwrites the reference,
                    // and CancelDownload then reaches only the newest job.
                    downloadJob = coroutineContext[Job]
                    downloadTheme(action.theme)
                }

                is ArtiThemeAction.ThemeClicked -> {
                    reduce(OnSelectTheme(action.theme))

                    // The theme is already selected at this point; canApply only decides which
                    // dialog follows.
                    if (action.theme.canApply) {
                        sendEffect(ConfirmApplyTheme(action.theme))
                    } else {
                        sendEffect(ShowUnavailableTheme(action.theme))
                    }
                }

                is ArtiThemeAction.LoadThemes -> loadThemes(action.currentVersion)

                // Reports the currently selected theme as the active one, or "default" when
                // nothing is selected.
                ArtiThemeAction.ViewSetting -> {
                    val prev = state.value
                        .selectedTheme?.artiThemeInfo?.metaData?.name
                        ?: "default"

                    analytics.track(
                        JSONObject().apply {
                            put("active_theme_name", prev)
                        },
                        EventAction.VIEW_PAGE.toEventName("setting_theme")
                    )
                }

                ArtiThemeAction.Help -> sendEffect(ShowHelp)
            }
        }
    }

    private suspend fun downloadTheme(theme: SettingsArtiThemeItem) {
        analytics.track(
            JSONObject().apply {
                put("theme_name", theme.artiThemeInfo.metaData.name)
            },
            EventAction.CLICK_BUTTON.toEventName("theme_download")
        )
        // Only status 0 downloads; statuses 2 and 3 show a dialog, the rest do nothing
        when (theme.downloadableType.ordinal) {
            0 -> {
                // The downloading indicator stays visible while the use case suspends and is
                // hidden below once a result comes back.
                reduce(ShowDownloading.INSTANCE)

                when (downloadThemeUseCase.execute(DownloadThemeParams(theme))) {
                    // A cancelled download ends silently, with no error and no state change.
                    ThemeResult.Cancelled -> Unit
                    ThemeResult.Failure -> sendEffect(ShowError)
                    ThemeResult.Success -> reduce(OnThemeDownloaded(theme))
                }

                // Runs after any of the three results, but an exception thrown by the use case
                // skips it.
                reduce(HideDownloading.INSTANCE)
            }

            2 -> sendEffect(ShowThemeNotice(theme))
            3 -> sendEffect(ShowUnavailableTheme(theme))
        }
    }

    private suspend fun loadThemes(currentVersion: String) {
        reduce(ShowLoading.INSTANCE)

        // The loading flag was set first, so it stays visible for the whole fetch.
        val themes = loadThemesUseCase.execute(LoadThemesParams(currentVersion))

        // Copies the returned themes into a new ArrayList before reducing. Loading is hidden only
        // after the list is stored, and a failed fetch skips both steps.
        reduce(OnThemesLoaded(ArrayList(themes.themes), themes.appliedThemeId))
        reduce(HideLoading.INSTANCE)
    }
}
