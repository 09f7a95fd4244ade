/*
 * Wraps one artiId; toString renders it under the generic label Param.
 */
package com.mimeza.fromm.domain.chat.usecases

data class ArtiIdParam(
    val artiId: String,
) {
    override fun toString(): String = "Param(artiId=$artiId)"
}
