/*
 * Ignores each dismiss request DefaultProgressDialog receives; only its close icon cancels.
 */
package com.mimeza.fromm.common.compose

internal object DefaultProgressDialogNoOp {

    operator fun invoke() {
        // No-op
    }
}
