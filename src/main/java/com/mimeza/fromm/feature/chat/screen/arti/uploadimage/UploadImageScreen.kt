/*
 * Shows a bar with back and send above a three-column grid of the picked images, loaded from their
 * URI strings with Coil. The screen keeps no state of its own: the list comes in as a parameter,
 * and both buttons only call back to the caller.
 */
package com.mimeza.fromm.feature.chat.screen.arti.uploadimage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * The images picked for the artist chat room, before they are uploaded: send hands them back to
 * the room (which uploads them), back drops them.
 */
@Composable
fun UploadImageScreen(
    imageUris: List<String>,
    onSend: (List<String>) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxSize()) {
        // Back sits on the left and send on the right, pushed apart by SpaceBetween.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            // Send is disabled for an empty list, so this button never hands onSend an empty list;
            // it passes the list exactly as it was given.
            IconButton(onClick = { onSend(imageUris) }, enabled = imageUris.isNotEmpty()) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
            }
        }
        // Three fixed columns with 2dp gaps; the grid composes lazily, so only images near the
        // visible area are loaded.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            contentPadding = PaddingValues(2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Each URI string goes to Coil as the model, and Crop fills the 120dp square, cutting
            // off the overflow; no key is given, so a repeated URI simply shows twice.
            items(imageUris) { uri ->
                AsyncImage(model = uri, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.size(120.dp))
            }
        }
    }
}
