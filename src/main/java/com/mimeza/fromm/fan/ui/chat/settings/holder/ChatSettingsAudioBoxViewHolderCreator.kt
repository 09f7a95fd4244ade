/*
 * Produces an audio box settings holder from a freshly inflated row and the given event; the
 * gallery, leave, previous message, recent message and translation creators inflate the same
 * layout id.
 */
package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import event.HolderEvent
import kotlin.jvm.internal.Lambda

/**
 * The arity 2 given to Lambda matches the two parameters of invoke.
 */
internal class ChatSettingsAudioBoxViewHolderCreator : Lambda<ChatSettingsAudioBoxViewHolder>(2), (ViewGroup, HolderEvent) -> ChatSettingsAudioBoxViewHolder
{
	companion object
	{
		val instance = ChatSettingsAudioBoxViewHolderCreator()
	}

	override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSettingsAudioBoxViewHolder
	{
		val inflater: LayoutInflater = LayoutInflater.from(parent.context)
		val view: View = inflater.inflate(2131558536, parent, false)

		val viewHolder = ChatSettingsAudioBoxViewHolder(view, holderEvent)
		return viewHolder
	}
}
