/*
 * Holds a composable that draws a 24 by 24 dp drawable icon, tinted with the theme's secondary
 * colour instead of its icon tint colour and with no content description.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.AppTheme

internal val mediaImageDetailTrailingIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_composable_singletons_arti_theme_screen_kt_id_01bd),
        contentDescription = null,
        modifier = Modifier.size(24.dp, 24.dp),
        tint = AppTheme.colors.secondary,
    )
}
