/*
 * A named no-op callback, used as DefaultDialog's default confirm action.
 */
package com.mimeza.fromm.common.compose.components.dialog

object DefaultDialogNoOp1 : Function0<Unit> {

    override fun invoke() = Unit
}
