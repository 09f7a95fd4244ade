/*
 * Names an emoticon pack by packId; toString labels it Param.
 */
package com.mimeza.fromm.domain.chat.usecases

data class EmoticonPackParam(
    val packId: String,
) {
    override fun toString(): String = "Param(packId=$packId)"
}
