/*
 * Browser action that delegates its reduction to an ActionDispatcher built from the selected feed
 * board.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher
import app.feed.FeedBoard

data class SetSelectedFeedBoard(
    val selectBoard: FeedBoard,
) : BrowserAction(ActionDispatcher(selectBoard, 16))
