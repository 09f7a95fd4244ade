package com.mimeza.fromm.fan.ui.phone.country

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.fan.R

// Back arrow icon of the country code screen
val PhoneCountryCodeScreenLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_chevron_left_24_padding2),
        contentDescription = "back",
        modifier = Modifier.size(24.dp, 24.dp),
        tint = FrommTheme.colors.iconTint
    )
}
