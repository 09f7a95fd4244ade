package com.mimeza.fromm.feature.chat.screen.fan.chatroom

/**
 * LazyColumn 아이템에 대해 사용하는 기본 람다.
 * - 아무것도 하지 않고 null 을 반환한다.
 */
object DefaultItemKey : (Any?) -> Any? {
    /**
     * Ignores item and always returns null, including for a null item.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
