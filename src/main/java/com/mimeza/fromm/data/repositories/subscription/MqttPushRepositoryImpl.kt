/*
 * Fetches MQTT push credentials from the API and opens the push connection with them, joining an
 * API service, stored session preferences and an MQTT service. saveConnectionInfo requests a token
 * and topic for the device UUID and stores both. connect then reads those stored values to log in
 * and subscribe, so calling saveConnectionInfo first gives it current credentials. observePayload
 * passes through the service's payload flow.
 */
package com.mimeza.fromm.data.repositories.subscription

import com.mimeza.fromm.core.model.exceptions.AppExceptionFactory
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.mqtt.service.PushMqttService
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.PushMqttConnectionError
import com.mimeza.fromm.data.datasource.network.body.PushMqttConnectionRequest
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.toResult
import kotlinx.coroutines.flow.Flow
import repository.MqttPushRepository

class MqttPushRepositoryImpl(
    val mqttService: PushMqttService,
    private val frommApiService: AppApiService,
    private val fanPreferenceDataSource: FanSessionPreferenceDataSource
) : MqttPushRepository {
    override suspend fun connect() {
        // Uses the device UUID as client id and the stored token as password; with a clean session
        // and no automatic reconnect, the broker keeps no subscription between sessions.
        mqttService.connect(
            clientId = fanPreferenceDataSource.getDeviceUuid(),
            password = fanPreferenceDataSource.getPushMqttToken(),
            isAutomaticReconnect = false,
            isCleanSession = true
        )
        val tpic = fanPreferenceDataSource.getPushMqttTopic()
        // The int array pairs with the topic array by index, one entry per topic.
        mqttService.subscribe(arrayOf(tpic), intArrayOf(0))
    }

    override fun observePayload(): Flow<Any> = mqttService.payload

    override suspend fun saveConnectionInfo() {
        val requestBody = PushMqttConnectionRequest(fanPreferenceDataSource.getDeviceUuid())
        frommApiService.getPushMqttConnection(
            request = requestBody
        ).toResult(PushMqttConnectionError::convert).run {
            when (this) {
                is ApiResult.Success -> {
                    // A success without data throws NullPointerException here, before anything is
                    // stored.
                    data!!.run {
                        fanPreferenceDataSource.setPushMqttToken(token)
                        fanPreferenceDataSource.setPushMqttTopic(topic)
                    }
                }
                is ApiResult.Failure -> {
                    // Only UnExceptedError becomes an exception; any other failure type returns
                    // without storing anything.
                    when (val error = error) {
                        is PushMqttConnectionError.UnExceptedError -> {
                            throw AppExceptionFactory.unExceptedError(error.message)
                        }
                    }
                }
            }
        }
    }
}
