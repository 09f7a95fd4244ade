/*
 * Every error type converts to UnExceptedError holding the type string, or Unknown Error when the
 * type is null, because the when has only an else branch.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ChinaPromotionTargetError {
    data class UnExceptedError(val message: String,) : ChinaPromotionTargetError()
    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ChinaPromotionTargetError {
            return when (type) {
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
