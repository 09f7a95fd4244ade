/*
 * Builds a fixed list of four terms entries, each pairing a string resource title with a URL under
 * the base returned by F0(), and publishes it through a read-only state flow. Clicks on an entry
 * are re-emitted as one-shot events on a shared flow. The state starts out wrapping an empty list,
 * so observers see no entries until load() has run.
 */
package com.mimeza.fromm.fan.ui.settings.terms

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.utils.extensions.updateFlow
import com.mimeza.fromm.fan.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 설정 약관 화면의 비지니스 로직을 처리한다.
 */
internal class SettingsTermsViewModel : BaseViewModel() {

    val termsItems = MutableStateFlow(value = com.microsoft.clarity.fl.a(emptyList()))
    val termsItemsFlow = termsItems.asStateFlow()

    /**
     * With no replay or buffer, a click emitted while nobody collects is dropped, and emit
     * suspends until active collectors take it.
     */
    val termsClicks = MutableSharedFlow<com.microsoft.clarity.dl.a>()
    val termsClicksFlow = termsClicks.asSharedFlow()

    /**
     * Launched in viewModelScope because emit can suspend, and the launch is cancelled when the
     * view model is cleared.
     */
    fun onTermsClicked(url: String) {
        viewModelScope.launch { termsClicks.emit(com.microsoft.clarity.dl.a(url)) }
    }

    fun load() {
        viewModelScope.launch {
            val items = mutableListOf<com.microsoft.clarity.qi.j1>()

            items += com.microsoft.clarity.qi.j1(
                title = com.microsoft.clarity.bh.a(R.string.settings_terms_title1),
                url = "${com.microsoft.clarity.xn.a.F0()}/terms/service",
            )
            items += com.microsoft.clarity.qi.j1(
                title = com.microsoft.clarity.bh.a(R.string.settings_terms_title2),
                url = "${com.microsoft.clarity.xn.a.F0()}/terms/privacy",
            )
            items += com.microsoft.clarity.qi.j1(
                title = com.microsoft.clarity.bh.a(R.string.settings_terms_title3),
                url = "${com.microsoft.clarity.xn.a.F0()}/terms/marketing",
            )
            items += com.microsoft.clarity.qi.j1(
                title = com.microsoft.clarity.bh.a(R.string.settings_terms_title4),
                url = "${com.microsoft.clarity.xn.a.F0()}/terms/paid",
            )
            // The state is replaced once with the complete list, so observers never see a
            // partially built one.
            termsItems.updateFlow(com.microsoft.clarity.fl.a(items))
        }
    }
}
