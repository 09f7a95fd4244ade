package com.mimeza.fromm.feature.ticket.view

/**
 * No-op callback passed to BFFOnlyView by BFFOnlyViewLambda2.
 */
internal object BFFOnlyViewLambda2Action2 : Function0<Unit> {
    /**
     * Does nothing, so BFFOnlyView's second callback has no effect here.
     */
    override fun invoke() {
    }
}
