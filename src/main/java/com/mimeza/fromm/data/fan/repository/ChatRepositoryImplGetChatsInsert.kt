/*
 * Writes chats to the local database in a new IO coroutine and returns at once, so the caller does
 * not wait and a read right afterwards may not see the rows yet.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ChatRepositoryImpl.insertChatsInBackground(newChats: List<ChatEntity>) {
    CoroutineScope(Dispatchers.IO).launch {
        chatDao.insertChat(newChats)
    }
}
