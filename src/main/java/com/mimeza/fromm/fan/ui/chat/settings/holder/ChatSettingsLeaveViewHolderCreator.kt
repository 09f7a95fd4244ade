/*
 * Inflates a row for the leave settings item and returns it wrapped, together with the event, in a
 * leave holder.
 */
package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import event.HolderEvent
import kotlin.jvm.internal.Lambda

internal class ChatSettingsLeaveViewHolderCreator : Lambda<ChatSettingsLeaveViewHolder>(2), (ViewGroup, HolderEvent) -> ChatSettingsLeaveViewHolder
{
	companion object
	{
		val instance = ChatSettingsLeaveViewHolderCreator()
	}

	override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSettingsLeaveViewHolder
	{
		// The inflater comes from parent's context, so the row picks up that context's theme and
		// resources.
		val inflater: LayoutInflater = LayoutInflater.from(parent.context)
		val view: View = inflater.inflate(2131558536, parent, false)

		val viewHolder = ChatSettingsLeaveViewHolder(view, holderEvent)
		return viewHolder
	}
}
