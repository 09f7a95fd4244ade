// Stand-in: the chat SDK's coroutine result bases (not in the tree, not served): a connect result
// and a failure that carries the exception; a plain value delivered to a suspended call
// (ValueSuccess); ResultHandler takes a callback's outcome turned into a result.
package com.sendbird.android.ktx

abstract class SendbirdResult

abstract class SendbirdFailure

class ValueSuccess<out T>(val value: T) : SendbirdResult()

internal fun interface ResultHandler {
    fun onResult(result: SendbirdResult)
}
