// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fan.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the paused state of CurrentArtiThemeMapCollector.emit; the given continuation goes to
 * ContinuationImpl as its completion.
 */
internal final class CurrentArtiThemeMapEmitContinuation(
  private val collector: CurrentArtiThemeMapCollector,
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  public final var result: Any? = null

  public final var label: Int = 0

  public final var value: kotlin.Any? = null

  public final override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`
    // ORing with Int.MIN_VALUE sets only the sign bit, so label 0 becomes -2147483648.
    this.label = label or Int.MIN_VALUE
    // Re-enters emit with a null value and this object.
    return collector.emit(null, this)
  }
}
