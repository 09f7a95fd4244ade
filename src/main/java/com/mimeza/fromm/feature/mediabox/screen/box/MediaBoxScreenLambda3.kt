/*
 * Renders a MediaBoxNotice for the after-chat video case. Its title and content come from the
 * after_chat_video string resources, each passed with the composer to S1.a_2.J, and its image is
 * ic_chat_empty_video.
 */
package com.mimeza.fromm.feature.mediabox.screen.box

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import com.mimeza.fromm.feature.mediabox.R
import com.mimeza.fromm.feature.mediabox.view.MediaBoxViewsKt
import kotlin.jvm.internal.Lambda

internal object MediaBoxScreenLambda3 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // When bits 0xb of changed equal 2 and the composer is skipping, only skipToGroupEnd runs.
    if (!(((changed and 0xb) == 2) && composer.skipping)) {
      if (isTraceInProgress()) {
        m_2.c0("com.mimeza.fromm.feature.mediabox.screen.box.ComposableSingletons${'$'}MediaBoxScreenKt.lambda-3.<anonymous> (MediaBoxScreen.kt:138)")
      }
      MediaBoxViewsKt.MediaBoxNotice(
        S1.a_2.J(
          R.string.after_chat_video_title,
          composer,
          0,
        ), S1.a_2.J(
        R.string.after_chat_video_content,
        composer,
        0,
      ), R.drawable.ic_chat_empty_video, composer, 0, 0
      )
      // Both branches return here, so skipToGroupEnd is reached only through the skip condition.
      if (isTraceInProgress()) {
        traceEventEnd()
        return
      }
      return
    }
    composer.skipToGroupEnd()
  }
}
