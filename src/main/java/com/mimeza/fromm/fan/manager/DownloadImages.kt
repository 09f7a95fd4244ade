/*
 * Downloads a theme's four images in parallel and writes each one to app storage. Only if every
 * image succeeds does it pass the theme id and the saved file names to the save use case. The
 * result is reported through onCompleted.
 */
package com.mimeza.fromm.fan.manager

import com.microsoft.clarity.ii.v1
import com.microsoft.clarity.qi.g
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import java.util.Collections

internal suspend fun AppThemeManager.downloadImages(
    artiTheme: g,
    onCompleted: (success: Boolean) -> Unit
) {
    // 이미지 종류 및 URL
    val imageUrls = hashMapOf(
        "icon" to artiTheme.iconImage,
        "splash" to artiTheme.splashImage,
        "title_dark" to artiTheme.titleDarkImage,
        "title_light" to artiTheme.titleLightImage
    )

    // saveImage runs on several IO threads at once and writes into this map, so the map must be
    // synchronized.
    val imageFileNames = Collections.synchronizedMap(mutableMapOf<String, String>())
    // Each image yields true or false. all() is true only if every image succeeded, so one failure
    // skips saving the theme.
    val success = coroutineScope {
        imageUrls.map { (imageKey, imageUrl) ->
            async(Dispatchers.IO) { saveImage(imageKey, artiTheme, imageFileNames, imageUrl) }
        }.awaitAll()
    }.all { it }

    if (!success) {
        onCompleted(false)
        return
    }

    // A failure in the save flow reports false. Otherwise each emitted Boolean goes straight to
    // onCompleted.
    saveArtiThemeUseCase(v1(artiTheme.id, imageFileNames))
        .catch { onCompleted(false) }
        .collect {
            onCompleted(it)
        }
}
