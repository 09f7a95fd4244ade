/*
 * Zero-argument callback singleton that ignores each call and returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal object MediaHolderNoOp : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
    }
}
