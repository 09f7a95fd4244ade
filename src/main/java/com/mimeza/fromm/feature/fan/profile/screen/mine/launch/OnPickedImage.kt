/*
 * A ProfileAction carrying a picked image's Uri, nullable file path, dimensions and from.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import android.net.Uri

data class OnPickedImage(
    val uri: Uri,
    val filePath: String?,
    val width: Int,
    val height: Int,
    val from: String
) : ProfileAction
