/*
 * Dispatches popup menu choices on a sent text row to the ChatViewModel in the holder's
 * HolderEvent. Copy sends the item's text to copyMessage, and star toggles the item under the view
 * model's current star id.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.MenuItem
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import chatmodel.ChatSendTextItem

class ChatSendTextPopupMenuListener(
        private val holder: ChatSendTextViewHolder,
        private val item: ChatSendTextItem
) : (MenuItem) -> Unit {

    override fun invoke(menu: MenuItem) {
        when (menu.itemId) {
            R.id.popup_copy -> {
                val presenter = holder.holderEvent.viewModel as ChatViewModel
                // Unlike the received-text listener, this takes the text from the model item
                // rather than reading it from the view.
                presenter.copyMessage(item.text)
            }
            R.id.popup_star -> {
                val presenter = holder.holderEvent.viewModel as ChatViewModel
                presenter.toggleStar(presenter.currentStarId, item.id)
            }
        }
    }

}
