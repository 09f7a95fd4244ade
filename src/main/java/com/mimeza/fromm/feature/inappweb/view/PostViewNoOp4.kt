package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

/**
 * Three-argument callback singleton that discards the text and both integers it receives.
 */
internal object PostViewNoOp4 : Lambda<Unit>(3), (String, Int, Int) -> Unit {

    override fun invoke(text: String, start: Int, end: Int) {
    }
}
