package injection

import com.mimeza.fromm.feature.chat.FanChatActivity

/**
 * Member injection of FanChatActivity; the activity component implements it.
 */
interface ActivityEntryPoint {
    fun injectFanChatActivity(fanChatActivity: FanChatActivity)
}
