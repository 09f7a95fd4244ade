package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback singleton whose invoke leaves everything unchanged.
 */
internal object PostViewNoOp8 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
    }
}
