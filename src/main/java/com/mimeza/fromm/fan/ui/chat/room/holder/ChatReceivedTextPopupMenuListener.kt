/*
 * Dispatches popup menu choices on a received text row to the ChatViewModel in the holder's
 * HolderEvent. Copy passes the message text to copyMessage. Star toggles the bound message under
 * the view model's current star id.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.MenuItem
import android.widget.TextView
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import chatmodel.ChatMessageItem

class ChatReceivedTextPopupMenuListener(
        private val holder: ChatReceivedTextViewHolder,
        private val item: ChatMessageItem
) : (MenuItem) -> Unit {

    override fun invoke(menu: MenuItem) {
        when (menu.itemId) {
            R.id.popup_copy -> {
                val presenter = holder.holderEvent.viewModel as ChatViewModel
                // Copies the text now shown in the view rather than a field of item, so the copy
                // matches what is on screen. Throws if messageText is not a TextView.
                val message = (holder.messageText as TextView).text.toString()
                presenter.copyMessage(message)
            }
            R.id.popup_star -> {
                val presenter = holder.holderEvent.viewModel as ChatViewModel
                presenter.toggleStar(presenter.currentStarId, item.id)
            }
        }
    }

}
