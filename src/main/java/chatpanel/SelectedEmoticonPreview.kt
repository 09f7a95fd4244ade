package chatpanel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.MediaBlock

/**
 * The emoticon picked for the next message, above the input, on the plain block a sent emoticon
 * stands on until (and unless) its image loads; a tap takes it away.
 */
@Composable
fun SelectedEmoticonPreview(imageUrl: String, name: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    MediaBlock(imageUrl, name, modifier.size(96.dp).clickable(onClick = onClick), mine = true)
}
