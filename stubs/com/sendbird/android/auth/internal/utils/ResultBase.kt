// Stand-in: the chat SDK's request result types (not in the tree, not served): a body on success,
// the exception (and whether a retry may help) on failure; Either holds one of two values.
package com.sendbird.android.auth.internal.utils

import com.sendbird.android.exception.SendbirdException

sealed class ResultBase<out T>
class ApiSuccess<out T>(@JvmField val body: T) : ResultBase<T>()
class ApiError<out T>(@JvmField val e: SendbirdException, @JvmField val retryable: Boolean) : ResultBase<T>()

sealed class Either<out L, out R> {
    class Left<out L>(val value: L) : Either<L, Nothing>()
    class Right<out R>(val value: R) : Either<Nothing, R>()
    val left: L? get() = (this as? Left<L>)?.value
    val right: R? get() = (this as? Right<R>)?.value
}

object NetworkConstants {
    @JvmField val JSON_MEDIA_TYPE = okhttp3.MediaType.Companion.run { "application/json; charset=utf-8".toMediaType() }
    @JvmField val jsonMediaType = JSON_MEDIA_TYPE
}
