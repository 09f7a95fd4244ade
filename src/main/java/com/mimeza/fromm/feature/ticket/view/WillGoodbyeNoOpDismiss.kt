package com.mimeza.fromm.feature.ticket.view

import kotlin.jvm.functions.Function0

/**
 * Dismiss handler that does nothing, kept as one shared instance.
 */
internal object WillGoodbyeNoOpDismiss : Function0<Unit> {
    override fun invoke() {}
}
