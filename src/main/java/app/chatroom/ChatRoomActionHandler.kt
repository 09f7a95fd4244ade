package app.chatroom

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavHostController
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ImageSliderIntent
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ToArtiProfile
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ToBFFStore
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ToBack
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ToEmoticonDetail
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ToImageSlider
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ToSetting

/**
 * Carries out the fan chat room's routes (kind 4, the only kind the room builds): back leaves the
 * room (the activity once the graph has nothing to pop), the host's profile opens from the chat,
 * the best-friend store opens in the browser, the settings ("main"), emoticon detail and image
 * slider are graph routes.
 */
class ChatRoomActionHandler(
    private val profileFeature: ProfileNavigator,
    private val navController: NavHostController,
    private val openBrowser: (Intent) -> Unit,
    private val appFeature: ExternalLinkLauncher,
    private val kind: Int,
) : (ImageSliderIntent) -> Unit {
    override fun invoke(route: ImageSliderIntent) {
        val activity = navController.context as? Activity
        when (route) {
            ToBack -> if (!navController.popBackStack()) activity?.finish()
            is ToArtiProfile -> activity?.let { profileFeature.openArtiProfile(it, route.artiId, true, null) }
            is ToBFFStore -> openBrowser(Intent(Intent.ACTION_VIEW, Uri.parse(route.url)))
            is ToEmoticonDetail -> navController.navigate("emoticonDetail?packId=${route.packId}")
            is ToImageSlider -> navController.navigate("imageSlider?baseTime=${route.baseTime}")
            ToSetting -> navController.navigate("main")
        }
    }
}
