/*
 * A stateless click action that does nothing; being an object, it has one instance for all
 * callers.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal object IconButtonNoOp : Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        // no-op
    }
}
