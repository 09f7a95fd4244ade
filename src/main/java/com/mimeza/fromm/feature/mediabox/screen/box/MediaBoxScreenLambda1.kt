/*
 * Draws a clap icon as a composable body. It builds a modifier by passing 24f to U_2.g, reads the
 * theme colors from LocalFrommColors through the composer, and hands the icon tint, the ic_clap
 * drawable and that modifier to FigureIcons.FigureIcon.
 */
package com.mimeza.fromm.feature.mediabox.screen.box

import androidx.compose.foundation.layout.U_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Modifier
import com.mimeza.fromm.common.compose.components.figures.FigureIcons
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.feature.mediabox.R
import kotlin.jvm.internal.Lambda

internal object MediaBoxScreenLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The body runs unless bits 0xb of changed equal 2 and the composer reports skipping; in that
    // case it skips to the group end and draws nothing.
    if (!(((changed and 0xb) == 2) && composer.skipping)) {
      if (isTraceInProgress()) {
        m_2.c0("com.mimeza.fromm.feature.mediabox.screen.box.ComposableSingletons${'$'}MediaBoxScreenKt.lambda-1.<anonymous> (MediaBoxScreen.kt:63)")
      }
      val modifier = U_2.g(Modifier, 24f)
      if (isTraceInProgress()) {
        m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
      }
      val colors = composer.consume(LocalFrommColors)
      // The two traceEventEnd calls match the two m_2.c0 calls made under the same
      // isTraceInProgress check: this one follows the colors read, and the one after the icon
      // closes the outer call.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      FigureIcons.FigureIcon(
        colors.iconTint,
        R.drawable.ic_clap,
        modifier,
        null,
        composer,
        384,
        8,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
