package com.mimeza.fromm.feature.chat.screen.common.translation

/**
 * Adapts a plain effect callback to the suspending block that effect collection expects.
 */
internal fun ((TranslationViewModel.Effect) -> Unit).asEffectBlock(): suspend (TranslationViewModel.Effect) -> Unit =
    this::invoke
