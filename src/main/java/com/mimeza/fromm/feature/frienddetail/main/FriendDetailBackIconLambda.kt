/*
 * Composable drawing the arrow_back drawable as an icon, tinted with the theme icon colour and
 * described as "back".
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.frienddetail.R

/**
 * Padding of 24dp on every side enlarges the area the icon occupies, not the drawable.
 */
internal val FriendDetailBackIconLambda: @Composable () -> Unit = {
    Icon(
        painterResource(
            R.drawable.arrow_back
        ),
        "back", Modifier
            .padding(
                horizontal = 24.dp,
                vertical = 24.dp
            ),
        FrommTheme.colors.icon
    )
}
