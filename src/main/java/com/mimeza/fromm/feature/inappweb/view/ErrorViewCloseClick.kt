/*
 * Forwards a close click straight to the captured onClickClose callback.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal class ErrorViewCloseClick(private val onClickClose: () -> Unit) : Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        onClickClose()
    }
}
