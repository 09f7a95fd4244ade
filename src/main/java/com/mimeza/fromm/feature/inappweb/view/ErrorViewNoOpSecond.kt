/*
 * A second stateless action that ignores every call and returns.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal object ErrorViewNoOpSecond : Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        // no-op
    }
}
