/*
 * Creates a divider settings holder by inflating a row under the given parent and handing the view
 * and the event to the holder; no sibling creator uses its layout id.
 */
package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import event.HolderEvent
import kotlin.jvm.internal.Lambda

internal class ChatSettingsDividerViewHolderCreator : Lambda<ChatSettingsDividerViewHolder>(2), (ViewGroup, HolderEvent) -> ChatSettingsDividerViewHolder
{
	companion object
	{
		// Holds no state, so this single instance can serve every call.
		val instance = ChatSettingsDividerViewHolderCreator()
	}

	override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSettingsDividerViewHolder
	{
		val inflater: LayoutInflater = LayoutInflater.from(parent.context)
		val view: View = inflater.inflate(2131558534, parent, false)

		val viewHolder = ChatSettingsDividerViewHolder(view, holderEvent)
		return viewHolder
	}
}
