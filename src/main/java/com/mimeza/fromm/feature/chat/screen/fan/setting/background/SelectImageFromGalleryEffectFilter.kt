/*
 * Passes downstream only effects that are SelectImageFromGallery; every other ChatBackgroundEffect
 * reaching emit is ignored without error.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import kotlinx.coroutines.flow.FlowCollector

class SelectImageFromGalleryEffectFilter(
    private val upstream: FlowCollector<ChatBackgroundEffect>
) : FlowCollector<ChatBackgroundEffect> {
    override suspend fun emit(value: ChatBackgroundEffect) {
        if (value is SelectImageFromGallery) {
            upstream.emit(value)
        }
    }
}
