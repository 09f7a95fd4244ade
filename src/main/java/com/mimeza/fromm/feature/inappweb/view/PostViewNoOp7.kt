package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback singleton that does nothing each time it is called.
 */
internal object PostViewNoOp7 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
    }
}
