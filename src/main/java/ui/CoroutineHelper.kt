/*
 * Draws one grid cell: a 64 dp round image above a one-line name, centred in a column padded by 8
 * dp. The image request sends path unchanged as its Cookie header. A null thumbnailUrl is passed
 * to the request as it is.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.ImageRequest

/**
 * An artist's cell in a grid: the round profile thumbnail (loaded with [path] as its Cookie header, the CDN's signed
 * cookie) over the name.
 */
@Composable
fun CoroutineHelper(name: String, thumbnailUrl: String?, path: String) {
    Column(Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // A new ImageRequest is built on every recomposition; the name also serves as the image's
        // content description.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(thumbnailUrl)
                .httpHeaders(NetworkHeaders.Builder().set("Cookie", path).build()).build(),
            contentDescription = name,
            modifier = Modifier.size(64.dp).clip(CircleShape),
        )
        // Long names are cut to one line with an ellipsis, so each cell's text takes one line.
        Text(name, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 4.dp))
    }
}
