/*
 * Inflates the alarm settings row into a parent and wraps it with the given event in a holder,
 * using a layout id that none of its sibling creators use.
 */
package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import event.HolderEvent
import kotlin.jvm.internal.Lambda

internal class ChatSettingsAlarmViewHolderCreator: Lambda<ChatSettingsAlarmViewHolder>(2), (ViewGroup, HolderEvent) -> ChatSettingsAlarmViewHolder
{
    companion object
    {
        val instance = ChatSettingsAlarmViewHolderCreator()
    }

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSettingsAlarmViewHolder
    {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false, so parent only supplies layout params and the returned view stays
        // detached.
        val view: View = inflater.inflate(2131558537, parent, false)

        val viewHolder = ChatSettingsAlarmViewHolder(view, holderEvent)
        return viewHolder
    }
}
