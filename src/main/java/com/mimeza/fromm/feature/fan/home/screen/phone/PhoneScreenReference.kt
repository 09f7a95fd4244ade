package com.mimeza.fromm.feature.fan.home.screen.phone

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference that hands each effect to a non-suspending callback
 * held as the bound receiver.
 */
@Suppress("UNCHECKED_CAST")
internal class PhoneScreenReference(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
  Function2<@ParameterName("p1") NavigationEffect, @ParameterName("p2") Continuation<Unit>, Any> {
  override fun invoke(
    p1: @ParameterName("p1") NavigationEffect,
    p2: @ParameterName("p2") Continuation<Unit>,
  ): Any {
    (this.receiver as Function1<NavigationEffect, Unit>).invoke(p1)
    // The continuation is never used. The callback runs to completion and Unit is returned, so
    // this call never suspends.
    return Unit
  }
}
