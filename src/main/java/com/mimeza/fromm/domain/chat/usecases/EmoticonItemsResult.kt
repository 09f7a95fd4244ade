/*
 * Holds an emoticon pack's items as an untyped list; toString labels it Result.
 */
package com.mimeza.fromm.domain.chat.usecases

data class EmoticonItemsResult(val items: List<Any>) {
    override fun toString(): String = "Result(items=$items)"
}
