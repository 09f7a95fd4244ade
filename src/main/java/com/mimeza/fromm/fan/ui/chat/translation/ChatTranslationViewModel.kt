/*
 * Backs a translation-settings screen: load builds the language list from TranslationLanguage and
 * publishes it through state, a language click moves the check mark, and the switch and back
 * button emit one-off events on shared flows. The selection lives in the private languages list,
 * which refreshLanguages rewrites on every call, so backButtonClicked reads whatever was last
 * checked there. Call load before the other handlers; until then languages is empty and state
 * holds only the header.
 */
package com.mimeza.fromm.fan.ui.chat.translation

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.async.updateState
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.feature.chat.utils.TranslationLanguage
import translationevent.BackRequest
import translationevent.SwitchEvent
import translationstate.TranslationState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import translationitem.HeaderItem
import translationitem.LanguageItem

class ChatTranslationViewModel : BaseViewModel() {

    /**
     * Holds which language is checked; load replaces it and each refreshLanguages call replaces it
     * again.
     */
    private var languages: List<LanguageItem> = listOf()

    private val translationState = MutableStateFlow(TranslationState(selectedLanguageCode = "", items = emptyList()))
    val state = translationState.asStateFlow()

    /**
     * These shared flows have no replay, so an emission made while nothing collects is dropped
     * rather than queued.
     */
    private val backRequests = MutableSharedFlow<BackRequest>()
    val backRequestFlow = backRequests.asSharedFlow()

    private val switchEvents = MutableSharedFlow<SwitchEvent>()
    val switchEventFlow = switchEvents.asSharedFlow()

    private var translationEnabled: Boolean = false

    fun onLanguageClicked(item: LanguageItem) {
        viewModelScope.launch {
            translationState.updateState(
                TranslationState(selectedLanguageCode = item.code, items = refreshLanguages(code = item.code))
            )
        }
    }

    fun switchCheckedChanged(isChecked: Boolean) {
        viewModelScope.launch {
            translationEnabled = isChecked
            switchEvents.emit(SwitchEvent(translationEnabled))
        }
    }

    fun backButtonClicked() {
        viewModelScope.launch {
            // Falls back to Korean when no language is selected
            val selectedLanguageCode = languages.find { it.isChecked }?.code ?: "ko"
            backRequests.emit(
                BackRequest(
                    translationEnabled = translationEnabled,
                    selectedLanguageCode = selectedLanguageCode
                )
            )
        }
    }

    fun load(switchEnabled: Boolean, selectedLanguageCode: String) {
        viewModelScope.launch {
            translationEnabled = switchEnabled
            // Rebuilding the list drops any earlier selection, and the refresh below then checks
            // the entry whose code matches selectedLanguageCode.
            languages = TranslationLanguage.entries.map { LanguageItem(it.languageCode, it.korDisplayName) }
            translationState.updateState(TranslationState(selectedLanguageCode = selectedLanguageCode, items = refreshLanguages(code = selectedLanguageCode)))
        }
    }

    /**
     * Returns the header followed by the languages. A null code, or one that matches no entry,
     * leaves nothing checked. For example, with en checked and code "ja", en is unchecked and ja
     * is checked.
     */
    private fun refreshLanguages(code: String?): List<TranslationViewItem> {

        val items = mutableListOf<TranslationViewItem>()

        items.add(HeaderItem())

        languages = languages.map {
            when {
                // A checked item other than the chosen one is cleared, so clicking the language
                // that is already selected keeps it checked.
                it.isChecked && it.code != code -> {
                    it.copy(isChecked = false)
                }
                it.code == code -> {
                    it.copy(isChecked = true)
                }
                else -> it
            }
        }

        items.addAll(languages)

        return items
    }
}
