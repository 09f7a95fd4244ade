/*
 * Passes the throwable unchanged to h on the b receiver.
 */
package com.mimeza.fromm.core.base.mvi

import com.microsoft.clarity.ah.b

internal suspend fun b.internalExceptionHandler(throwable: Throwable) {
    h(throwable)
}
