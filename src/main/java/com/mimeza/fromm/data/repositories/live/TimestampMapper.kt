package com.mimeza.fromm.data.repositories.live

import kotlinx.coroutines.flow.FlowCollector
import liveevent.Timestamp

/**
 * 전달받은 [Any?] 타입 데이터를 [Timestamp] 로 매핑하는 중개 변환 FlowCollector 클래스입니다.
 *
 * @property upstream 하위 흐름의 컬렉터입니다.
 */
internal class TimestampMapper(
    private val upstream: FlowCollector<Timestamp>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        runCatching {
            // Any Number is accepted and toLong truncates, so a Double 1500.9 becomes 1500. Null
            // or non-numeric values emit nothing.
            Timestamp((value as Number).toLong())
        }.getOrNull()?.run {
            upstream.emit(this)
        }
    }
}
