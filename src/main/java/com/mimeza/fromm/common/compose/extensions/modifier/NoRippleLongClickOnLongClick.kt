/*
 * Runs the wrapped long-click callback and returns Unit, discarding whatever it returned.
 */
package com.mimeza.fromm.common.compose.extensions.modifier

import kotlin.jvm.internal.Lambda

internal class NoRippleLongClickOnLongClick(private val onLongClick: Function0<Any>) : Lambda<Any>(0),
  Function0<Any> {
  override fun invoke(): Any {
    onLongClick.invoke()
    return Unit
  }
}
