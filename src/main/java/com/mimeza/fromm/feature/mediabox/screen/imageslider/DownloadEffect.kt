/*
 * Acts on an image slider effect by either starting a media download or asking for storage write
 * permission.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import com.mimeza.fromm.core.platform.media.DownloadHelper
import app.support.AppUtils

suspend fun handleDownloadEffect(
    effect: ImageSliderEffect,
    downloadHelper: DownloadHelper,
    requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    viewModel: ImageSliderViewModel
) {
    when (effect) {
        is DownloadMedia -> {
            // The start, success and failure of the download each become an action on the same
            // view model, and that view model decides what the user sees.
            downloadHelper.downloadMedia(
                url = effect.url,
                headers = listOf("Cookie" to AppUtils.pathDefault),
                onDownloadStart = { viewModel.processAction(ShowDownloadingNetwork) },
                onDownloadSuccess = { viewModel.processAction(ShowDownloadSuccess) },
                onDownloadFailure = { viewModel.processAction(ShowDownloadFailed) }
            )
        }

        // The answer to the permission request comes back through the launcher's own result
        // callback, not through this function.
        StateProcessor ->
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
