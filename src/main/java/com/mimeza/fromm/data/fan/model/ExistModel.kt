package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

/**
 * 사용자의 가입 여부 정보를 담고 있는 데이터 클래스입니다.
 *
 * @property isSigned 사용자의 가입 여부 상태를 나타냅니다.
 */
@JsonClass(generateAdapter = true)
data class ExistModel(val isSigned: Boolean)
