package com.mimeza.fromm.feature.chat.screen.arti.chatroom

// Default content type for list items: no content type.
internal object NullContentType : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so every item shares the same null type.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
