package com.mimeza.fromm.data.datasource.network.service

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.BatchTranslationBody
import com.mimeza.fromm.data.datasource.network.body.BatchTranslationRequest
import com.mimeza.fromm.data.datasource.network.body.TranslationBody
import com.mimeza.fromm.data.datasource.network.body.TranslationRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * These paths have no leading "/", so Retrofit appends them to the base URL's path rather than to
 * the host root, unlike the other services.
 */
interface TranslateApiService {

    /**
     * 단일 텍스트를 번역합니다.
     *
     * @param request 번역 요청 데이터
     * @return 번역된 텍스트가 포함된 API 응답
     */
    @POST("translate")
    suspend fun translate(
        @Body request: TranslationRequest,
    ): ApiResponse<TranslationBody>

    /**
     * 여러 채팅 메시지를 한 번에 번역합니다.
     *
     * @param request 배치 번역 요청 데이터
     * @return 번역된 메시지 목록이 포함된 API 응답
     */
    @POST("translate/chat-messages")
    suspend fun batchTranslate(
        @Body request: BatchTranslationRequest,
    ): ApiResponse<BatchTranslationBody>
}
