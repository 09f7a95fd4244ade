package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

/**
 * Both fields are required; a missing key or JSON null fails parsing.
 */
@JsonClass(generateAdapter = true)
data class DowngradePlaystoreRequest(
    /** 구독 상품 ID */
    val productId: String,
    /** 현재 구독에 발급받은 구글 플레이 스토어의 purchaseToken */
    val linkedPurchaseToken: String
)
