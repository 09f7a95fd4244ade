/*
 * Handles a download click for a URL. On API level R (30) and later it downloads right away; on
 * older versions it first requests the storage write permission.
 */
package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.core.platform.media.DownloadHelper

internal class MediaDetailDownloadHandler(
    private val downloadHelper: DownloadHelper,
    private val activity: Activity?,
    private val snackBarHostState: SnackBarHostState,
    private val requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) : (String) -> Unit {
    override fun invoke(url: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            downloadMedia(downloadHelper, activity, url, snackBarHostState)
        } else {
            // The URL is dropped here, so whatever handles the launcher's Boolean result must find
            // the URL on its own.
            requestPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }
}
