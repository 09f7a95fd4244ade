package com.mimeza.fromm.feature.chat.screen.common.translation

// Forwards only the effects of the requested type to the block.
internal suspend fun TranslationViewModel.collectEffects(
    block: suspend (TranslationViewModel.Effect) -> Unit
) {
    // Suspends while the flow runs; emissions that are not an Effect are dropped.
    effects.collect { effect ->
        if (effect is TranslationViewModel.Effect) block(effect)
    }
}
