package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

import java.util.Date

/**
 * 팬 사용자의 정보를 나타내는 모델 클래스입니다.
 *
 * @property id 사용자의 고유 ID입니다.
 * @property birthday 생일을 나타냅니다.
 * @property countryCode 국가 코드를 나타냅니다.
 * @property email 사용자의 이메일 주소를 나타냅니다.
 * @property gender 성별을 나타내는 코드 값입니다.
 * @property nick 사용자 닉네임입니다.
 * @property adminName 관리자명을 나타냅니다.
 * @property profileUrl 프로필 이미지 URL을 나타냅니다.
 * @property profileUrlThumbnail 프로필 이미지의 썸네일 URL을 나타냅니다.
 * @property statusMessage 상태 메시지를 나타냅니다.
 * @property backgroundUrl 백그라운드 이미지의 URL을 나타냅니다.
 */
@JsonClass(generateAdapter = true)
data class FanModel(
    val id: String,
    val birthday: Date?,
    val countryCode: String?,
    val email: String,
    val gender: Int?,
    val nick: String,
    val adminName: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val statusMessage: String?,
    val backgroundUrl: String?
)
