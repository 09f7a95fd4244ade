/*
 * Handles a popup menu choice on a received video row: the star entry toggles the item's starId
 * for its id through the holder's presenter.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.MenuItem
import com.mimeza.fromm.fan.R
import model.ChatReceivedVideoItem

class ChatReceivedVideoPopupMenuListener(
        private val holder: ChatReceivedVideoViewHolder,
        private val item: ChatReceivedVideoItem
) : (MenuItem) -> Unit {

    override fun invoke(menu: MenuItem) {
        when (menu.itemId) {
            R.id.popup_star -> {
                // Throws ClassCastException if presenter is not a ChatPresenter. Every other menu
                // id is ignored.
                val presenter = holder.presenter as ChatPresenter
                presenter.toggleStar(item.starId, item.id)
            }
        }
    }

}
