/*
 * Wraps onClick so that each invoke runs it once.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal class IconButtonClick(private val onClick: () -> Unit) : Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        onClick()
    }
}
