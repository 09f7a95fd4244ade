/*
 * Draws the goodbye screen's close icon at a fixed 24 by 24 dp, labelled "close" for screen
 * readers and tinted from the theme.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffgoodbye

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme

@Composable
internal fun BestFriendGoodbyeCloseIcon() {
    // The tint is read from FrommTheme each time this composes, so the icon follows the active
    // theme colors.
    Icon(
        painter = painterResource(
            id = R.drawable.ic_bff_goodbye_close,
        ),
        contentDescription = "close",
        modifier = Modifier.size(24.dp, 24.dp),
        tint = FrommTheme.colors.iconTint,
    )
}
