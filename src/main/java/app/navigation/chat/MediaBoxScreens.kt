/*
 * Supplies composable media box screens: one hands the selected tab to ChatHost with a new
 * MediaPlayerController, one wraps MediaSliderScreen so that picking a video first closes the
 * slider, and one pages through picture urls under a back button and a position counter. The class
 * holds no state, so every value comes from parameters.
 */
package app.navigation.chat

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab
import com.mimeza.fromm.feature.mediabox.MediaSliderScreen
import com.mimeza.fromm.fan.ExternalLinkLauncher
import mediahost.ChatHost

class MediaBoxScreens {
    @Composable
    fun showMediaBox(
        tab: MediaBoxTab,
        chatRoomId: String?,
        hostChatRoomId: String,
        activity: Activity,
        appFeature: ExternalLinkLauncher,
        onClickBack: () -> Unit,
        showDialog: (String) -> Unit,
        showSnackBar: (Boolean) -> Unit,
    ) {
        // The tab's name is lowercased before being passed, so a tab named PHOTO arrives as photo.
        ChatHost(
            activity,
            appFeature,
            MediaPlayerController(activity),
            tab.name.lowercase(),
            chatRoomId,
            hostChatRoomId,
            onClickBack,
            showDialog,
            showSnackBar,
        )
    }

    @Composable
    fun showImageSlider(
        baseTime: Long,
        chatRoomId: String?,
        hostChatRoomId: String,
        appFeature: ExternalLinkLauncher,
        onClickClose: () -> Unit,
        onClickVideo: (String) -> Unit,
        showDialog: (String) -> Unit,
        showSnackBar: (Boolean) -> Unit,
    ) {
        // A video closes the slider before the player opens.
        val onClickViewerPicture = remember(onClickClose, onClickVideo) {
            { video: String ->
                onClickClose()
                onClickVideo(video)
            }
        }
        // Gets onClickClose for plain closing and the combined handler for pictures; remember
        // keyed on both callbacks keeps that handler the same object across recompositions until
        // either callback changes.
        MediaSliderScreen(
            baseTime,
            hostChatRoomId,
            onClickClose,
            onClickViewerPicture,
            showDialog,
            showSnackBar,
        )
    }

    /**
     * The older chat room's picture slider: [adItems] (the pictures' urls) one at a time, from
     * [startIndex]. [onClose] leaves it; [onVideo] opens a video url (the older room opens its
     * videos through their own screen, so its pictures never call it).
     */
    @Composable
    fun Content(
        adItems: Array<String>,
        startIndex: Int,
        onClose: () -> Unit,
        onVideo: (String) -> Unit,
    ) {
        // The start page is clamped into the item range: startIndex 7 with three urls opens page
        // 2, and the upper bound is raised to 0 for an empty array so coerceIn never receives a
        // maximum below its minimum, which would throw.
        val pager = rememberPagerState(initialPage = startIndex.coerceIn(0, (adItems.size - 1).coerceAtLeast(0))) { adItems.size }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onClose) { Text("<") }
                // The counter is one-based, so the third of five pictures reads 3/5.
                Text("${pager.currentPage + 1}/${adItems.size}", Modifier.weight(1f))
            }
            // Each page loads its url with AsyncImage and is tagged slide:index so tests can find
            // it.
            HorizontalPager(pager, Modifier.fillMaxSize()) { page ->
                AsyncImage(model = adItems[page], contentDescription = null, modifier = Modifier.fillMaxSize().testTag("slide:$page"))
            }
        }
    }
}
