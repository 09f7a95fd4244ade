/*
 * Wraps the fan API withdrawal call in a cold Flow, so nothing is sent until collection. Success
 * emits true once, and failure throws ApiException with the response code and message.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.core.base.exceptions.ApiException
import com.mimeza.fromm.data.datasource.network.legacy.fan.FanApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginRepositoryImpl(private val fanApiService: FanApiService) {

    fun withdrawal(): Flow<Boolean> = flow {
        val response = fanApiService.withdrawal()
        if (response.success) {
            emit(true)
        } else {
            throw ApiException(response.code, response.message)
        }
    }

}
