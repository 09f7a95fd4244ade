/*
 * Binds a received voice message row: the duration text, the send time in short form (empty when
 * the date is null), and listeners that are replaced on every bind so they capture the item
 * currently shown.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import chatmodel.ChatReceivedAudioItem
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import event.HolderEvent
import listadapter.BaseViewHolder
import timeformat.formatDuration
import java.text.DateFormat

/** A star's voice message in the older chat room: its length and time; the play button plays or stops it. */
class ChatReceivedAudioViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatReceivedAudioItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> ChatReceivedAudioViewHolder = ChatReceivedAudioViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<ChatReceivedAudioItem>() {
            override fun areItemsTheSame(oldItem: ChatReceivedAudioItem, newItem: ChatReceivedAudioItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatReceivedAudioItem, newItem: ChatReceivedAudioItem) = oldItem == newItem
        }
    }

    private val play: ImageView = view.requireViewById(R.id.img_play)
    private val length: TextView = view.requireViewById(R.id.txt_time)
    private val messageTime: TextView = view.requireViewById(R.id.message_time)

    override fun onBindMe(item: ChatReceivedAudioItem) {
        length.text = item.duration.formatDuration(itemView.context)
        messageTime.text = item.date?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()
        // The play button sends the bound item to the list's ChatViewModel through onMessageClick.
        // The holder itself keeps no playback state.
        play.setOnClickListener { (holderEvent.viewModel as ChatViewModel).onMessageClick(item) }
        // A long press offers to download the voice message.
        itemView.setOnLongClickListener { anchor ->
            PopupMenu(anchor.context, anchor).apply {
                menu.add(0, R.id.popup_download, 0, R.string.chat_popup_download)
                // The menu listener wraps this holder and the item and is invoked with the chosen
                // MenuItem. Returning true marks the menu click as handled.
                setOnMenuItemClickListener { ChatReceivedAudioPopupMenuListener(this@ChatReceivedAudioViewHolder, item)(it); true }
            }.show()
            // Returning true consumes the long press, so the row does not also receive a click.
            true
        }
    }
}
