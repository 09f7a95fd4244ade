package com.mimeza.fromm.base.extensions

/**
 * Pair 와 세번째 값으로 transform 을 호출해주는 함수
 */
suspend fun <T1, T2, T3, R> zipWithTransform(
    pair: Pair<T1, T2>,
    third: T3,
    transform: suspend (first: T1, second: T2, third: T3) -> R,
): R {
    // Argument order is kept as pair.first, pair.second, then third, and transform may suspend.
    return transform(pair.first, pair.second, third)
}
