/*
 * Zero-argument callback singleton whose invoke does nothing when called.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal object EmptyImageHolderNoOp : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
    }
}
