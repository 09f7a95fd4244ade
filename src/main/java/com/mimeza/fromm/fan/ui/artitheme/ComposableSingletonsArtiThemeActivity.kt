/*
 * Holds a back-arrow icon as a top-level composable lambda, so each call site reuses one instance
 * as button content. Its tint reads the current theme's onSurface color.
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

internal val backIcon: @Composable () -> Unit = { Icon(
    painter = painterResource(id = R.drawable.icons_arrow_back),
    contentDescription = "back",
    modifier = Modifier.size(24.dp, 24.dp),
    tint = ThemeLocals.colors.current.onSurface
) }
