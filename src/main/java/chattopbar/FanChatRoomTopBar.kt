package chattopbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * The room's 56dp top bar: back, the room's title (a tap opens the host's profile), the search
 * button and the settings button; in search mode the title gives way to the query field, which
 * takes the focus, and only the button that closes the search stays.
 */
@Composable
fun FanChatRoomTopBar(
    title: String,
    isSearching: Boolean,
    query: String,
    focusRequester: FocusRequester,
    onBack: () -> Unit,
    onTitleClick: () -> Unit,
    onSearch: () -> Unit,
    onSetting: () -> Unit,
    onQueryChange: (String, Int, Int) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).background(LocalFrommColors.current.background),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onBack) { Text("←") }
        if (isSearching) {
            TextField(value = query, onValueChange = { onQueryChange(it, it.length, 0) }, singleLine = true,
                modifier = Modifier.weight(1f).focusRequester(focusRequester))
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
        } else {
            Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis, color = LocalFrommColors.current.titleText,
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp).clickable(onClick = onTitleClick))
        }
        TextButton(onClick = onSearch) { Text(if (isSearching) "✕" else "⌕") }
        if (!isSearching) {
            TextButton(onClick = onSetting) { Text("⚙") }
        }
    }
}
