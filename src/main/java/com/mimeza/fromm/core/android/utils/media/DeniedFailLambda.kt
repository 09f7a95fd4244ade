/*
 * Supplies a MediaPicker.Fail callback that ignores the failure it receives.
 */
package com.mimeza.fromm.core.android.utils.media

@Suppress("FunctionName")
internal object DeniedFailLambda : (MediaPicker.Fail) -> Unit {
    override fun invoke(fail: MediaPicker.Fail) {
    }
}
