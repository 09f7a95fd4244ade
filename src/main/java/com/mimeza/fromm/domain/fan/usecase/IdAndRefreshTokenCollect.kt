/*
 * Reads id and refreshToken through the supplied lookup and emits them together as one
 * IdAndRefreshTokenPair.
 */
package com.mimeza.fromm.domain.fan.usecase

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<IdAndRefreshTokenPair>.collectIdAndRefreshToken(
    readValue: (String) -> String,
) {
    val id = readValue("id")
    val refreshToken = readValue("refreshToken")
    // If either value is empty, the flow fails before emitting anything.
    if (id.isEmpty() || refreshToken.isEmpty()) throw Exception("Id or Password is Empty")

    emit(IdAndRefreshTokenPair(id, refreshToken))
}
