/*
 * Draws a message as centred text, padded 24dp, inside a box whose size comes wholly from the
 * caller's modifier.
 */
package com.mimeza.fromm.feature.chat.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A notice drawn under the room's see-through list, centred in its space. */
@Composable
fun ChatRoomOverlayNotice(message: String, modifier: Modifier = Modifier) {
    // Without a size in modifier the box only wraps the text, so the centring shows only when the
    // caller gives it room.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = message, textAlign = TextAlign.Center, modifier = Modifier.padding(24.dp))
    }
}
