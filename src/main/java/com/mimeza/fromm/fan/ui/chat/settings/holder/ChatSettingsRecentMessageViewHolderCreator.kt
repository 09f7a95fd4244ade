/*
 * Inflates a row for the recent message setting and wraps it, with the event, in its holder; each
 * invoke repeats this, so every call yields a new view and holder.
 */
package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import event.HolderEvent
import kotlin.jvm.internal.Lambda

/**
 * The arity 2 passed to Lambda matches invoke's two parameters.
 */
internal class ChatSettingsRecentMessageViewHolderCreator : Lambda<ChatSettingsRecentMessageViewHolder>(2), (ViewGroup, HolderEvent) -> ChatSettingsRecentMessageViewHolder
{
	companion object
	{
		val instance = ChatSettingsRecentMessageViewHolderCreator()
	}

	override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSettingsRecentMessageViewHolder
	{
		val inflater: LayoutInflater = LayoutInflater.from(parent.context)
		val view: View = inflater.inflate(2131558536, parent, false)

		val viewHolder = ChatSettingsRecentMessageViewHolder(view, holderEvent)
		return viewHolder
	}
}
