package com.mimeza.fromm.core.utils.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip

// 세 개의 Flow를 묶어서 변환 함수를 적용
fun <T1, T2, T3, R> zip(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    transform: suspend (T1, T2, T3) -> R
): Flow<R> = flow1.zip(flow2) { first, second -> Pair(first, second) }
    .zip(flow3) { pair, third -> transform(pair.first, pair.second, third) }
