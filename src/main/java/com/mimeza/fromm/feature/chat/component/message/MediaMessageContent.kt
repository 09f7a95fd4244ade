/*
 * Sends a failed image load to Crashlytics. Only an Error painter state is reported: the image URL
 * is set as a custom key first, so it is attached to the throwable recorded after it.
 */
package com.mimeza.fromm.feature.chat.component.message

import androidx.compose.runtime.MutableState
import coil3.compose.AsyncImagePainter
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * 이미지 로드 오류를 Firebase Crashlytics에 보고
 */
private fun reportImageLoadError(
    url: String,
    state: MutableState<AsyncImagePainter.State>,
) {
    if (state.value is AsyncImagePainter.State.Error) {
        // Any throwable raised while reporting is caught and dropped, so a reporting failure never
        // reaches the caller.
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("image_url", url)
            crashlytics.recordException((state.value as AsyncImagePainter.State.Error).result.throwable)
        } catch (e: Throwable) {
            // 보고 중 발생한 오류는 무시
        }
    }
}
