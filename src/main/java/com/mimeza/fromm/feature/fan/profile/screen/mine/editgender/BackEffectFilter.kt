/*
 * Collector adapter that passes only BackEffect values on to the wrapped collector and silently
 * drops every other EditGenderEffect.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender

import kotlinx.coroutines.flow.FlowCollector

internal class BackEffectFilter(private val upstream: FlowCollector<BackEffect>): FlowCollector<EditGenderEffect> {
    override suspend fun emit(value: EditGenderEffect) {
        if (value is BackEffect) upstream.emit(value)
    }
}
