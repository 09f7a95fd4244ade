package com.mimeza.fromm.fan.push

/**
 * Force-expiry push for one star. It carries the push title and message plus default versions of
 * both, and every field is non-null.
 */
data class BffExpire (
    val messageId: String,                    // 강제만료푸시 메시지아이디
    val starId: String,                       // 스타아이디
    val title: String,                        //푸시 메시지 타이틀
    val message: String,                      //푸시 메시지
    val defaultMessage: String,               //기본 푸시 메시지
    val defaultTitle: String                  //기본 푸시 메시지타이틀
) : PushMessage
