/*
 * Turns a parent group and an event into a gallery settings holder, inflating a row whose layout
 * id it shares with five sibling creators.
 */
package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import event.HolderEvent
import kotlin.jvm.internal.Lambda

internal class ChatSettingsGalleryViewHolderCreator : Lambda<ChatSettingsGalleryViewHolder>(2), (ViewGroup, HolderEvent) -> ChatSettingsGalleryViewHolder
{
    companion object
    {
        val instance = ChatSettingsGalleryViewHolderCreator()
    }

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSettingsGalleryViewHolder
    {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The row gets layout params from parent but is left unattached, since attachToRoot is
        // false.
        val view: View = inflater.inflate(2131558536, parent, false)

        val viewHolder = ChatSettingsGalleryViewHolder(view, holderEvent)
        return viewHolder
    }
}
