package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

/**
 * 마케팅 수신 동의 요청
 *
 */
@JsonClass(generateAdapter = true)
data class MarketingAgreeRequest(
        /**
         * 마케팅 동의 여부
         */
        val isMarketingAgree: Boolean,

        /**
         * 국가 코드
         */
        val phoneCountryCode: String?,

        /**
         * 국가 번호
         */
        val phoneCountryCodeNumber: String?,

        /**
         * 전화번호
         */
        val phoneNumber: String?,
)
