/*
 * Sits in front of another Boolean collector as a filter: a true emission returns at once without
 * reaching it.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password.component

import kotlinx.coroutines.flow.FlowCollector

// Forwards only false values downstream.
class PasswordFilterCollector(
    val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            downstream.emit(value)
        }
    }
}
