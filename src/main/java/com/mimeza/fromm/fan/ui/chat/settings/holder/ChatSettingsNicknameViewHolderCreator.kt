/*
 * Builds the nickname settings holder from a row inflated into the given parent plus the event;
 * the room title creator inflates the same layout id.
 */
package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import event.HolderEvent
import kotlin.jvm.internal.Lambda

internal class ChatSettingsNicknameViewHolderCreator : Lambda<ChatSettingsNicknameViewHolder>(2), (ViewGroup, HolderEvent) -> ChatSettingsNicknameViewHolder
{
	companion object
	{
		// A single stateless instance that callers can reuse instead of constructing new creators.
		val instance = ChatSettingsNicknameViewHolderCreator()
	}

	override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSettingsNicknameViewHolder
	{
		val inflater: LayoutInflater = LayoutInflater.from(parent.context)
		val view: View = inflater.inflate(2131558535, parent, false)

		val viewHolder = ChatSettingsNicknameViewHolder(view, holderEvent)
		return viewHolder
	}
}
