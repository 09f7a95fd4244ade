/*
 * Handles a popup menu choice on a received image row: the star entry toggles the item's own
 * starId for its id through the holder's presenter.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.MenuItem
import com.mimeza.fromm.fan.R
import model.ChatReceivedImageItem

class ChatReceivedImagePopupMenuListener(
        private val holder: ChatReceivedImageViewHolder,
        private val item: ChatReceivedImageItem
) : (MenuItem) -> Unit {

    override fun invoke(menu: MenuItem) {
        when (menu.itemId) {
            R.id.popup_star -> {
                // Throws ClassCastException unless presenter is a ChatPresenter. Menu ids other
                // than popup_star do nothing.
                val presenter = holder.presenter as ChatPresenter
                presenter.toggleStar(item.starId, item.id)
            }
        }
    }

}
