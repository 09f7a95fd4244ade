/*
 * Lets a one-argument NicknameEvent callback, held as the receiver, be called through a
 * two-argument function type that also passes a continuation.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

// Adapts the non-suspending event callback to the suspending collector signature.
private class NicknameScreenFunctionReference(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
  Function2<NicknameEvent, Continuation<Unit>, Unit> {
  /**
   * The continuation is never used and the callback runs straight away; a receiver that is not a
   * Function1 fails the cast.
   */
  override fun invoke(p1: NicknameEvent, p2: Continuation<Unit>) {
    (receiver as Function1<NicknameEvent, Unit>)(p1)
  }
}
