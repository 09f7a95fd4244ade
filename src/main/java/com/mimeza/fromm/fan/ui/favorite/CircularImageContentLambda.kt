/*
 * Holds a URL, modifier and checked flag and passes them to CircularImage when invoked as
 * composable content.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class CircularImageContentLambda(
  private val imageUrl: String,
  private val modifier: Modifier,
  private val isChecked: Boolean,
) {
  @Composable
  operator fun invoke() = CircularImage(imageUrl, modifier, isChecked)
}
