/*
 * Zero-argument callback singleton that does nothing and returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal object PostViewNoOp1 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
    }
}
