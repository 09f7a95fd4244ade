/*
 * Supplies a Throwable callback that discards the error passed to it.
 */
package com.mimeza.fromm.core.android.utils.media

@Suppress("FunctionName")
internal object DownloadMediaLambda2: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
