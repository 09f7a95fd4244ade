package testsupport

import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.rules.ExternalResource
import java.net.ServerSocket
import java.net.Socket

/**
 * A local mosquitto broker on a free port for each test (a JUnit rule): the broker address setting
 * ("mqtt.broker") points the MQTT client at it instead of the address the code gives.
 */
class Mosquitto : ExternalResource() {
    private var port = 0
    private lateinit var broker: Process

    override fun before() {
        port = ServerSocket(0).use { it.localPort }
        broker = ProcessBuilder("mosquitto", "-p", "$port").redirectErrorStream(true).start()
        for (i in 0 until 50) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) break
            Thread.sleep(100)
        }
        System.setProperty("mqtt.broker", "tcp://127.0.0.1:$port")
    }

    override fun after() {
        System.clearProperty("mqtt.broker")
        broker.destroy()
    }

    /** Publishes [payload] on [topic] (QoS 1) as another client would. */
    fun publish(topic: String, payload: String) =
        MqttClient("tcp://127.0.0.1:$port", "publisher", MemoryPersistence()).run {
            connect()
            publish(topic, payload.toByteArray(), 1, false)
            disconnect()
            close()
        }
}
