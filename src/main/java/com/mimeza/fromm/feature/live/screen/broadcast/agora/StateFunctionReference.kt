/*
 * Defines a private function-reference class whose two-argument invoke takes a BroadcastUiState
 * and a Continuation, then forwards the state to the wrapped receiver.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastUiState
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

// 일반 (BroadcastUiState) -> Unit 함수를 suspend 함수 형태로 감싸 호출
private class StateFunctionReference(
	arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int,
) : FunctionReferenceImpl(
	arity, receiver, owner, name, signature, flags
), (BroadcastUiState, Continuation<kotlin.Unit>) -> Any? {
	/**
	 * The continuation is never used and Unit is returned at once, so the call never suspends. The
	 * receiver must be a (BroadcastUiState) -> Unit, or the unchecked cast fails when invoke runs.
	 */
	override fun invoke(p1: BroadcastUiState, p2: Continuation<kotlin.Unit>): Any? {
		(this.receiver as (BroadcastUiState) -> kotlin.Unit).invoke(p1)
		return kotlin.Unit
	}
}
