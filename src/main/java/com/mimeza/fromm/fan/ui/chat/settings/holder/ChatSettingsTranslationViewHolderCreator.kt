/*
 * Builds the translation settings holder by inflating a row under the given parent and passing
 * that view and the event to the holder.
 */
package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import event.HolderEvent
import kotlin.jvm.internal.Lambda

internal class ChatSettingsTranslationViewHolderCreator : Lambda<ChatSettingsTranslationViewHolder>(2), (ViewGroup, HolderEvent) -> ChatSettingsTranslationViewHolder
{
    companion object
    {
        val instance = ChatSettingsTranslationViewHolderCreator()
    }

    // Each call inflates a new view and returns a new holder; nothing is kept between calls.
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSettingsTranslationViewHolder
    {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(2131558536, parent, false)

        val viewHolder = ChatSettingsTranslationViewHolder(view, holderEvent)
        return viewHolder
    }
}
