/*
 * Handles the storage permission result. A grant starts the download of the request's URL, while a
 * denial sets the shared flag that makes MediaDetailContent show the permission dialog.
 */
package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.core.platform.media.DownloadHelper
import model.MediaDetailParam
import model.MediaDetailRequest

internal class PermissionResultHandler(
    private val downloadHelper: DownloadHelper,
    private val activity: Activity?,
    private val param: MediaDetailParam,
    private val snackBarHostState: SnackBarHostState,
    private val showPermissionDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            // The cast assumes param is a MediaDetailRequest, the only param type for which
            // MediaDetailContent composes the download button.
            downloadMedia(
                downloadHelper = downloadHelper,
                activity = activity,
                mediaUrl = (param as MediaDetailRequest).url,
                snackBarHostState = snackBarHostState,
            )
        } else {
            showPermissionDialog.value = true
        }
    }
}
