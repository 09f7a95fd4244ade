/*
 * Declares the sealed ChatEvent hierarchy and a helper that joins two time-ordered message lists,
 * adding a day marker at the seam when the lists meet on different days.
 */
package app.friends

import java.util.Calendar
import java.util.Date
import java.util.UUID
import app.chat.model.ChatListItem
import app.chat.model.ChatMessage3
import app.chat.model.TimeMarker

sealed class ChatEvent {

    companion object {
        /**
         * Concatenates without sorting or removing duplicates, so each list must already be in
         * ascending createdAt order; baseIsOlder says which list comes first.
         */
        fun mergeMessages(
            hostChatRoomId: String,
            baseIsOlder: Boolean,
            baseMessages: List<ChatMessage3>,
            newMessages: List<ChatMessage3>
        ): List<ChatMessage3> {
            // Earliest time of whichever list ends up second in the result.
            val newOldestTime = if (baseIsOlder) {
                newMessages.firstOrNull()?.createdAt
            } else {
                baseMessages.firstOrNull()?.createdAt
            }
            // Latest time of whichever list ends up first.
            val newNewestTime = if (baseIsOlder) {
                baseMessages.lastOrNull()?.createdAt
            } else {
                newMessages.lastOrNull()?.createdAt
            }

            val timeMarkers = mutableListOf<ChatListItem>()

            if (newOldestTime != null && newNewestTime != null) {

                // Compares calendar fields in the default time zone, so 23:59 Monday and 00:01
                // Tuesday differ.
                val isSameDay = try {
                    val oldDate = Calendar.getInstance().apply { time = newOldestTime }
                    val newDate = Calendar.getInstance().apply { time = newNewestTime }
                    (oldDate.get(Calendar.YEAR) == newDate.get(Calendar.YEAR)
                            && oldDate.get(Calendar.MONTH) == newDate.get(Calendar.MONTH)
                            && oldDate.get(Calendar.DAY_OF_MONTH) == newDate.get(Calendar.DAY_OF_MONTH))
                } catch (_: Throwable) {
                    // On failure the days count as equal, so no marker is added.
                    true
                }

                // A day separator goes where the two lists meet on different days
                if (!isSameDay)
                    // Dated one millisecond before the later list's first message so it sorts just
                    // ahead of it; the random id keeps each marker distinct.
                    timeMarkers.add(
                        TimeMarker(
                            messageId = UUID.randomUUID().toString(),
                            hostChatRoomId = hostChatRoomId,
                            createdAt = Date(newOldestTime.time - 1)
                        )
                    )
            }

            // An empty list on either side means no marker, only plain concatenation.
            return if (baseIsOlder) {
                baseMessages + (timeMarkers + newMessages)
            } else {
                newMessages + (timeMarkers + baseMessages)
            }
        }
    }

}
