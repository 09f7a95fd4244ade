/*
 * Shows the download-in-progress message in a snackbar.
 */
package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState

internal class ShowDownloadStatusSnackbar(
    private val snackBarHostState: SnackBarHostState,
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        // A null activity gives an empty message instead of skipping the snackbar; the empty
        // spread adds no format arguments.
        snackBarHostState.showSnackbar(activity?.getString(R.string.msg_download_in_progress, *emptyArray<Any>()) ?: "")
    }
}
