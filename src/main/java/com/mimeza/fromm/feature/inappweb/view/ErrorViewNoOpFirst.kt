/*
 * A single stateless action that does nothing when invoked.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal object ErrorViewNoOpFirst : Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        // no-op
    }
}
