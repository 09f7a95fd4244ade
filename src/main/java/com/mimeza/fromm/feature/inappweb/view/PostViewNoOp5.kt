package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback singleton that performs no action when invoked.
 */
internal object PostViewNoOp5 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
    }
}
