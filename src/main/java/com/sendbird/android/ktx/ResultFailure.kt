/*
 * SendbirdResult failure case holding a SendbirdException, printed as Failure(exception=...).
 */
package com.sendbird.android.ktx

import com.sendbird.android.exception.SendbirdException

data class ResultFailure(val exception: SendbirdException) : SendbirdResult() {
    override fun toString(): String = "Failure(exception=$exception)"
}
