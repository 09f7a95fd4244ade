/*
 * Builds FCM RemoteMessages and MQTT JSON objects by hand and checks how FcmMessageParser and
 * JsonMessageParser map each action to a push model. chat becomes Chat, bff_expire becomes
 * BffExpire, promotion becomes Promotion and any other action becomes Default. For FCM, messageId
 * comes from the message id, and the notification's title and body serve as defaults. For JSON,
 * the tests cover a separate fallback object, an unparsable time, absent flags and a missing
 * action.
 */
package push.message

import android.app.Application
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.mimeza.fromm.fan.push.BffExpire
import com.mimeza.fromm.fan.push.Chat
import com.mimeza.fromm.fan.push.Default
import com.mimeza.fromm.fan.push.Promotion
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A pushed message (FCM data + notification payload, or MQTT JSON) becomes the app's push model.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessageParsingTest {
    /**
     * The message id becomes messageId and data pairs go in under their own keys. Notification
     * keys are added only when title or body is given, so a call without them builds a data-only
     * message.
     */
    private fun fcm(vararg data: Pair<String, String>, title: String? = null, body: String? = null): RemoteMessage {
        val bundle = Bundle()
        bundle.putString("google.message_id", "m-1")
        data.forEach { (k, v) -> bundle.putString(k, v) }
        if (title != null || body != null) {
            // Flags the bundle as carrying a notification, so RemoteMessage exposes the title and
            // body through its notification.
            bundle.putString("gcm.n.e", "1")
            title?.let { bundle.putString("gcm.n.title", it) }
            body?.let { bundle.putString("gcm.n.body", it) }
        }
        return RemoteMessage(bundle)
    }

    @Test
    fun fcmChatReadsTheDataMapAndTheUtcSendTime() {
        val msg = FcmMessageParser(
            fcm(
                "action" to "chat", "starNick" to "nick", "content" to "hi", "hostChatRoomId" to "room-7",
                "messageAt" to "2024-01-02T03:04:05.678Z", "hasNick" to "TRUE", "pushType" to "best_friend_welcome"
            )
        ).toPushMessage() as Chat
        assertEquals("m-1", msg.messageId)
        assertEquals("room-7", msg.hostChatRoomId)
        // The UTC timestamp string is parsed to epoch milliseconds; its .678 fraction survives as
        // the last three digits, 678.
        assertEquals(1704164645678L, msg.sentTime)
        // Capitalised "TRUE" still reads as true, so the flag parsing ignores case. An absent
        // isBot reads as false.
        assertTrue(msg.hasNick)
        assertFalse(msg.isBot)
        assertEquals("best_friend_welcome", msg.pushType)
    }

    @Test
    fun fcmBffExpireTakesDefaultsFromTheNotification() {
        val msg = FcmMessageParser(
            fcm("action" to "bff_expire", "starId" to "s1", "title" to "t", "message" to "m", title = "nt", body = "nb")
        ).toPushMessage() as BffExpire
        // The data map's title and message fill title and message. The notification's title and
        // body become defaultTitle and defaultMessage.
        assertEquals(BffExpire("m-1", "s1", "t", "m", defaultMessage = "nb", defaultTitle = "nt"), msg)
    }

    @Test
    fun fcmPromotionAndUnknownActions() {
        val promo = FcmMessageParser(fcm("action" to "promotion", "url" to "https://x/y", title = "T", body = "B")).toPushMessage()
        // Title and body come from the notification and url from the data map. The last field is
        // null when the data gives nothing for it.
        assertEquals(Promotion("m-1", "T", "B", "https://x/y", null), promo)
        val other = FcmMessageParser(fcm("action" to "something", title = "T", body = "B")).toPushMessage()
        // An unrecognised action falls through to Default, built from the notification.
        assertEquals(Default("m-1", "T", "B", null), other)
    }

    @Test
    fun mqttJsonChatWithBadTimeAndMissingFlags() {
        val json = JSONObject().put("action", "chat").put("hostChatRoomId", "r").put("messageAt", "yesterday")
            .put("isBot", "true")
        val msg = JsonMessageParser(json, null).toPushMessage() as Chat
        // An unparsable messageAt gives 0 instead of throwing; absent hasNick and hasEmoticon read
        // as false.
        assertEquals(0L, msg.sentTime)
        assertTrue(msg.isBot)
        assertFalse(msg.hasNick)
        assertFalse(msg.hasEmoticon)
        assertEquals("r", msg.hostChatRoomId)
    }

    @Test
    fun mqttJsonBffExpireUsesTheFallbackAndFreshIds() {
        val json = JSONObject().put("action", "bff_expire").put("starId", "s").put("title", "t").put("message", "m")
        val parser = JsonMessageParser(json, JSONObject().put("title", "ft").put("body", "fb"))
        val a = parser.toPushMessage() as BffExpire
        val b = parser.toPushMessage() as BffExpire
        assertEquals("ft", a.defaultTitle)
        assertEquals("fb", a.defaultMessage)
        // The JSON carries no message id, so each toPushMessage call generates a new one, even on
        // the same parser.
        assertNotEquals(a.messageId, b.messageId)
        val noFallback = JsonMessageParser(json, null).toPushMessage() as BffExpire
        // Without a fallback object, the default title is empty rather than null.
        assertEquals("", noFallback.defaultTitle)
    }

    @Test
    fun mqttJsonWithoutActionIsDefault() {
        // With no action key, title and body are read from the JSON object itself.
        val msg = JsonMessageParser(JSONObject().put("title", "T").put("body", "B"), null).toPushMessage() as Default
        assertEquals("T", msg.title)
        assertEquals("B", msg.body)
    }
}
