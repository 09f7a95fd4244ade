package translationstate

import com.mimeza.fromm.fan.ui.chat.translation.TranslationViewItem

/** The older chat's translation screen: the chosen language's code and the rows (header, then the languages). */
data class TranslationState(val selectedLanguageCode: String, val items: List<TranslationViewItem>)
