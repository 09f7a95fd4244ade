/*
 * Shows the download-complete message in a snackbar.
 */
package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState

internal class ShowDownloadResultSnackbar(
    private val snackBarHostState: SnackBarHostState,
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        // With no activity, the snackbar still shows, but with an empty message; the empty spread
        // adds no format arguments.
        snackBarHostState.showSnackbar(activity?.getString(R.string.msg_download_complete, *emptyArray<Any>()) ?: "")
    }
}
