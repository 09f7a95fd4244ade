/*
 * Supplies composable content lambdas for the fan screens. The channel tab picks a base URL by
 * environment and adds a language path. The media box picks an item composable by media type. The
 * price-confirm and video routes read string arguments from the back stack entry. Click handlers
 * are built in remember blocks keyed on their inputs, so the same ClickActions object is kept
 * across recompositions until one of those inputs changes.
 */
package app.fan.nav

import androidx.compose.animation.f_2
import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.inappweb.InAppWebLauncher
import com.mimeza.fromm.feature.inappweb.component.ClickActions
import com.mimeza.fromm.feature.mediabox.component.MediaImageItem
import com.mimeza.fromm.feature.mediabox.component.MediaVideoItem
import com.mimeza.fromm.feature.mediabox.component.MediaVoiceItem
import config.EnvironmentConfig
import media.ImageMedia
import media.MediaItem
import media.VideoMedia
import media.VoiceMedia
import player.PlayerController
import video.VideoScreen
import java.util.Locale

object FanScreenContent {
    /**
     * The ordinal selects the base URL by declaration order, so only four environment values are
     * handled. Any other ordinal throws NoWhenBranchMatchedException. For example, ordinal 1 with
     * language zh yields the QA base plus /zh and then the showClose=false query.
     */
    fun channelTab(
        environment: EnvironmentConfig,
        inAppWebBridge: InAppWebLauncher,
    ): @Composable f_2.(NavBackStackEntry) -> Unit = {
        var channelUrl = when (environment.type.ordinal) {
            0 -> "https://channel-dev.fanchat.example"
            1 -> "https://channel-qa.fanchat.example"
            2 -> "https://channel-stage.fanchat.example"
            3 -> "https://channel.fanchat.example"
            else -> throw NoWhenBranchMatchedException()
        }
        // Korean uses the base URL without a language path
        channelUrl = when (Locale.getDefault().language) {
            "ko" -> channelUrl
            "ja" -> "$channelUrl/ja"
            "zh" -> "$channelUrl/zh"
            else -> "$channelUrl/en"
        }
        inAppWebBridge.Content("$channelUrl?showClose=false")
    }

    /**
     * Reads the item at index through b. A value that is none of the three media types, including
     * null, draws nothing for that index.
     */
    fun mediaBoxItem(
        pagingItems: androidx.paging.compose.b_2<MediaItem>,
        onClickMedia: (MediaItem) -> Unit,
    ): @Composable k_2.(Int) -> Unit = { index ->
        when (val media = pagingItems.b(index)) {
            is ImageMedia -> {
                // Each media type passes its own code (2, 3 or 4) to ClickActions, together with
                // the same callback and the current item.
                val onClick = remember(onClickMedia, media) { ClickActions(2, onClickMedia, media) }
                MediaImageItem(media.url, onClick)
            }

            is VideoMedia -> {
                val onClick = remember(onClickMedia, media) { ClickActions(3, onClickMedia, media) }
                MediaVideoItem(media.thumbnailUrl, media.duration, onClick)
            }

            is VoiceMedia -> {
                val onClick = remember(onClickMedia, media) { ClickActions(4, onClickMedia, media) }
                MediaVoiceItem(media.url, media.duration, media.createdAt, onClick)
            }

            else -> {}
        }
    }

    /**
     * A missing arguments bundle or a missing name or price key becomes an empty string rather
     * than null. The confirm action is keyed on actions and navController only.
     */
    fun priceConfirmContent(
        actions: ConfirmActions,
        navController: NavHostController,
    ): @Composable f_2.(NavBackStackEntry) -> Unit = { backStackEntry ->
        val name = backStackEntry.arguments?.getString("name") ?: ""
        val price = backStackEntry.arguments?.getString("price") ?: ""
        val confirmAction = remember(actions, navController) { ClickActions(8, actions, navController) }
        com.bumptech.glide.d_2.f(name, price, null, confirmAction)
    }

    /**
     * videoUri becomes an empty string when absent. The uri action is keyed on videoUri, so a new
     * URI gives a new handler, while the player action depends only on navController and player.
     */
    fun videoContent(
        navController: NavHostController,
        player: PlayerController,
    ): @Composable f_2.(NavBackStackEntry) -> Unit = { backStackEntry ->
        val videoUri = backStackEntry.arguments?.getString("videoUri") ?: ""
        val playerAction = remember(navController, player) { ClickActions(13, navController, player) }
        val uriAction = remember(navController, videoUri) { ClickActions(14, navController, videoUri) }
        VideoScreen(videoUri, null, playerAction, uriAction)
    }
}
