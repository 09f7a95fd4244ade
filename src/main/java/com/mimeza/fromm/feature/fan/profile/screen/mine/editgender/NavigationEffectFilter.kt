/*
 * Collector adapter that forwards only ShowUnknownError effects to the wrapped collector and
 * ignores all other EditGenderEffect values.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEffectFilter(private val upstream: FlowCollector<ShowUnknownError>): FlowCollector<EditGenderEffect> {
    override suspend fun emit(value: EditGenderEffect) {
        if (value is ShowUnknownError) upstream.emit(value)
    }
}
