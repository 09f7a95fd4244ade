/*
 * Adapts a plain ReplySideEffect receiver to a suspend function type by calling it directly, with
 * no suspension.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

class ReplyScreenSideEffectRef(
    private val receiver: (ReplySideEffect) -> Unit
) : suspend (ReplySideEffect) -> Unit {
    override suspend fun invoke(effect: ReplySideEffect) {
        receiver(effect)
    }
}
