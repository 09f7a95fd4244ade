package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.ktx.ResultFailure
import com.sendbird.android.ktx.SendbirdResult
import com.sendbird.android.ktx.ValueSuccess
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

// Resumes the awaiting coroutine with the result delivered to the handler.
internal class GetChannelResumeLambda(continuation: Continuation<Any?>) : Lambda<Unit>(1), Function1<SendbirdResult, Unit> {
    private val thisContinueFromResultHandler: Continuation<Any?> = continuation

    override fun invoke(result: SendbirdResult) {
        // A ValueSuccess resumes with its value as is, with no cast; a ResultFailure resumes with its failure.
        if (result is ValueSuccess<*>) {
            thisContinueFromResultHandler.resumeWith(Result.success(result.value))
        } else if (result is ResultFailure) {
            thisContinueFromResultHandler.resumeWith(Result.failure(result.exception))
        }
    }
}
