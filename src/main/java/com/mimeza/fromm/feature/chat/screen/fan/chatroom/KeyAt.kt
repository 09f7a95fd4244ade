package com.mimeza.fromm.feature.chat.screen.fan.chatroom

/**
 * LazyColumn 에 전달할 각 항목의 키(Item Key)를 생성합니다.
 *  - items 에서 index 번째 항목에 key 를 적용한 값을 반환합니다.
 */
class KeyAt(
    private val key: (Any?) -> Any?,
    private val items: ArrayList<*>,
) : (Int) -> Any? {
    /**
     * Parameter order differs: key comes before items, unlike ContentTypeOf.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
