/*
 * Click handler for a received text row that forwards the bound message item to the ChatViewModel
 * from the holder's HolderEvent. The clicked View is not used.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.View
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import chatmodel.ChatMessageItem

class ChatReceivedTextClickListener(
        private val holder: ChatReceivedTextViewHolder,
        private val item: ChatMessageItem
) : (View) -> Unit {

    override fun invoke(it: View) {
        val presenter = holder.holderEvent.viewModel as ChatViewModel
        presenter.onMessageClick(item)
    }

}
