/*
 * Supplies a shared no-argument callback whose invocation does nothing.
 */
package com.mimeza.fromm.core.android.utils.media

@Suppress("FunctionName")
internal object DownloadMediaLambda1: () -> Unit {
    override fun invoke() {
    }
}
