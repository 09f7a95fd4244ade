/*
 * Inserts synthetic entries into a chat message list and keeps the result in the mutable messages
 * property. insertDividers walks the messages in order and compares each one with the item emitted
 * just before it. Between the two it may add a LAST_READ Info divider and a day-change TimeMarker,
 * and it then replaces messages with the new list. addNoMoreMessagesDivider can append a
 * NO_MORE_MESSAGES Info to whatever list is current, and createDivider builds Info entries with
 * fresh ids.
 */
package chat.divider

import app.chat.model.ChatMessage3
import app.chat.model.Info
import app.chat.model.TimeMarker
import app.chat.model.Text
import app.chat.model.Text.UserType
import app.chat.model.Info.InfoType
import encoding.randomUuid
import java.util.Calendar
import java.util.Date

class DividerInserter(
    originalMessages: List<ChatMessage3>,
    val hostChatRoomId: String
) {
    var messages = originalMessages

    fun insertDividers(lastRead: Date?) {
        val items = mutableListOf<ChatMessage3>()

        for (i in messages.indices) {
            val message = messages[i]
            // Dividers are added before their message, so the last item here is always the
            // previous message and never a divider.
            val currentItem = items.lastOrNull()
            if (currentItem == null) {
                // First item, no dividers to add yet
                items.add(message)
                continue
            }

            // Check LAST_READ
            val currentDate = message.createdAt
            val previousDate = currentItem.createdAt

            if (currentDate != null && previousDate != null && lastRead != null) {
                val isLastReadPosition = runCatching {
                    val calendar = Calendar.getInstance()
                    calendar.time = currentDate
                    val calendar2 = Calendar.getInstance()
                    calendar2.time = previousDate

                    val calendarToCompare = Calendar.getInstance()
                    calendarToCompare.time = lastRead

                    // True only when lastRead is strictly later than this message and strictly
                    // earlier than the previous one, and only past index 10. For example, previous
                    // 12:00, current 11:00, lastRead 11:30 and i = 11 give a divider.
                    calendarToCompare.after(calendar) &&
                        calendarToCompare.before(calendar2) &&
                        i > 10
                }.getOrDefault(false)

                if (isLastReadPosition) {
                    items.add(createDivider(InfoType.LAST_READ, lastRead))
                }
            }

            // Check TIME_MARKER
            val markerDate = currentItem.createdAt
            val messageDate = message.createdAt

            if (markerDate != null && messageDate != null) {
                val notSame = runCatching {
                    val calendar1 = Calendar.getInstance().apply { time = markerDate }
                    val calendar2 = Calendar.getInstance().apply { time = messageDate }

                    // Compares calendar dates in the default time zone, so 23:59 followed by 00:01
                    // the next day adds a marker.
                    calendar1[Calendar.YEAR] != calendar2[Calendar.YEAR] ||
                            calendar1[Calendar.MONTH] != calendar2[Calendar.MONTH] ||
                            calendar1[Calendar.DAY_OF_MONTH] != calendar2[Calendar.DAY_OF_MONTH]
                }.getOrDefault(false)

                if (notSame) {
                    items.add(
                        TimeMarker(
                            messageId = randomUuid(),
                            hostChatRoomId = hostChatRoomId,
                            createdAt = Date(markerDate.time - 1) // fake time 1ms before
                        )
                    )
                }
            }

            // Finally, add the actual message
            items.add(message)
        }

        messages = items
    }

    fun addNoMoreMessagesDivider(
        firstMessage: ChatMessage3?,
        hasMore: Boolean,
        loadingOlder: Boolean
    ) {
        if (hasMore) return

        val lastMessage = messages.lastOrNull()
        // If firstMessage is null and the list is empty, both ids are null and compare equal.
        val isLastMessage = firstMessage?.messageId == lastMessage?.messageId

        // The welcome check applies only when loadingOlder is true.
        val isWelcomeMessage = loadingOlder && (lastMessage as? Text)?.userType == UserType.STAR_WELCOME
        val shouldAddInfo = !isWelcomeMessage

        if (isLastMessage && shouldAddInfo) {
            val divider = createDivider(
                type = InfoType.NO_MORE_MESSAGES,
                date = Date(if (loadingOlder) lastMessage?.createdAt?.time ?: 0L else 0L)
            )

            // Builds a new list with the divider at the end instead of changing the old one.
            messages = messages + divider
        }
    }

    fun createDivider(type: InfoType, date: Date): Info {
        return Info(
            messageId = randomUuid(),
            hostChatRoomId = hostChatRoomId,
            createdAt = date,
            type = type
        )
    }
}
