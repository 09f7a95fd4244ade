package com.mimeza.fromm.fan.push

import android.net.Uri

/**
 * Chat room update push. imageUrl is its only nullable field, so it can be built without a star
 * image. message is the last sent text, and content is the push text.
 */
data class Channel(
    val messageId: String,                    // 푸시 고유 ID
    val channelName: String,                  // 업데이트 된 채팅방의 이름
    val message: String,                      // 마지막 전송 메시지
    val defaultTitle: String,                 //기본 푸시 메시지타이틀
    val defaultMessage: String,               //기본 푸시 메시지
    val url: String,                          // 기능 url
    val content: String,                      // 푸시 메시지
    val imageUrl: Uri?                       //업데이트 된 채팅방의 스타 이미지
) : PushMessage
