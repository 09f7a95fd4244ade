/*
 * A no-argument callback object whose invocation does nothing at all.
 */
package com.mimeza.fromm.common.compose.components.dialog

internal object DialogItemCommonError1 : Function0<Unit> {

    override fun invoke() {

    }
}
