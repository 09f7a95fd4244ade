/*
 * handleAction emits this for onSelectLanguage; it hands the chosen language to
 * TranslationLanguageReducer, passing the fixed arguments 4 and 5.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.TranslationLanguageReducer
import com.mimeza.fromm.feature.chat.utils.TranslationLanguage

data class UpdateTranslationLanguage(
    val language: TranslationLanguage
) : StateTypeDispatcher(TranslationLanguageReducer(language, 4), 5)
