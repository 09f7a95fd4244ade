package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.ktx.e_2
import com.sendbird.android.ktx.f_2
import com.sendbird.android.ktx.g_2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

// Resumes the awaiting coroutine with the result delivered to the handler.
internal class IncreaseMetaCountersResumeLambda(continuation: Continuation<Map<String, Int>?>) :
    Lambda<Unit>(1),
    Function1<g_2, Unit> {
    private val thisContinueFromResultHandler: Continuation<Map<String, Int>?> = continuation

    override fun invoke(result: g_2) {
        // Only f_2 and e_2 resume the coroutine, so any other g_2 result is ignored.
        if (result is f_2<*>) {
            // Erasure means only Map is verified; entries are not checked to be String to Int.
            thisContinueFromResultHandler.resumeWith(Result.success(result.a as Map<String, Int>?))
        } else if (result is e_2) {
            thisContinueFromResultHandler.resumeWith(Result.failure(result.a))
        }
    }
}
