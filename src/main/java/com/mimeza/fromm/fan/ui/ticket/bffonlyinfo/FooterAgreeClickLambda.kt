/*
 * Forwards each invocation straight to the wrapped onClickAgreeCheckBox callback and adds no
 * behaviour.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

internal class FooterAgreeClickLambda(
    private val onClickAgreeCheckBox: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClickAgreeCheckBox()
    }
}
