/*
 * Adapts a three-argument text callback into an InputChatRoomName action, packing the text and
 * both integers into one Triple.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

class ChatRoomNameCallbacks(
    private val viewModel: ChatRoomNameViewModel
) : Function3<String, Int, Int, Unit> {

    override fun invoke(text: String, start: Int, end: Int) {
        viewModel.action(
            InputChatRoomName(
                Triple(text, start, end)
            )
        )
    }
}
