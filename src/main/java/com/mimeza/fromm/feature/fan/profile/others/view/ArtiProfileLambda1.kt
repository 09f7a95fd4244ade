package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.R

// Close icon drawn with its own colours (no tint).
internal val artiProfileCloseIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_close_white_24dp),
        "Close",
        Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
        Color.Unspecified
    )
}
