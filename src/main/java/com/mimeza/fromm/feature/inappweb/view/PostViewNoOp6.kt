package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback singleton with an empty invoke that returns Unit.
 */
internal object PostViewNoOp6 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
    }
}
