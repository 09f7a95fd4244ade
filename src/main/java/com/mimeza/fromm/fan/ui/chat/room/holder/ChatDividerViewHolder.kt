/*
 * Binds one divider row of the chat list. Each bind stores its item in a field, so the single
 * click listener, set once when the holder is created, always acts on the row currently shown.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import chatmodel.ChatDividerItem
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.ChatMessage.DividerType
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import event.HolderEvent
import listadapter.BaseViewHolder
import java.text.DateFormat

/**
 * A divider of the older chat room: a date divider shows its day; a load-previous divider loads
 * the room's previous messages from the server when clicked.
 */
class ChatDividerViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatDividerItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> ChatDividerViewHolder = ChatDividerViewHolderCreator
        /**
         * DiffUtil treats dividers with the same id as the same row and redraws one only when the
         * items differ by equals.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ChatDividerItem>() {
            override fun areItemsTheSame(oldItem: ChatDividerItem, newItem: ChatDividerItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatDividerItem, newItem: ChatDividerItem) = oldItem == newItem
        }
    }

    private val dividerText: TextView = view.requireViewById(R.id.divider_text)
    private var bound: ChatDividerItem? = null

    init {
        itemView.setOnClickListener {
            // A click does nothing until a row has been bound, or when the list's view model is
            // not a ChatViewModel. Of the divider types, only LOAD_PREVIOUS_MESSAGES reacts.
            val item = bound ?: return@setOnClickListener
            val chatViewModel = holderEvent.viewModel as? ChatViewModel ?: return@setOnClickListener
            if (item.type == DividerType.LOAD_PREVIOUS_MESSAGES) chatViewModel.loadPreviousMessages()
        }
    }

    override fun onBindMe(item: ChatDividerItem) {
        bound = item
        // Only date dividers show text, in the default locale's long date form. A date divider
        // with no date, and every other type, shows an empty line.
        dividerText.text = if (item.type == DividerType.DATE) {
            item.date?.let { DateFormat.getDateInstance(DateFormat.LONG).format(it) }.orEmpty()
        } else {
            ""
        }
    }
}
