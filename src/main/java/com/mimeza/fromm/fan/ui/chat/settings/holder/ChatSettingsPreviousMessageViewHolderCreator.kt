/*
 * Creates the previous message settings holder by inflating a row under the parent and handing
 * both the view and the event to the holder constructor.
 */
package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import event.HolderEvent
import kotlin.jvm.internal.Lambda

internal class ChatSettingsPreviousMessageViewHolderCreator : Lambda<ChatSettingsPreviousMessageViewHolder>(2), (ViewGroup, HolderEvent) -> ChatSettingsPreviousMessageViewHolder
{
	companion object
	{
		val instance = ChatSettingsPreviousMessageViewHolderCreator()
	}

	override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSettingsPreviousMessageViewHolder
	{
		val inflater: LayoutInflater = LayoutInflater.from(parent.context)
		// attachToRoot false keeps the new view out of parent, while parent still shapes its
		// layout params.
		val view: View = inflater.inflate(2131558536, parent, false)

		val viewHolder = ChatSettingsPreviousMessageViewHolder(view, holderEvent)
		return viewHolder
	}
}
