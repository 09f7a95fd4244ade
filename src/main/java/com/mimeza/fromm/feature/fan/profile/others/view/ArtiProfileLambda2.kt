/*
 * Composable slot that draws the copy drawable as an Image, so its own colours show untinted, with
 * 24dp padding on every side.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.R

/**
 * "copy" is the content description that accessibility services read for this image.
 */
internal val artiProfileCopyIcon: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_copy_white_24dp),
        "copy",
        Modifier.padding(24.dp)
    )
}
