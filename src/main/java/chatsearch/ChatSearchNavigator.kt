package chatsearch

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.SearchState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.Searching

/** In search mode, moves to the older (up) or newer (down) match while one lies that way. */
@Composable
fun ChatSearchNavigator(searchState: SearchState, onUp: () -> Unit, onDown: () -> Unit, modifier: Modifier = Modifier) {
    val searching = searchState as? Searching
    Row(modifier = modifier) {
        TextButton(onClick = onUp, enabled = searching?.upEnabled == true) { Text("▲") }
        TextButton(onClick = onDown, enabled = searching?.downEnabled == true) { Text("▼") }
    }
}
