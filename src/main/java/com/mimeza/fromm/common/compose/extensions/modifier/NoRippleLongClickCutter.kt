/*
 * Routes a long click through the cutter that the click path shares: invoke hands a
 * NoRippleLongClickOnLongClick to processEvent, and the cutter must be a MultipleEventsCutterImpl.
 */
package com.mimeza.fromm.common.compose.extensions.modifier

import kotlin.jvm.internal.Lambda

internal class NoRippleLongClickCutter(
  private val multipleEventsCutter: MultipleEventsCutter,
  private val onLongClick: Function0<Any>
) : Lambda<Any>(0), Function0<Any> {
  override fun invoke(): Any {
    (multipleEventsCutter as MultipleEventsCutterImpl)
      .processEvent(NoRippleLongClickOnLongClick(onLongClick = onLongClick))
    return Unit
  }
}
