/*
 * Defines a stored composable lambda that draws the close drawable as an Icon, tinted with the
 * theme's icon colour and labelled "close" for accessibility, so callers can pass it as a slot.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo

import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme

internal val CloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.core_ic_close),
        contentDescription = "close",
        modifier = U_2.h(Modifier, 24.dp, 24.dp),
        tint = FrommTheme.colors.icon
    )
}
