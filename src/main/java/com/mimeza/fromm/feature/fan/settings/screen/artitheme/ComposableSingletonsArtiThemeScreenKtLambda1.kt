/*
 * Holds a composable lambda that draws a 24 dp download icon tinted with the theme's primary icon
 * color. Being a top-level val, it is created once and reused.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme

internal val downloadIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = 2131231165),
        contentDescription = "download",
        modifier = Modifier.size(24.dp),
        tint = FrommTheme.colors.iconPrimary,
    )
}
