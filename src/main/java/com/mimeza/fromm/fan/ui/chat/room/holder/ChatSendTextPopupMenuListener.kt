package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.MenuItem
import com.mimeza.fromm.fan.R
import model.ChatSendTextItem

class ChatSendTextPopupMenuListener(
        private val holder: ChatSendTextViewHolder,
        private val item: ChatSendTextItem
) : (MenuItem) -> Unit {

    override fun invoke(menu: MenuItem) {
        when (menu.itemId) {
            R.id.popup_copy -> {
                val presenter = holder.presenter as ChatPresenter
                // Copies the item's stored message, whereas the received-text menu reads the
                // displayed TextView instead.
                presenter.view.copyMessage(item.message)
            }
            R.id.popup_star -> {
                val presenter = holder.presenter as ChatPresenter
                presenter.toggleStar(item.starId, item.id)
            }
        }
    }

}
