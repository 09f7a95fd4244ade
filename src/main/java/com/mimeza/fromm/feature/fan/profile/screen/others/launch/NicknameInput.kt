/*
 * Holds the nickname being edited, a forbidden word, the selection range, the NotFriend being
 * named and a goodbye flag.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import app.friends.NotFriend

data class NicknameInput(
    val nickname: String,
    val forbiddenWord: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
    val friend: NotFriend,
    val scheduledGoodbyeFriend: Boolean
)
