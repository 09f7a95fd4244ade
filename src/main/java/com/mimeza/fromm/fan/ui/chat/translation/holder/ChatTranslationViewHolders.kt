/*
 * Binds the translation language list's two row kinds: a header with no data and a radio-button
 * language row whose click is passed to ChatTranslationViewModel. Each holder's companion gives
 * the DiffUtil callback for its item type, so the list adapter can tell moved, kept and changed
 * rows apart.
 */
package com.mimeza.fromm.fan.ui.chat.translation.holder

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.translation.ChatTranslationViewModel
import event.HolderEvent
import listadapter.BaseViewHolder
import translationitem.HeaderItem
import translationitem.LanguageItem

/** The language list's header row (its text is the layout's). */
class ChatTranslationHeaderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<HeaderItem>(view, holderEvent) {
    /**
     * The header takes nothing from its item, so binding leaves the layout as inflated.
     */
    override fun onBindMe(item: HeaderItem) = Unit

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<HeaderItem>() {
            // Any two headers count as the same unchanged row, so a list update never redraws the
            // header.
            override fun areItemsTheSame(oldItem: HeaderItem, newItem: HeaderItem) = true
            override fun areContentsTheSame(oldItem: HeaderItem, newItem: HeaderItem) = true
        }
    }
}

/** A language row: its name, checked when it is the chosen one; a click chooses it. */
class ChatTranslationLanguageViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<LanguageItem>(view, holderEvent) {
    private val language: RadioButton = view.requireViewById(R.id.translation_language)

    override fun onBindMe(item: LanguageItem) {
        language.text = item.name
        // The check mark comes only from the item, so a click shows as checked once the view model
        // publishes a list where this item is checked.
        language.isChecked = item.isChecked
        // Each bind replaces the listener, so a recycled row reports the item it shows now. The
        // holder event's view model must be a ChatTranslationViewModel, or the cast throws on
        // click.
        language.setOnClickListener {
            (holderEvent.viewModel as ChatTranslationViewModel).onLanguageClicked(item)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<LanguageItem>() {
            // Rows are matched by language code and compared with equals, so a changed isChecked
            // keeps the row in place but rebinds it.
            override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem == newItem
        }
    }
}
