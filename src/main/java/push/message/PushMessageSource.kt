package push.message

import com.mimeza.fromm.fan.push.PushMessage

/**
 * A received push in its wire form (an FCM RemoteMessage or MQTT JSON), parsed on demand.
 */
interface PushMessageSource {
    fun toPushMessage(): PushMessage
}
