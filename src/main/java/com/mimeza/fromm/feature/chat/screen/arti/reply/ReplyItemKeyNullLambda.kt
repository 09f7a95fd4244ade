/*
 * Key function that ignores its item and always returns null.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

object ReplyItemKeyNullLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
