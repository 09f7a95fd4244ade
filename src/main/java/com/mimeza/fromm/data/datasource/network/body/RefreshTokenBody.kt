package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ResourceTokenDataModel
import com.squareup.moshi.JsonClass

/**
 * 토큰 재발급 성공 응답 모델
 */
@JsonClass(generateAdapter = true)
data class RefreshTokenBody(
    val accessToken: String,
    val refreshToken: String,
    val resourceToken: ResourceTokenDataModel,
    /**
     * 토큰의 만료 까지 남은 시간
     */
    val expiresIn: Long,
    /**
     * 유저의 레벨
     */
    val level: String,
    /**
     * 유저의 정보 버전
     */
    val userInfoVersion: Int,
)
