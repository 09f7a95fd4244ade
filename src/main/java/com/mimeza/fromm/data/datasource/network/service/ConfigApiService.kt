/*
 * Declares a Retrofit GET endpoint for app configuration that sends five query parameters and
 * suspends until it gets an ApiResponse wrapping ConfigBody, so callers must run it inside a
 * coroutine.
 */
package com.mimeza.fromm.data.datasource.network.service

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.ConfigBody
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApiService {
    @GET("/appConfigs")
    suspend fun getConfig(
        @Query("platform") platform: String,
        @Query("version") version: String,
        @Query("language") language: String,
        @Query("service") service: String,
        @Query("artiName") artiName: String,
    ): ApiResponse<ConfigBody>
}
