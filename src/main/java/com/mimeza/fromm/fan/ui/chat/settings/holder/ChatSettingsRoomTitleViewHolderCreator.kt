/*
 * Produces the room title settings holder from the given event and a row inflated under the
 * parent, sharing its layout id with the nickname creator.
 */
package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import event.HolderEvent
import kotlin.jvm.internal.Lambda

internal class ChatSettingsRoomTitleViewHolderCreator : Lambda<ChatSettingsRoomTitleViewHolder>(2), (ViewGroup, HolderEvent) -> ChatSettingsRoomTitleViewHolder
{
	companion object
	{
		val instance = ChatSettingsRoomTitleViewHolderCreator()
	}

	override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSettingsRoomTitleViewHolder
	{
		val inflater: LayoutInflater = LayoutInflater.from(parent.context)
		// The view is not attached to parent here; attachToRoot false leaves that step to the
		// caller.
		val view: View = inflater.inflate(2131558535, parent, false)

		val viewHolder = ChatSettingsRoomTitleViewHolder(view, holderEvent)
		return viewHolder
	}
}
