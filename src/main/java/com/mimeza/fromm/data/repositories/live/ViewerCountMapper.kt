package com.mimeza.fromm.data.repositories.live

import kotlinx.coroutines.flow.FlowCollector
import liveevent.ViewerCount

/**
 * 전달받은 [Any?] 타입 데이터를 [ViewerCount] 로 매핑하는 중개 변환 FlowCollector 클래스입니다.
 *
 * @property upstream 하위 흐름의 컬렉터입니다.
 */
internal class ViewerCountMapper(
    private val upstream: FlowCollector<ViewerCount>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        runCatching {
            // Any Number is accepted and toInt truncates, so 12.9 becomes 12. Null or non-numeric
            // values emit nothing.
            ViewerCount((value as Number).toInt())
        }.getOrNull()?.run {
            upstream.emit(this)
        }
    }
}
