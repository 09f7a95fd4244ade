package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.ktx.ResultFailure
import com.sendbird.android.ktx.SendbirdResult
import com.sendbird.android.ktx.ValueSuccess
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

// Resumes the awaiting coroutine with the result delivered to the handler.
internal class MetaDataResumeLambda(continuation: Continuation<Map<String, String>?>) :
    Lambda<Unit>(1),
    Function1<SendbirdResult, Unit> {
    private val thisContinueFromResultHandler: Continuation<Map<String, String>?> = continuation

    override fun invoke(result: SendbirdResult) {
        // A ValueSuccess resumes with success and a ResultFailure with its failure; other results are ignored.
        if (result is ValueSuccess<*>) {
            // Only the Map type is checked at runtime; the String key and value types are not.
            thisContinueFromResultHandler.resumeWith(Result.success(result.value as Map<String, String>?))
        } else if (result is ResultFailure) {
            thisContinueFromResultHandler.resumeWith(Result.failure(result.exception))
        }
    }
}
