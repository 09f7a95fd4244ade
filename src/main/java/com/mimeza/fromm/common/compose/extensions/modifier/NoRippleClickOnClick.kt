/*
 * Runs the wrapped onClick and returns Unit, discarding whatever the callback returned.
 */
package com.mimeza.fromm.common.compose.extensions.modifier

import kotlin.jvm.internal.Lambda

internal class NoRippleClickOnClick(private val onClick: Function0<Any>) : Lambda<Any>(0),
  Function0<Any> {
  override fun invoke(): Any {
    onClick.invoke()
    return Unit
  }
}
