package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.ktx.e_2
import com.sendbird.android.ktx.f_2
import com.sendbird.android.ktx.g_2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

// Resumes the awaiting coroutine with the result delivered to the handler.
internal class GetChannelResumeLambda(continuation: Continuation<Any?>) : Lambda<Unit>(1), Function1<g_2, Unit> {
    private val thisContinueFromResultHandler: Continuation<Any?> = continuation

    override fun invoke(result: g_2) {
        // An f_2 resumes with its a value as is, with no cast; an e_2 resumes with its failure.
        if (result is f_2<*>) {
            thisContinueFromResultHandler.resumeWith(Result.success(result.a))
        } else if (result is e_2) {
            thisContinueFromResultHandler.resumeWith(Result.failure(result.a))
        }
    }
}
