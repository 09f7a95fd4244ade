/*
 * Sealed shared exception carrying forbidden words grouped under string keys.
 */
package com.mimeza.fromm.domain.fan.usecases

sealed class CommonException: Exception(){
    //공통 금지어
    data class ForbiddenContent(val words: Map<String, List<String>>): CommonException()
}
