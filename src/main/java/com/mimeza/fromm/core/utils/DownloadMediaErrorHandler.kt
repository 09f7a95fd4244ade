/*
 * Private error handler that ignores any throwable passed to it.
 */
package com.mimeza.fromm.core.utils

private val DownloadMediaErrorHandler: (Throwable) -> Unit = {
}
