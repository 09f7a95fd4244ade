package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.core.platform.media.DownloadHelper

/**
 * Saves [mediaUrl] on the device through [downloadHelper]; the snack bar says whether it is
 * already being downloaded, done or failed.
 */
internal fun downloadMedia(
    downloadHelper: DownloadHelper,
    activity: Activity?,
    mediaUrl: String,
    snackBarHostState: SnackBarHostState,
) {
    downloadHelper.downloadMedia(
        mediaUrl,
        emptyList(),
        onAlreadyInProgress = ShowDownloadStatusSnackbar(snackBarHostState, activity),
        onSuccess = ShowDownloadResultSnackbar(snackBarHostState, activity),
        onError = activity?.let { ShowDownloadFailureSnackbar(snackBarHostState, it) } ?: {},
    )
}
