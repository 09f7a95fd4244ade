package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import android.content.ClipData
import androidx.compose.ui.platform.a0_2
import androidx.compose.ui.platform.h_2

fun copyUrlToClipboard(
    copyUrl: CopyUrl,
    clipboard: a0_2,
) {
    val data = ClipData.newPlainText("", copyUrl.url)
    // Writes straight to the platform clipboard behind the Compose clipboard.
    (clipboard as h_2).a.a.setPrimaryClip(data)
}
