/*
 * Declares the Retrofit suspend endpoints for email verification, password reset, existence check,
 * sign-in and token refresh, each a POST that returns an ApiResponse wrapper. resetPassword and
 * signIn also send a "uuid" header. refreshToken sends the refresh token as the Authorization
 * header and has no body. Because every path starts with "/", Retrofit resolves it against the
 * host root and drops any path segment in the base URL.
 */
package com.mimeza.fromm.data.datasource.network.service

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.AuthExistRequest
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenBody
import com.mimeza.fromm.data.datasource.network.body.ResetPasswordRequest
import com.mimeza.fromm.data.datasource.network.body.SendVerificationCodeRequest
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.data.datasource.network.body.VerifyVerificationCodeBody
import com.mimeza.fromm.data.datasource.network.body.VerifyVerificationCodeRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApiService {

    // 인증 코드 발송
    @POST("/auth/email/sendVerificationCode")
    suspend fun sendVerificationCode(
        @Body request: SendVerificationCodeRequest
    ): ApiResponse<Any>

    // 인증 코드 검증
    @POST("/auth/email/verifyVerificationCode")
    suspend fun verifyVerificationCode(
        @Body request: VerifyVerificationCodeRequest
    ): ApiResponse<VerifyVerificationCodeBody>

    // 비밀번호 재설정
    @POST("/auth/resetPassword/email")
    suspend fun resetPassword(
        @Header("uuid") uuid: String,
        @Body request: ResetPasswordRequest
    ): ApiResponse<Any>

    /**
     * The payload is typed Any, so Moshi decodes it into generic maps, lists or primitives, not a
     * data class.
     */
    @POST("/auth/exist")
    suspend fun exist(
        @Body request: AuthExistRequest
    ): ApiResponse<Any>

    // 로그인
    @POST("/auth/signin")
    suspend fun signIn(
        @Header("uuid") uuid: String,
        @Body request: SignInRequest
    ): ApiResponse<RefreshTokenBody>

    // 액세스 토큰 재발급
    @POST("/auth/refresh")
    suspend fun refreshToken(@Header("Authorization") refreshToken: String): ApiResponse<RefreshTokenBody>
}
