/*
 * SendbirdFailure case holding a SendbirdException, printed as Failure(exception=...).
 */
package com.sendbird.android.ktx

import com.sendbird.android.exception.SendbirdException

data class ExceptionFailure(val exception: SendbirdException) : SendbirdFailure() {
    override fun toString(): String = "Failure(exception=$exception)"
}
