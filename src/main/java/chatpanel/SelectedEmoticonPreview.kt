package chatpanel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/** The emoticon picked for the next message, above the input; a tap takes it away. */
@Composable
fun SelectedEmoticonPreview(imageUrl: String, name: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AsyncImage(model = imageUrl, contentDescription = name, modifier = modifier.size(96.dp).clickable(onClick = onClick))
}
