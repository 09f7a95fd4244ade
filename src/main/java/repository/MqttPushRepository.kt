package repository

import kotlinx.coroutines.flow.Flow

/**
 * The MQTT push connection (the first commit names this interface but lacks it).
 * MqttPushRepositoryImpl (data layer) implements it.
 */
interface MqttPushRepository {
    suspend fun connect()

    suspend fun saveConnectionInfo()

    fun observePayload(): Flow<Any>
}
