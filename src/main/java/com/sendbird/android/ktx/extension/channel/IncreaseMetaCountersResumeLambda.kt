package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.ktx.ResultFailure
import com.sendbird.android.ktx.SendbirdResult
import com.sendbird.android.ktx.ValueSuccess
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

// Resumes the awaiting coroutine with the result delivered to the handler.
internal class IncreaseMetaCountersResumeLambda(continuation: Continuation<Map<String, Int>?>) :
    Lambda<Unit>(1),
    Function1<SendbirdResult, Unit> {
    private val thisContinueFromResultHandler: Continuation<Map<String, Int>?> = continuation

    override fun invoke(result: SendbirdResult) {
        // Only ValueSuccess and ResultFailure resume the coroutine, so any other result is ignored.
        if (result is ValueSuccess<*>) {
            // Erasure means only Map is verified; entries are not checked to be String to Int.
            thisContinueFromResultHandler.resumeWith(Result.success(result.value as Map<String, Int>?))
        } else if (result is ResultFailure) {
            thisContinueFromResultHandler.resumeWith(Result.failure(result.exception))
        }
    }
}
