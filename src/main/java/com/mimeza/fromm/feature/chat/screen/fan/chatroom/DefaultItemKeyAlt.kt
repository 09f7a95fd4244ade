package com.mimeza.fromm.feature.chat.screen.fan.chatroom

/**
 * LazyColumn 아이템에 대해 사용하는 기본 람다(동일 로직의 변형본).
 * - 아무것도 하지 않고 null 을 반환한다.
 */
object DefaultItemKeyAlt : (Any?) -> Any? {
    /**
     * Ignores item and always returns null, the same as DefaultItemKey.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
