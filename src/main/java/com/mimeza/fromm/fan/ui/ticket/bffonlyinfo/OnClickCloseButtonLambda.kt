package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

internal class OnClickCloseButtonLambda(
    private val onClickCloseButton: () -> Unit,
) : Function0<Unit> {
    /**
     * Forwards to the captured callback and holds no other state.
     */
    override fun invoke() {
        onClickCloseButton()
    }
}
