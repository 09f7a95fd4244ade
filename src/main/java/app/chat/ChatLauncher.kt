/*
 * Starts the fan chat activity with both room ids as extras, then applies the opening enter
 * animation.
 */
package app.chat

import android.app.Activity
import android.content.Intent
import com.mimeza.fromm.feature.chat.FanChatActivity
import transitions.applyTransition

class ChatLauncher {

    fun openChatRoom(activity: Activity?, hostChatRoomId: String, chatRoomId: String) {
        val intent = Intent(activity, FanChatActivity::class.java)
        intent.putExtra("host_chat_room_id", hostChatRoomId)
        intent.putExtra("chat_room_id", chatRoomId)
        // A null activity skips both the start and the transition.
        activity?.startActivity(intent)
        activity?.applyTransition(com.mimeza.fromm.fan.R.anim.anim_open_enter)
    }
}
