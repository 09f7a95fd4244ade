/*
 * Zero-argument callback singleton whose invoke has an empty body.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal object PostViewNoOp2 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
    }
}
