package com.mimeza.fromm.fan.push

import android.net.Uri

/**
 * Generic push with a title and body. imageUrl is nullable, so an image is optional.
 */
data class Default(
    val messageId: String,                    // 푸시 고유 ID
    val title: String,                        // 타이틀
    val body: String,                         // 메시지 본문
    val imageUrl: Uri?                        // 이미지
) : PushMessage
