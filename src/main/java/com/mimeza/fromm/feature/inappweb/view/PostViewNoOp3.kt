/*
 * Zero-argument callback singleton that ignores every call made to it.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal object PostViewNoOp3 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
    }
}
