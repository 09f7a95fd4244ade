package com.mimeza.fromm.feature.chat.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Shown while newer messages lie below the view; a tap takes the list to the newest. */
@Composable
fun ScrollToBottomButton(isVisible: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AnimatedVisibility(visible = isVisible, modifier = modifier) {
        SmallFloatingActionButton(onClick = onClick, modifier = Modifier.padding(8.dp)) { Text("↓") }
    }
}
