/*
 * Delivers each SendbirdResult to a wrapped one-argument function. It records at construction
 * which delegate shape it holds, so onResult applies the matching cast.
 */
package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.ktx.ResultHandler
import com.sendbird.android.ktx.SendbirdResult
import kotlin.jvm.internal.FunctionAdapter

internal class ResultCallbackAdapter private constructor(private val kind: Int, private val delegate: Function1<*, Unit>) :
    ResultHandler,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = delegate

    override fun onResult(result: SendbirdResult) {
        // Kind 0 comes from the Function1 constructor and kind 1 from the GetChannelResumeLambda
        // one.
        when (kind){
            0 -> (delegate as Function1<SendbirdResult, Unit>).invoke(result)
            1 -> (delegate as GetChannelResumeLambda).invoke(result)
        }
    }

    /**
     * This is equal to any ResultHandler that is also a FunctionAdapter with the same delegate,
     * not only to other adapters of this class.
     */
    override fun equals(other: Any?): Boolean =
        other is ResultHandler &&
            other is FunctionAdapter &&
            delegate == other.functionDelegate

    override fun hashCode(): Int = delegate.hashCode()

    constructor(function: Function1<*, Unit>) : this(0, function)

    constructor(resumeLambda: GetChannelResumeLambda) : this(1, resumeLambda)
}
