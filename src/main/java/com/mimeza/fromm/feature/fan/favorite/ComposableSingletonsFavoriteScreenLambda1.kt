package com.mimeza.fromm.feature.fan.favorite

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.ThemeLocals
import com.mimeza.fromm.fan.R

/* Down-arrow icon tinted with the theme color */
val `ComposableSingletonsFavoriteScreenLambda1`: @Composable () -> Unit = {
	val icon = painterResource(R.drawable.icons_down)
	Icon(
		painter = icon,
		contentDescription = null,
		modifier = Modifier.size(24.dp, 24.dp),
		tint = ThemeLocals.theme.current.gray600
	)
}
