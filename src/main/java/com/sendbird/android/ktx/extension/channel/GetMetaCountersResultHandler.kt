/*
 * Converts a meta-counter callback's value and exception into a SendbirdResult for the
 * ResultCallbackAdapter it was built with.
 */
package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.ktx.ResultFailure
import com.sendbird.android.ktx.ResultHandler
import com.sendbird.android.ktx.ValueSuccess
import kotlin.jvm.internal.Lambda

internal class GetMetaCountersResultHandler(resultCallback: ResultCallbackAdapter) : Lambda<Unit>(2), Function2<Any?, SendbirdException?, Unit> {
    private val thisHandleResult: ResultHandler = resultCallback
    val errorMessage: String? = null

    /**
     * A non-null exception gives a failure whatever p1 holds. A non-null value gives a success,
     * and two nulls give a failure with code 800000 and a null message.
     */
    override fun invoke(p1: Any?, p2: SendbirdException?) {
        if (p2 != null) {
            thisHandleResult.onResult(ResultFailure(p2))
        } else if (p1 != null) {
            thisHandleResult.onResult(ValueSuccess(p1))
        } else {
            thisHandleResult.onResult(ResultFailure(SendbirdException(errorMessage, 800000)))
        }
    }
}
