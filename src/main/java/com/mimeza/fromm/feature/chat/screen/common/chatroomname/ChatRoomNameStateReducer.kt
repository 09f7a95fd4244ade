/*
 * Fills one of five screen states with a chat room id and name, choosing the state type by kind.
 * Each branch casts the incoming state to the type its kind expects, so passing a state of another
 * type throws ClassCastException. Most branches copy the current state, while kind 2 builds a new
 * one.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailState
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundState
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.SettingNicknameState
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.Edit
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileState

class ChatRoomNameStateReducer(
    val chatRoomId: String,
    val name: String,
    val kind: Int, //0: chat room name state, 1: emoticon detail state, 2: chat background state, 3: setting nickname state, else: profile edit mode
) : Reducer{
    override fun reduce(state: MviState): MviState {
        return when (kind) {
            0 -> {
                val currentState = state as ChatRoomNameState
                // Both cursor values equal the name's length, so "abc" gives ("abc", 3, 3) and the
                // cursor sits after the last character.
                currentState.copy(
                    chatRoomId = chatRoomId,
                    inputTextAndCursor = Triple(name, name.length, name.length),
                    beforeChatRoomName = name,
                )
            }

            1 -> {
                val currentState = state as EmoticonDetailState
                currentState.copy(
                    chatRoomId = chatRoomId,
                    chatRoomName = name,
                )
            }

            2->{
                // The cast only checks the type; the new state keeps nothing from the old one, so
                // every field except hostChatRoomId and name takes its default.
                state as ChatBackgroundState
                ChatBackgroundState(
                    hostChatRoomId = chatRoomId,
                    name = name,
                )
            }
            3->{
                // Fills the same fields as kind 0.
                val currentState=state as SettingNicknameState
                currentState.copy(
                    chatRoomId = chatRoomId,
                    inputTextAndCursor = Triple(name, name.length, name.length),
                    beforeChatRoomName = name,
                )
            }
            else -> {
                // When mode is not Edit, the state comes back unchanged; otherwise the id goes
                // into profileUrl and the name into profileThumbnailUrl.
                val currentState = (state as MyProfileState)
                (
                    currentState.mode as? Edit
                )?.let { replacement ->
                    currentState.copy(
                        mode = replacement.copy(
                            profileUrl = chatRoomId,
                            profileThumbnailUrl = name,
                        )
                    )
                } ?: currentState
            }
        }
    }
}
