package com.mimeza.fromm.fan.push

import android.net.Uri

/**
 * Same shape as Default plus a non-null url. imageUrl stays optional.
 */
data class Promotion(
    val messageId: String,                    // 푸시 고유 ID
    val title: String,                        // 타이틀
    val body: String,                         // 메시지 본문
    val url: String,                          // url
    val imageUrl: Uri?                        // 이미지
) : PushMessage
