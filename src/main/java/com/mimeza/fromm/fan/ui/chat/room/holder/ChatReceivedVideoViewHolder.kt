/*
 * Binds a received video row like the picture row and adds the video's length. Coil loads the
 * still from thumbnailUrl, formatDuration turns the duration into text using the view's context,
 * and a tap on the row hands the item to the list's ChatViewModel.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import chatmodel.ChatReceivedVideoItem
import coil3.load
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import event.HolderEvent
import listadapter.BaseViewHolder
import timeformat.formatDuration
import java.text.DateFormat

/** A star's video in the older chat room: its still, length and time; a tap opens the video. */
class ChatReceivedVideoViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatReceivedVideoItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> ChatReceivedVideoViewHolder = ChatReceivedVideoViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<ChatReceivedVideoItem>() {
            // Rows are the same video when their ids match. DiffUtil rebinds one only when the
            // items differ by equals, for example when its still or length changes.
            override fun areItemsTheSame(oldItem: ChatReceivedVideoItem, newItem: ChatReceivedVideoItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatReceivedVideoItem, newItem: ChatReceivedVideoItem) = oldItem == newItem
        }
    }

    private val thumbnail: ImageView = view.requireViewById(R.id.img_thumbnail)
    private val length: TextView = view.requireViewById(R.id.txt_time)
    private val messageTime: TextView = view.requireViewById(R.id.message_time)

    override fun onBindMe(item: ChatReceivedVideoItem) {
        thumbnail.load(item.thumbnailUrl)
        length.text = item.duration.formatDuration(itemView.context)
        // Shows the time of sending in the locale's short form. A null date leaves the field empty
        // rather than keeping a time from a recycled row.
        messageTime.text = item.date?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()
        itemView.setOnClickListener { (holderEvent.viewModel as ChatViewModel).onMessageClick(item) }
    }
}
