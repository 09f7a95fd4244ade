package injection

import com.mimeza.fromm.feature.chat.ArtiChatActivity

/**
 * Member injection of ArtiChatActivity; the activity component implements it.
 */
interface ActivityInjector {
    fun injectArtiChatActivity(artiChatActivity: ArtiChatActivity)
}
