package com.mimeza.fromm.data.repositories.live

import kotlinx.coroutines.flow.FlowCollector
import liveevent.LikeCount

/**
 * 전달받은 [Any?] 타입 데이터를 [LikeCount] 로 매핑하는 중개 변환 FlowCollector 클래스입니다.
 * 
 * 변환 과정에서 발생하는 예외는 무시하고, 
 * 결과값을 하위 [FlowCollector] 에 전달합니다.
 *
 * @property upstream 하위 흐름의 컬렉터입니다.
 */
internal class LikeCountMapper(
    private val upstream: FlowCollector<LikeCount>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        runCatching {
            // Only the Map type is checked here; a non-Int "liked" value fails when read below,
            // still inside runCatching, and is dropped.
            @Suppress("UNCHECKED_CAST")
            val map = value as Map<String, Int>

            // A missing "liked" key gives LikeCount(0).
            LikeCount(map["liked"] ?: 0)
        }.getOrNull()?.run {
            upstream.emit(this)
        }
    }
}
