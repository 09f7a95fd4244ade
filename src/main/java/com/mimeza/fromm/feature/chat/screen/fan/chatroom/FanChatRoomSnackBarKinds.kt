/*
 * Declares the fan room's snack bar kinds as singleton markers implementing MessageLimitIntent,
 * the type SnackBarModel aliases, so each can travel inside FanChatRoomEffect.SnackBar.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

// The fan chat room's snack bars; ChatRoomEventHandler (mode 3) gives each its string.
data object FanChatRoomSnackBarKindA : MessageLimitIntent
data object FanChatRoomSnackBarKindB : MessageLimitIntent
data object FanChatRoomSnackBarKindC : MessageLimitIntent
data object FanChatRoomSnackBarKindD : MessageLimitIntent
data object FanChatRoomSnackBarKindE : MessageLimitIntent
data object FanChatRoomSnackBarKindF : MessageLimitIntent
data object FanChatRoomSnackBarKindG : MessageLimitIntent
data object FanChatRoomSnackBarKindI : MessageLimitIntent
data object FanChatRoomSnackBarKindZ : MessageLimitIntent
