/*
 * Key function that returns null for every item, whatever it is given.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

internal object NullItemKey : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
