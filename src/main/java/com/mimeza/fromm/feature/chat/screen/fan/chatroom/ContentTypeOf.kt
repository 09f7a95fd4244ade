package com.mimeza.fromm.feature.chat.screen.fan.chatroom

/**
 * LazyColumn 에 전달되는 각 아이템의 contentType 을 결정합니다.
 *  - items 에서 index 번째 아이템에 contentType 을 적용한 값을 반환합니다.
 */
class ContentTypeOf(
    private val items: ArrayList<*>,
    private val contentType: (Any?) -> Any?,
) : (Int) -> Any? {
    /**
     * Reads items when called; an out-of-range index throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
