/*
 * Shows the download-failed snackbar for any error and ignores the Throwable; unlike the other
 * snackbar handlers, it needs a non-null Activity.
 */
package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState

internal class ShowDownloadFailureSnackbar(
    private val snackBarHostState: SnackBarHostState,
    private val activity: Activity,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        snackBarHostState.showSnackbar(activity.getString(R.string.msg_download_failed))
    }
}
