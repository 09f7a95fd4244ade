/*
 * Action whose two room ids the handler passes to initData; chatRoomId may be null.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

internal data class OnCreate(
  val chatRoomId: String?,
  val hostChatRoomId: String,
) : NicknameAction
