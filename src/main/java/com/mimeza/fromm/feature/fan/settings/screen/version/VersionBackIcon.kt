package com.mimeza.fromm.feature.fan.settings.screen.version

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.feature.fan.settings.R

/** 뒤로 가기 아이콘 */
internal val VersionBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = "back",
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
        tint = LocalFrommColors.current.iconTint,
    )
}
