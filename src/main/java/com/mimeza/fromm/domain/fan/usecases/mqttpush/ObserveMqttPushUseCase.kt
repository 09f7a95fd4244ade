package com.mimeza.fromm.domain.fan.usecases.mqttpush

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import push.message.JsonMessageParser
import push.message.PushMessageSource
import repository.MqttPushRepository

/**
 * Connects to the push broker with the stored connection info and turns each MQTT payload into a
 * push message source. A failed connection throws from execute.
 */
class ObserveMqttPushUseCase(
    private val repository: MqttPushRepository,
) {
    class Result(val messages: Flow<PushMessageSource>)

    suspend fun execute(): Result {
        repository.connect()
        // The payload is one flat object: its own title and body are the fallback bff_expire reads.
        return Result(repository.observePayload().map { JsonMessageParser(it as JSONObject, it) })
    }
}
