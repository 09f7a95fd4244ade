/*
 * Adapts a completion callback to a suspended coroutine: a null argument resumes the continuation
 * with Unit, and a non-null exception resumes it by throwing that exception.
 */
package com.sendbird.android.ktx

import com.sendbird.android.exception.SendbirdException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SendbirdChatKtxKtContinueFromCompletionHandlerLambda(
    private val continuation: Continuation<Unit>,
) : (SendbirdException?) -> Unit {
    override fun invoke(e: SendbirdException?) {
        if (e != null) continuation.resumeWithException(e) else continuation.resume(Unit)
    }
}
