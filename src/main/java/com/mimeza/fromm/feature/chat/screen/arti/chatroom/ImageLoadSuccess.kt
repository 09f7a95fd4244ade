/*
 * Chat room effect carrying original and thumbnail strings; its toString labels it Success.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

data class ImageLoadSuccess(val original: String, val thumbnail: String) : ChatRoomEffect() {
  override fun toString(): String = "Success(original=$original, thumbnail=$thumbnail)"
}
