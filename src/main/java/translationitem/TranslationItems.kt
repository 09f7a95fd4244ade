package translationitem

import com.mimeza.fromm.fan.ui.chat.translation.TranslationViewItem

/** The list's header row; every header is the same row. */
class HeaderItem : TranslationViewItem {
    override fun equals(other: Any?): Boolean = other is HeaderItem

    override fun hashCode(): Int = HeaderItem::class.hashCode()
}

/** A language row: the translation service's [code], the shown [name] and whether it is the chosen one. */
data class LanguageItem(val code: String, val name: String, val isChecked: Boolean = false) : TranslationViewItem
