/*
 * A full-width row whose only child is a back button. The auto-mirrored arrow flips in
 * right-to-left layouts, and a tap calls onClickBack and nothing else.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The media detail screen's top bar: the back button. */
@Composable
internal fun MediaDetailDefaultToolbar(onClickBack: () -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        // With a null content description, accessibility services get no label for this button.
        IconButton(onClick = onClickBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
    }
}
