/*
 * Routes a NicknameAction to a reducer, an emitted effect, or a view-model call such as saving or
 * loading.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

internal suspend fun NicknameViewModel.handleAction(action: NicknameAction) {
  when (action) {
    is TypingNicknameAction -> {
      emitReducer(TypingNickname(action.inputTextAndCursor))
    }
    EmitEffectAction -> {
      emitEffect(NicknameEffect.MediaUrl)
    }
    ClearNicknameAction -> {
      emitReducer(ClearNickname.INSTANCE)
    }
    UpdateNicknameAction -> {
      // Saves using the current state's room id and only the text part of the nickname triple,
      // leaving out both cursor positions.
      state.value.run { updateNickname(chatRoomId, nickname.first) }
    }
    is OnCreate -> {
      initData(action.chatRoomId, action.hostChatRoomId)
    }
  }
}
