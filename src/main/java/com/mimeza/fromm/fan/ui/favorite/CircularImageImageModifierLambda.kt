package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private class CircularImageImageModifierLambda(
  private val foregroundColor: Color,
) : (ContentDrawScope) -> Unit {
  override fun invoke(drawScope: ContentDrawScope) {
    // Draw the image first, then lay the foreground color over it
    drawScope.drawContent()
    // Content is drawn first, so SrcOver puts the color on top of the image; an opaque color hides
    // the image entirely.
    drawScope.drawRect(
      foregroundColor,
      blendMode = BlendMode.SrcOver,
    )
  }
}
