/*
 * Creates chat translation language holders: each call inflates the icon layout against the parent
 * without attaching it and passes it, with the holder event, to a new holder, with no check on the
 * view.
 */
package com.mimeza.fromm.fan.ui.chat.translation.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

internal object ChatTranslationLanguageViewHolderCreator :
   (ViewGroup, HolderEvent) -> ChatTranslationLanguageViewHolder {
   override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) =
      ChatTranslationLanguageViewHolder(
         LayoutInflater.from(
            parent.context
         ).inflate(R.layout.ui_icon, parent, false), holderEvent
      )
}
