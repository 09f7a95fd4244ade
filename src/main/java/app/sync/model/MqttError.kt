/*
 * Pairs a broker name with its failure, for the MQTT error log.
 */
package app.sync.model

data class MqttError(val broker: String, val throwable: Throwable) : VersionState
