/*
 * Holds the download icon as a top-level composable lambda that ArtiThemeItem passes as IconButton
 * content for every row. The icon is 24 dp and takes the current theme's primary color.
 */
package com.mimeza.fromm.fan.ui.artitheme

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.ThemeLocals
import com.mimeza.fromm.fan.R

internal val downloadIcon: @Composable () -> Unit = { Icon(
    painter = painterResource(id = R.drawable.icons_download),
    contentDescription = "download",
    modifier = Modifier
        .size(24.dp),
    tint = ThemeLocals.colors.current.primary
) }
