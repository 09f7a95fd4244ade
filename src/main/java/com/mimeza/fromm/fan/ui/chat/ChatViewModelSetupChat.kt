/*
 * Rebuilds the shown chat list for the current star from fetched message DTOs. Each DTO is mapped
 * together with the previous item that has the same id, and DTOs that fail to map are dropped. The
 * mapped items are sorted by date, and last-read and date dividers are placed between them. A
 * load-previous divider may be put first, pending outgoing texts are appended last, and the list
 * is emitted, keeping the pointer state if the previous value had one. An empty fetch emits a
 * single load-previous divider instead.
 */
package com.mimeza.fromm.fan.ui.chat

import chatdto.ChatMessageDto
import chatmodel.ChatDividerItem
import chatmodel.ChatItem
import chatmodel.ChatMessageItem
import chatmodel.ChatRoomDetail
import chatmodel.ChatSendTextItem
import chatstate.ChatListState
import chatstate.ChatListUpdate
import chatstate.ChatMessagesWithPointerState
import com.mimeza.fromm.fan.model.ChatMessage.DividerType
import com.mimeza.fromm.fan.model.ChatMessage.UserType
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

internal suspend fun ChatViewModel.setupChat(
  chatMap: Map<String, List<ChatMessageDto>>,
  chatRoomNoMoreData: Map<String, Boolean>
) {
  // If either map has no entry for the current star, nothing is emitted.
  val chatMessages = chatMap[currentStarId] ?: return
  val noMoreData = chatRoomNoMoreData[currentStarId] ?: return

  if (chatMessages.isNotEmpty()) {
    val prevMessages = messages.value
    // Requires messages to hold a ChatListState and chatState a ChatRoomDetail here, or these
    // casts throw.
    val oldMessages = (messages.value as ChatListState).messages
    val mapper = chatMessageMapper
    val starInfo = chatState.value as ChatRoomDetail
    // Same map instance as the field, so removals below change the view model's pending set.
    val pendingMessages = pendingMessages
    val audioPlaying = isAudioPlaying
    val isTopPanelListExpanded = (prevMessages as? ChatMessagesWithPointerState)?.pointerMessageId

    // Lets the mapper reuse state from the matching old item; if two old items share an id, the
    // later one wins.
    val oldItemsById = LinkedHashMap<String, ChatItem>()
    for (oldItem in oldMessages) {
      oldItemsById[oldItem.id] = oldItem
    }

    val mappedMessages = chatMessages.mapNotNull { message ->
      try {
        mapper.toChatItem(
          message = message,
          oldItem = oldItemsById[message.id],
          starInfo = starInfo,
          isTopPanelListExpanded = isTopPanelListExpanded
        )
      } catch (e: Throwable) {
        // One bad message is skipped instead of aborting the whole rebuild.
        null
      }
    }

    // compareBy puts null dates first, and the sort is stable for equal dates.
    val sortedMessages = mappedMessages.sortedWith(compareBy { it.date })
    val chatList = ArrayList<ChatItem>()

    sortedMessages.forEachIndexed { index, item ->
      val previousItem = chatList.lastOrNull()

      if (item is ChatSendTextItem) {
        // A sent text that now appears in the fetched history is no longer pending, so it is not
        // appended again at the end.
        pendingMessages.remove(item.code)
      }

      if (previousItem == null) {
        chatList.add(item)
      } else {
        // The last-read divider is only placed before the newest 10 messages
        if (!audioPlaying && index < sortedMessages.size - 10) {
          // Example: with 25 sorted items, only indices 0 to 14 pass the check above, and none
          // pass once isAudioPlaying is set.
          val prevDate = previousItem.date
          val currDate = item.date
          val lastReadDate = starInfo.lastReadAt
          if (prevDate != null && currDate != null && lastReadDate != null) {
            val isLastReadBetween = try {
              val prevCal = Calendar.getInstance().apply { time = prevDate }
              val currCal = Calendar.getInstance().apply { time = currDate }
              val readCal = Calendar.getInstance().apply { time = lastReadDate }

              // Strictly between: a read time equal to either neighbour's date adds no divider,
              // and a Calendar failure counts as not between.
              readCal.after(prevCal) && readCal.before(currCal)
            } catch (e: Throwable) {
              false
            }

            if (isLastReadBetween) {
              // The -lastRead suffix keeps this id distinct from a date divider built from the
              // same timestamp.
              chatList.add(
                ChatDividerItem(
                  id = "${item.date!!.time}-lastRead",
                  historyId = previousItem.historyId,
                  date = starInfo.lastReadAt!!,
                  type = DividerType.LAST_READ,
                  theme = mapper.themeHandler.currentTheme()
                )
              )
            }
          }
        }

        val prevDate = previousItem.date
        val currDate = item.date

        if (prevDate != null && currDate != null) {
          val isSameDay = try {
            val prevCal = Calendar.getInstance().apply { time = prevDate }
            val currCal = Calendar.getInstance().apply { time = currDate }

            val prevYear = prevCal.get(Calendar.YEAR)
            val currYear = currCal.get(Calendar.YEAR)

            // Days are compared in Calendar's default time zone; for example, 23:59 and 00:01 on
            // the next day differ, so a date divider goes between them.
            prevYear == currYear &&
              prevCal.get(Calendar.MONTH) == currCal.get(Calendar.MONTH) &&
              prevCal.get(Calendar.DAY_OF_MONTH) == currCal.get(Calendar.DAY_OF_MONTH)
          } catch (e: Throwable) {
            // On failure both items are treated as the same day, so no divider is added.
            true
          }

          if (!isSameDay) {
            // Dated one millisecond earlier than the item it heads, with that item's timestamp as
            // its id.
            chatList.add(
              ChatDividerItem(
                id = "${item.date!!.time}",
                historyId = previousItem.historyId,
                date = Date(item.date!!.time - 1L),
                type = DividerType.DATE,
                theme = mapper.themeHandler.currentTheme()
              )
            )
          }
        }

        chatList.add(item)
      }
    }

    val firstMessage = chatList.firstOrNull()

    // Divider for loading the history of the first message, unless it is the star's welcome message of the latest history
    if (noMoreData && firstMessage != null) {
      // The load-previous divider is skipped only when the list opens with a star welcome message
      // from the last history entry.
      val isStarWelcomeOfLastHistory = firstMessage is ChatMessageItem
        && firstMessage.userType == UserType.STAR_WELCOME
        && firstMessage.historyId == starInfo.history.lastOrNull()?.id

      if (!isStarWelcomeOfLastHistory) {
        val historyIndex = starInfo.history.indexOfFirst { firstMessage.historyId == it.id }
        // If the first item's historyId matches no history entry, no divider is inserted.
        if (historyIndex >= 0) {
          chatList.add(
            0, ChatDividerItem(
              id = starInfo.history[historyIndex].id,
              historyId = starInfo.history[historyIndex].id,
              date = firstMessage.date,
              type = DividerType.LOAD_PREVIOUS_MESSAGES,
              theme = mapper.themeHandler.currentTheme()
            )
          )
        }
      }
    }

    // Pending texts not matched in the fetch go after all history, ordered by date, so unsent or
    // failed texts stay at the bottom.
    chatList.addAll(pendingMessages.values.toList().sortedWith(compareBy { it.date }))

    val firstItem = chatList.firstOrNull()
    val readItem = chatList.firstOrNull { it is ChatDividerItem && it.type == DividerType.LAST_READ }

    // On a first load with no last-read divider, setting this flag turns off last-read dividers
    // for later rebuilds.
    if (oldMessages.isEmpty() && readItem == null) isAudioPlaying = true
    // On a first load with fewer than 100 items, getChatFromDB is called with the first item's
    // date.
    if (oldMessages.isEmpty() && firstItem != null && chatList.size < 100) getChatFromDB(firstItem.date)

    // A pointer state keeps its pointer and only gets the new list.
    when (prevMessages) {
      is ChatMessagesWithPointerState ->
        mutableMessages.emit(prevMessages.copy(messages = chatList))
      else -> mutableMessages.emit(ChatListUpdate(chatList))
    }

    emitCount(chatList)
  } else {
    // With no fetched messages, the list holds only a load-previous divider for the first history
    // entry, with an empty id if there is none.
    mutableMessages.emit(
      ChatListUpdate(
        listOf(
          ChatDividerItem(
            id = (chatState.value as ChatRoomDetail).history.firstOrNull()?.id ?: "",
            historyId = (chatState.value as ChatRoomDetail).history.firstOrNull()?.id ?: "",
            date = Date(),
            type = DividerType.LOAD_PREVIOUS_MESSAGES,
            theme = themeHandler.currentTheme()
          )
        )
      )
    )
    // The count is emitted for an empty list, so the divider is not counted.
    emitCount(listOf())
  }
}
