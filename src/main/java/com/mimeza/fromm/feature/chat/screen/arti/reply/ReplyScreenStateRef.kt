/*
 * Adapts a plain ReplyScreenEffect receiver to a suspend function type by calling it directly,
 * with no suspension.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

class ReplyScreenStateRef(
    private val receiver: (ReplyScreenEffect) -> Unit
) : suspend (ReplyScreenEffect) -> Unit {
    override suspend fun invoke(effect: ReplyScreenEffect) {
        receiver(effect)
    }
}
