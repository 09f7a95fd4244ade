/*
 * Routes popup menu choices on a received audio row to the ChatViewModel held in the holder's
 * HolderEvent. Download saves the bound audio item. Star toggles that message under the view
 * model's current star id.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.MenuItem
import com.mimeza.fromm.fan.R
import chatmodel.ChatReceivedAudioItem
import com.mimeza.fromm.fan.ui.chat.ChatViewModel

class ChatReceivedAudioPopupMenuListener(
        private val holder: ChatReceivedAudioViewHolder,
        private val item: ChatReceivedAudioItem
) : (MenuItem) -> Unit {

    override fun invoke(menu: MenuItem) {
        when (menu.itemId) {
            R.id.popup_download -> {
                // Each branch casts again and throws ClassCastException if the view model is
                // another type. Menu ids other than these two are ignored.
                val presenter = holder.holderEvent.viewModel as ChatViewModel
                presenter.saveAudio(item)
            }
            R.id.popup_star -> {
                val presenter = holder.holderEvent.viewModel as ChatViewModel
                // The star id comes from the view model, not from the item, so every starred
                // message goes under whatever currentStarId holds at click time.
                presenter.toggleStar(presenter.currentStarId, item.id)
            }
        }
    }

}
