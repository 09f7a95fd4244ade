/*
 * Routes the plain click of the long-click modifier through the shared cutter as a
 * NoRippleLongClickOnClick; the cutter must be a MultipleEventsCutterImpl or the cast throws.
 */
package com.mimeza.fromm.common.compose.extensions.modifier

import kotlin.jvm.internal.Lambda

internal class NoRippleLongClickCutterClick(
  private val multipleEventsCutter: MultipleEventsCutter,
  private val onClick: Function0<Any>
) : Lambda<Any>(0), Function0<Any> {
  override fun invoke(): Any {
    (multipleEventsCutter as MultipleEventsCutterImpl)
      .processEvent(NoRippleLongClickOnClick(onClick = onClick))
    return Unit
  }
}
