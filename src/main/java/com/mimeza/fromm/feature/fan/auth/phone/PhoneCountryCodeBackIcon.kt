/*
 * Composes a fixed-size arrow icon tinted with the theme's icon color; the modifier draws it at 24
 * by 24 dp, whatever size the drawable's name suggests.
 */
package com.mimeza.fromm.feature.fan.auth.phone

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.fan.R

/** Back icon shown on the phone country code screen. */
@Composable
internal fun PhoneCountryCodeBackIcon() {
    Icon(
        painter = painterResource(R.drawable.profile_ic_20_arrow),
        contentDescription = "back",
        modifier = Modifier.size(24.dp, 24.dp),
        tint = FrommTheme.colors.icon,
    )
}
