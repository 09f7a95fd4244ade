package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.ktx.e_2
import com.sendbird.android.ktx.f_2
import com.sendbird.android.ktx.g_2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

// Resumes the awaiting coroutine with the result delivered to the handler.
internal class MetaDataResumeLambda(continuation: Continuation<Map<String, String>?>) :
    Lambda<Unit>(1),
    Function1<g_2, Unit> {
    private val thisContinueFromResultHandler: Continuation<Map<String, String>?> = continuation

    override fun invoke(result: g_2) {
        // An f_2 resumes with success and an e_2 with its failure; other g_2 results are ignored.
        if (result is f_2<*>) {
            // Only the Map type is checked at runtime; the String key and value types are not.
            thisContinueFromResultHandler.resumeWith(Result.success(result.a as Map<String, String>?))
        } else if (result is e_2) {
            thisContinueFromResultHandler.resumeWith(Result.failure(result.a))
        }
    }
}
